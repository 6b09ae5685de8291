/*
 * Binds the runsheet screen's views into a RunsheetFragment and wires its next button to
 * onNextClick(). The constructor looks up each required view in the given root and assigns it to a
 * fragment field, throwing at once if a view is missing or has the wrong type. unbind() later
 * clears those fields and detaches the click listener, and it may run only once per binding.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.garlafen.riderapp.tms.R;

public class RunsheetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind() runs and null afterwards, which is how a second unbind() call is detected.
   */
  private RunsheetFragment target;

  /**
   * Kept so unbind() can remove the click listener from the same view without looking it up again.
   */
  private View runsheetNextButtonView;

  public RunsheetFragment_ViewBinding(final RunsheetFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar and scanner ids come from the imported resource class, while the other ids come
    // from the transport module's resource class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRunsheetNo = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_runsheet_no, "field 'rvRunsheetNo'", RecyclerView.class);
    // Looked up as a plain View first because the same view is used both for the field cast below
    // and for the click listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_runsheet_next, "field 'btnRunsheetNext' and method 'onNextClick'");
    target.btnRunsheetNext = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_runsheet_next, "field 'btnRunsheetNext'", Button.class);
    runsheetNextButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous one finishes
    // dispatching, so rapid taps call onNextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fragment_runsheet_parent, "field 'mainRelative'", RelativeLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RunsheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRunsheetNo = null;
    target.btnRunsheetNext = null;
    target.mainRelative = null;
    target.zxingScanner = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;

    // The anonymous listener captures the fragment, so detaching it stops the button from holding
    // a reference to the fragment.
    runsheetNextButtonView.setOnClickListener(null);
    runsheetNextButtonView = null;
  }
}
