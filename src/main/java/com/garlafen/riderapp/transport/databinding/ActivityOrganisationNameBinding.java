/*
 * Binds the organisation name screen: a relative layout root holding a text field inside a
 * TextInputLayout, a submit button, a fragment container and several linear layout holders.
 * inflate builds the view tree and hands its root to bind, which looks up eight views by ID in a
 * fixed order and only then calls the private constructor, so every public field is non-null. A
 * missing view stops the lookups and raises an exception naming the ID being looked for.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class ActivityOrganisationNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOrgSubmit;

  /**
   * Looked up by its own ID rather than reached through tilOrgName, and the lookup searches the
   * whole tree below the root, so how the two are nested does not matter.
   */
  @NonNull
  public final EditText etOrgName;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llOrgButtonsHolder;

  @NonNull
  public final LinearLayout llOrgLabelHolder;

  @NonNull
  public final LinearLayout llOrgMainHolder;

  @NonNull
  public final LinearLayout llOrgNameHolder;

  @NonNull
  public final TextInputLayout tilOrgName;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityOrganisationNameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOrgSubmit, @NonNull EditText etOrgName,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llOrgButtonsHolder,
      @NonNull LinearLayout llOrgLabelHolder, @NonNull LinearLayout llOrgMainHolder,
      @NonNull LinearLayout llOrgNameHolder, @NonNull TextInputLayout tilOrgName) {
    this.rootView = rootView;
    this.btOrgSubmit = btOrgSubmit;
    this.etOrgName = etOrgName;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llOrgButtonsHolder = llOrgButtonsHolder;
    this.llOrgLabelHolder = llOrgLabelHolder;
    this.llOrgMainHolder = llOrgMainHolder;
    this.llOrgNameHolder = llOrgNameHolder;
    this.tilOrgName = tilOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganisationNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganisationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_organisation_name, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganisationNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_org_submit;
      Button btOrgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btOrgSubmit == null) {
        break missingId;
      }

      id = R.id.et_org_name;
      // The generic lookup casts on assignment; if et_org_name belongs to a view of another type,
      // a ClassCastException is thrown here instead of the missing-view exception.
      EditText etOrgName = ViewBindings.findChildViewById(rootView, id);
      if (etOrgName == null) {
        break missingId;
      }

      // frame_fragments_container is also an ID in the main landing layout; each binding searches
      // only below its own root, so the two do not collide.
      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.ll_org_buttons_holder;
      LinearLayout llOrgButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_label_holder;
      LinearLayout llOrgLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_main_holder;
      LinearLayout llOrgMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_name_holder;
      LinearLayout llOrgNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOrgNameHolder == null) {
        break missingId;
      }

      id = R.id.til_org_name;
      TextInputLayout tilOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tilOrgName == null) {
        break missingId;
      }

      return new ActivityOrganisationNameBinding((RelativeLayout) rootView, btOrgSubmit, etOrgName,
          frameFragmentsContainer, llOrgButtonsHolder, llOrgLabelHolder, llOrgMainHolder,
          llOrgNameHolder, tilOrgName);
    }
    // id still holds the value set just before the failed lookup: if only til_org_name were
    // absent, the seven earlier lookups would pass and the message would name til_org_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
