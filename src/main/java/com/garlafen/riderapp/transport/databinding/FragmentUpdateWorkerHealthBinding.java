/*
 * Binds the views of the fragment_update_worker_health layout into one object of typed public
 * fields. The layout holds text fields with their input layouts, a radio group with two buttons, a
 * submit button and a nested toolbar. The inflate overloads inflate the layout and hand its root
 * to bind, which can also be called on an existing root. bind resolves each child by ID in a fixed
 * order and wraps the toolbar child in its own ToolbarBinding. It then either returns a complete
 * instance or throws, naming the first ID it could not find.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

/**
 * The constructor is private and called only from bind, so each instance is built only after all
 * lookups succeed, and its fields never change afterwards.
 */
public final class FragmentUpdateWorkerHealthBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Unlike the phone binding, no public field refers
   * to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAssociateBodyTemperature;

  @NonNull
  public final EditText etAssociateName;

  @NonNull
  public final EditText etCheckedBy;

  @NonNull
  public final EditText etWorkerName;

  @NonNull
  public final EditText etWorkerTemperature;

  @NonNull
  public final FrameLayout flHealthStatus;

  @NonNull
  public final LinearLayout llHealthForm;

  @NonNull
  public final LinearLayout llHealthStatusGood;

  @NonNull
  public final RadioButton rbAssociatePresentNo;

  @NonNull
  public final RadioButton rbAssociatePresentYes;

  @NonNull
  public final RadioGroup rgAssociatePresent;

  @NonNull
  public final Button submitHealthInformation;

  /**
   * Holds a nested binding rather than a View. Callers reach the toolbar's own children through
   * it, and it is built from the view found under task_detail_toolbar.
   */
  @NonNull
  public final ToolbarBinding taskDetailToolbar;

  @NonNull
  public final TextInputLayout tilAssociateBodyTemperature;

  @NonNull
  public final TextInputLayout tilAssociateName;

  @NonNull
  public final TextInputLayout tilCheckedBy;

  @NonNull
  public final TextInputLayout tilWorkerName;

  @NonNull
  public final TextInputLayout tilWorkerTemperature;

  /**
   * Stores each argument as given, including the already built ToolbarBinding; nothing is looked
   * up or checked here.
   */
  private FragmentUpdateWorkerHealthBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAssociateBodyTemperature, @NonNull EditText etAssociateName,
      @NonNull EditText etCheckedBy, @NonNull EditText etWorkerName,
      @NonNull EditText etWorkerTemperature, @NonNull FrameLayout flHealthStatus,
      @NonNull LinearLayout llHealthForm, @NonNull LinearLayout llHealthStatusGood,
      @NonNull RadioButton rbAssociatePresentNo, @NonNull RadioButton rbAssociatePresentYes,
      @NonNull RadioGroup rgAssociatePresent, @NonNull Button submitHealthInformation,
      @NonNull ToolbarBinding taskDetailToolbar,
      @NonNull TextInputLayout tilAssociateBodyTemperature,
      @NonNull TextInputLayout tilAssociateName, @NonNull TextInputLayout tilCheckedBy,
      @NonNull TextInputLayout tilWorkerName, @NonNull TextInputLayout tilWorkerTemperature) {
    this.rootView = rootView;
    this.etAssociateBodyTemperature = etAssociateBodyTemperature;
    this.etAssociateName = etAssociateName;
    this.etCheckedBy = etCheckedBy;
    this.etWorkerName = etWorkerName;
    this.etWorkerTemperature = etWorkerTemperature;
    this.flHealthStatus = flHealthStatus;
    this.llHealthForm = llHealthForm;
    this.llHealthStatusGood = llHealthStatusGood;
    this.rbAssociatePresentNo = rbAssociatePresentNo;
    this.rbAssociatePresentYes = rbAssociatePresentYes;
    this.rgAssociatePresent = rgAssociatePresent;
    this.submitHealthInformation = submitHealthInformation;
    this.taskDetailToolbar = taskDetailToolbar;
    this.tilAssociateBodyTemperature = tilAssociateBodyTemperature;
    this.tilAssociateName = tilAssociateName;
    this.tilCheckedBy = tilCheckedBy;
    this.tilWorkerName = tilWorkerName;
    this.tilWorkerTemperature = tilWorkerTemperature;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers get the layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is not attached and gets no layout parameters from a container;
   * the caller must place it in a hierarchy.
   */
  @NonNull
  public static FragmentUpdateWorkerHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateWorkerHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout's own root. Had
    // inflate attached it, the parent would come back instead and the lookups would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.fragment_update_worker_health, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. A ViewGroup of another class would pass every lookup and
   * then fail at the final cast with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentUpdateWorkerHealthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error below.
    int id;
    // A null result breaks out of this labeled block and skips the return. For example, if
    // et_associate_name is absent, id holds that constant when the break happens, and every later
    // lookup, including the toolbar, is never attempted.
    missingId: {
      // Most IDs here come from in.garlafen.riderapp.tms.R, while ll_health_form and
      // task_detail_toolbar come from this package's R. Lookups compare integer values only, so
      // each constant must equal the ID the inflated layout assigned. Otherwise the lookup returns
      // null and bind throws for that ID.
      id = in.garlafen.riderapp.tms.R.id.et_associate_body_temperature;
      // findChildViewById searches the root's descendants, not the root, and casts its result to
      // the declared type on assignment; a mismatched widget class under an ID fails there with
      // ClassCastException.
      EditText etAssociateBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etAssociateBodyTemperature == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.et_associate_name;
      EditText etAssociateName = ViewBindings.findChildViewById(rootView, id);
      if (etAssociateName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.et_checked_by;
      EditText etCheckedBy = ViewBindings.findChildViewById(rootView, id);
      if (etCheckedBy == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.et_worker_name;
      EditText etWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (etWorkerName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.et_worker_temperature;
      EditText etWorkerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etWorkerTemperature == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.fl_health_status;
      FrameLayout flHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (flHealthStatus == null) {
        break missingId;
      }

      id = R.id.ll_health_form;
      LinearLayout llHealthForm = ViewBindings.findChildViewById(rootView, id);
      if (llHealthForm == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.ll_health_status_good;
      LinearLayout llHealthStatusGood = ViewBindings.findChildViewById(rootView, id);
      if (llHealthStatusGood == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.rb_associate_present_no;
      RadioButton rbAssociatePresentNo = ViewBindings.findChildViewById(rootView, id);
      if (rbAssociatePresentNo == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.rb_associate_present_yes;
      RadioButton rbAssociatePresentYes = ViewBindings.findChildViewById(rootView, id);
      if (rbAssociatePresentYes == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.rg_associate_present;
      RadioGroup rgAssociatePresent = ViewBindings.findChildViewById(rootView, id);
      if (rgAssociatePresent == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.submit_health_information;
      Button submitHealthInformation = ViewBindings.findChildViewById(rootView, id);
      if (submitHealthInformation == null) {
        break missingId;
      }

      id = R.id.task_detail_toolbar;
      // Declared as plain View because it serves only as the starting point for the nested binding
      // built next.
      View taskDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailToolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, before the
      // remaining til_ lookups run, so such a failure does not go through the missing-ID message
      // below.
      ToolbarBinding binding_taskDetailToolbar = ToolbarBinding.bind(taskDetailToolbar);

      id = in.garlafen.riderapp.tms.R.id.til_associate_body_temperature;
      TextInputLayout tilAssociateBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tilAssociateBodyTemperature == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.til_associate_name;
      TextInputLayout tilAssociateName = ViewBindings.findChildViewById(rootView, id);
      if (tilAssociateName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.til_checked_by;
      TextInputLayout tilCheckedBy = ViewBindings.findChildViewById(rootView, id);
      if (tilCheckedBy == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.til_worker_name;
      TextInputLayout tilWorkerName = ViewBindings.findChildViewById(rootView, id);
      if (tilWorkerName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.til_worker_temperature;
      TextInputLayout tilWorkerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tilWorkerTemperature == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded; the cast of the root here is its only
      // type check.
      return new FragmentUpdateWorkerHealthBinding((RelativeLayout) rootView,
          etAssociateBodyTemperature, etAssociateName, etCheckedBy, etWorkerName,
          etWorkerTemperature, flHealthStatus, llHealthForm, llHealthStatusGood,
          rbAssociatePresentNo, rbAssociatePresentYes, rgAssociatePresent,
          submitHealthInformation, binding_taskDetailToolbar, tilAssociateBodyTemperature,
          tilAssociateName, tilCheckedBy, tilWorkerName, tilWorkerTemperature);
    }
    // id still holds the constant that failed, from whichever R class supplied it, and
    // getResourceName resolves it against the root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
