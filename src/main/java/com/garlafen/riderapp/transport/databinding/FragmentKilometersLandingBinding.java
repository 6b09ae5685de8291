/*
 * Binds the kilometers-landing layout to typed fields. inflate turns the layout into a view tree,
 * then bind looks up four required children by id and wraps them together with the root
 * LinearLayout. Callers use getRoot for the fragment's view, and the public fields reach the
 * empty-state block, the header, the readings RecyclerView and the add button. If any required
 * child is missing, bind throws instead of returning a partly filled object.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentKilometersLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llKilometersLandingReadingsEmpty;

  @NonNull
  public final LinearLayout llKilometersReadingsHeader;

  @NonNull
  public final RecyclerView rvAddKilometersLanding;

  @NonNull
  public final Button tvAddTodaysKmStaticText;

  private FragmentKilometersLandingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llKilometersLandingReadingsEmpty,
      @NonNull LinearLayout llKilometersReadingsHeader,
      @NonNull RecyclerView rvAddKilometersLanding, @NonNull Button tvAddTodaysKmStaticText) {
    this.rootView = rootView;
    this.llKilometersLandingReadingsEmpty = llKilometersLandingReadingsEmpty;
    this.llKilometersReadingsHeader = llKilometersReadingsHeader;
    this.rvAddKilometersLanding = rvAddKilometersLanding;
    this.tvAddTodaysKmStaticText = tvAddTodaysKmStaticText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKilometersLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKilometersLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kilometers_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKilometersLandingBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the child that was not found. For
    // example, a missing RecyclerView leaves id at rv_add_kilometers_landing, which the error
    // message then reports.
    int id;
    missingId: {
      id = R.id.ll_kilometers_landing_readings_empty;
      LinearLayout llKilometersLandingReadingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llKilometersLandingReadingsEmpty == null) {
        break missingId;
      }

      id = R.id.ll_kilometers_readings_header;
      LinearLayout llKilometersReadingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llKilometersReadingsHeader == null) {
        break missingId;
      }

      id = R.id.rv_add_kilometers_landing;
      RecyclerView rvAddKilometersLanding = ViewBindings.findChildViewById(rootView, id);
      if (rvAddKilometersLanding == null) {
        break missingId;
      }

      id = R.id.tv_add_todays_km_static_text;
      Button tvAddTodaysKmStaticText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTodaysKmStaticText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentKilometersLandingBinding((LinearLayout) rootView,
          llKilometersLandingReadingsEmpty, llKilometersReadingsHeader, rvAddKilometersLanding,
          tvAddTodaysKmStaticText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
