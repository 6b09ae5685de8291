/*
 * Connects LocaleActivity's toolbar, locale list and confirm button fields to their views and
 * wires two click handlers. The toolbar back control calls onClick and the confirm button calls
 * confirmLocale, and both lead to the activity's restart. The views holding those listeners are
 * kept so unbind can detach them; unbind then nulls every bound field and can run only once.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class LocaleActivity_ViewBinding implements Unbinder {
  private LocaleActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public LocaleActivity_ViewBinding(LocaleActivity target) {
    // Searches the decor view, so this must run after setContentView; LocaleActivity binds right
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocaleActivity_ViewBinding(final LocaleActivity target, View source) {
    this.target = target;

    // The back control is bound as a LinearLayout; castView throws if the layout gives this id
    // another type.
    View view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    backView = view;
    // Debounced so that rapid repeated taps are not delivered twice in a row, which would ask for
    // the restart again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Ids come from two R classes: unqualified ones from the imported R and the others from the
    // transport package's R. Each id must be looked up in the class that declares it.
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarSearch = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_toolbar_search, "field 'ivToolbarSearch'", SearchView.class);
    target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
    target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    target.ivToolbarSearchByScan = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_toolbar_search_by_scan, "field 'ivToolbarSearchByScan'", ImageView.class);
    target.llAllIcons = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
    target.rlToolbarHolder = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_toolbar_holder, "field 'rlToolbarHolder'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLocale = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_locale, "field 'rvLocale'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_locale_confirm, "field 'confirmBtn' and method 'confirmLocale'");
    target.confirmBtn = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_locale_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLocale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw before it touches the already released
    // listeners.
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.ivToolbarSearch = null;
    target.tvToolbarScanCount = null;
    target.ivToolbarRefresh = null;
    target.ivToolbarSearchByScan = null;
    target.llAllIcons = null;
    target.rlToolbarHolder = null;
    target.toolbar = null;
    target.rvLocale = null;
    target.confirmBtn = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
