/*
 * Wraps the activity_locale layout: bind finds a toolbar, a confirm button and a RecyclerView
 * under the RelativeLayout root and keeps them in final fields. The toolbar is not kept as a bare
 * view. It is handed to ToolbarBinding.bind, so callers reach its parts through a nested binding.
 * The lookups run in a fixed order and stop at the first absent view, whose resource name goes
 * into the thrown NullPointerException.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ActivityLocaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the toolbar view, built in bind from the view found under app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnLocaleConfirm;

  @NonNull
  public final RecyclerView rvLocale;

  private ActivityLocaleBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnLocaleConfirm,
      @NonNull RecyclerView rvLocale) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnLocaleConfirm = btnLocaleConfirm;
    this.rvLocale = rvLocale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocaleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // This id comes from in.garlafen.riderapp.tms.R, not this package's R. It must match the id in
      // activity_locale, or the lookup returns null.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs before the button and list lookups. Anything ToolbarBinding.bind throws is therefore
      // raised before those two views are checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_locale_confirm;
      Button btnLocaleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLocaleConfirm == null) {
        break missingId;
      }

      id = R.id.rv_locale;
      RecyclerView rvLocale = ViewBindings.findChildViewById(rootView, id);
      if (rvLocale == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityLocaleBinding((RelativeLayout) rootView, binding_appToolbar,
          btnLocaleConfirm, rvLocale);
    }
    // For example, if only rv_locale is absent, id still holds R.id.rv_locale here, and its name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
