/*
 * Gives the task delivered screen typed access to the views of fragment_task_delivered: an
 * included toolbar, a Button, two EditTexts, two RecyclerViews, several LinearLayouts, two
 * TextInputLayouts and five TextViews. inflate builds the tree from the layout and passes its root
 * to bind. bind runs eighteen ID lookups in a fixed order, takes the root itself for
 * rlMainRelative, and builds the binding only if every lookup found a view. If one is missing it
 * stops at that lookup and throws with its resource name, so callers never see a partly filled
 * binding. All fields are final and set once in the private constructor.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentTaskDeliveredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under the app_toolbar ID, not the
   * raw View.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnTaskDeliveredDone;

  @NonNull
  public final EditText etReceiverNameRelationFrag;

  @NonNull
  public final EditText etReceiverPhoneRelationFrag;

  @NonNull
  public final LinearLayout llReceiverNameLayout;

  @NonNull
  public final LinearLayout llReceiverPhoneLayout;

  /**
   * Despite the ll prefix, this field and llRelativeGridView2 are RecyclerViews, found under
   * ll_relative_gridView_1 and ll_relative_gridView_2; the binding sets neither their adapters nor
   * their layout managers.
   */
  @NonNull
  public final RecyclerView llRelativeGridView1;

  @NonNull
  public final RecyclerView llRelativeGridView2;

  @NonNull
  public final LinearLayout llTaskDeliveredAddressType;

  @NonNull
  public final LinearLayout llTaskDeliveredReceiver;

  /**
   * Same object as the private rootView, exposed publicly under its layout ID name; bind casts the
   * root for it instead of searching the tree.
   */
  @NonNull
  public final RelativeLayout rlMainRelative;

  @NonNull
  public final LinearLayout taskDeliveredHeader;

  @NonNull
  public final TextInputLayout tilReceiverName;

  @NonNull
  public final TextInputLayout tilReceiverPhone;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTaskDeliveredHeaderConsignmentName;

  @NonNull
  public final TextView tvTaskDeliveredHeaderConsignmentType;

  @NonNull
  public final TextView tvTitleTaskAddressType;

  @NonNull
  public final TextView tvTitleTaskDeliveredTo;

  /**
   * Private so instances come only from bind, after all eighteen lookups passed their null checks;
   * rootView and rlMainRelative receive the same view.
   */
  private FragmentTaskDeliveredBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnTaskDeliveredDone,
      @NonNull EditText etReceiverNameRelationFrag, @NonNull EditText etReceiverPhoneRelationFrag,
      @NonNull LinearLayout llReceiverNameLayout, @NonNull LinearLayout llReceiverPhoneLayout,
      @NonNull RecyclerView llRelativeGridView1, @NonNull RecyclerView llRelativeGridView2,
      @NonNull LinearLayout llTaskDeliveredAddressType,
      @NonNull LinearLayout llTaskDeliveredReceiver, @NonNull RelativeLayout rlMainRelative,
      @NonNull LinearLayout taskDeliveredHeader, @NonNull TextInputLayout tilReceiverName,
      @NonNull TextInputLayout tilReceiverPhone, @NonNull TextView tvHeader,
      @NonNull TextView tvTaskDeliveredHeaderConsignmentName,
      @NonNull TextView tvTaskDeliveredHeaderConsignmentType,
      @NonNull TextView tvTitleTaskAddressType, @NonNull TextView tvTitleTaskDeliveredTo) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnTaskDeliveredDone = btnTaskDeliveredDone;
    this.etReceiverNameRelationFrag = etReceiverNameRelationFrag;
    this.etReceiverPhoneRelationFrag = etReceiverPhoneRelationFrag;
    this.llReceiverNameLayout = llReceiverNameLayout;
    this.llReceiverPhoneLayout = llReceiverPhoneLayout;
    this.llRelativeGridView1 = llRelativeGridView1;
    this.llRelativeGridView2 = llRelativeGridView2;
    this.llTaskDeliveredAddressType = llTaskDeliveredAddressType;
    this.llTaskDeliveredReceiver = llTaskDeliveredReceiver;
    this.rlMainRelative = rlMainRelative;
    this.taskDeliveredHeader = taskDeliveredHeader;
    this.tilReceiverName = tilReceiverName;
    this.tilReceiverPhone = tilReceiverPhone;
    this.tvHeader = tvHeader;
    this.tvTaskDeliveredHeaderConsignmentName = tvTaskDeliveredHeaderConsignmentName;
    this.tvTaskDeliveredHeaderConsignmentType = tvTaskDeliveredHeaderConsignmentType;
    this.tvTitleTaskAddressType = tvTitleTaskAddressType;
    this.tvTitleTaskDeliveredTo = tvTitleTaskDeliveredTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, which is
    // the view bind must search; addView then attaches it by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDeliveredBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // This ID comes from the in.garlafen.riderapp.tms R class, not this module's R. The
      // app_toolbar include must keep that ID.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is reached only after the null check, so a missing include is reported
      // by the app_toolbar ID rather than failing inside that call.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // Lookups run in the alphabetical order of the field names, so when several views are
      // missing, the one reported is the first in this sequence, not the first in the layout file.
      id = R.id.btn_task_delivered_done;
      Button btnTaskDeliveredDone = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskDeliveredDone == null) {
        break missingId;
      }

      id = R.id.et_receiver_name_relation_frag;
      // The generic return is cast to EditText at this assignment; a view with this ID but a
      // widget type that is not an EditText throws ClassCastException rather than being reported
      // as missing.
      EditText etReceiverNameRelationFrag = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverNameRelationFrag == null) {
        break missingId;
      }

      id = R.id.et_receiver_phone_relation_frag;
      EditText etReceiverPhoneRelationFrag = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverPhoneRelationFrag == null) {
        break missingId;
      }

      id = R.id.ll_receiver_name_layout;
      LinearLayout llReceiverNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReceiverNameLayout == null) {
        break missingId;
      }

      id = R.id.ll_receiver_phone_layout;
      LinearLayout llReceiverPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReceiverPhoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_relative_gridView_1;
      RecyclerView llRelativeGridView1 = ViewBindings.findChildViewById(rootView, id);
      if (llRelativeGridView1 == null) {
        break missingId;
      }

      id = R.id.ll_relative_gridView_2;
      RecyclerView llRelativeGridView2 = ViewBindings.findChildViewById(rootView, id);
      if (llRelativeGridView2 == null) {
        break missingId;
      }

      id = R.id.ll_task_delivered_address_type;
      LinearLayout llTaskDeliveredAddressType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDeliveredAddressType == null) {
        break missingId;
      }

      id = R.id.ll_task_delivered_receiver;
      LinearLayout llTaskDeliveredReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDeliveredReceiver == null) {
        break missingId;
      }

      // No lookup and no change to id here, so a failure after this line still reports the next
      // missing ID; the cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout rlMainRelative = (RelativeLayout) rootView;

      id = R.id.task_delivered_header;
      LinearLayout taskDeliveredHeader = ViewBindings.findChildViewById(rootView, id);
      if (taskDeliveredHeader == null) {
        break missingId;
      }

      id = R.id.til_receiver_name;
      // Each TextInputLayout is looked up by its own ID, separately from the EditText fields
      // above; the binding stores both without linking them.
      TextInputLayout tilReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tilReceiverName == null) {
        break missingId;
      }

      id = R.id.til_receiver_phone;
      TextInputLayout tilReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilReceiverPhone == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_task_delivered_header_consignment_name;
      TextView tvTaskDeliveredHeaderConsignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDeliveredHeaderConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_task_delivered_header_consignment_type;
      TextView tvTaskDeliveredHeaderConsignmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDeliveredHeaderConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_title_task_address_type;
      TextView tvTitleTaskAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTaskAddressType == null) {
        break missingId;
      }

      id = R.id.tv_title_task_delivered_to;
      TextView tvTitleTaskDeliveredTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTaskDeliveredTo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root is passed twice, once
      // as the private rootView returned by getRoot and once as rlMainRelative.
      return new FragmentTaskDeliveredBinding((RelativeLayout) rootView, binding_appToolbar,
          btnTaskDeliveredDone, etReceiverNameRelationFrag, etReceiverPhoneRelationFrag,
          llReceiverNameLayout, llReceiverPhoneLayout, llRelativeGridView1, llRelativeGridView2,
          llTaskDeliveredAddressType, llTaskDeliveredReceiver, rlMainRelative, taskDeliveredHeader,
          tilReceiverName, tilReceiverPhone, tvHeader, tvTaskDeliveredHeaderConsignmentName,
          tvTaskDeliveredHeaderConsignmentType, tvTitleTaskAddressType, tvTitleTaskDeliveredTo);
    }
    // id still holds the ID that failed. For example, if tv_header is absent, the thirteen lookups
    // before it succeed, id becomes R.id.tv_header, the null check breaks out, and the message
    // ends with a resource name of the form package:id/tv_header. A missing app_toolbar is
    // resolved the same way through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers use every field of a returned binding
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
