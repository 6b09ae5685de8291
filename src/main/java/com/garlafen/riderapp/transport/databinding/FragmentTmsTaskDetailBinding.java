/*
 * Binds the fragment_tms_task_detail layout to typed view references. inflate loads the layout
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by id and then calls the private constructor with all of them. The first
 * child that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException, so a constructed binding holds no null views. The toolbar include is
 * wrapped in its own ToolbarBinding, and llItemHub is the root view itself rather than a child.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentTmsTaskDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it is given; a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDetailCheckIn;

  @NonNull
  public final Button btnSecNavigate;

  @NonNull
  public final ImageView ivSecRs;

  @NonNull
  public final ImageView ivSecTime;

  @NonNull
  public final LinearLayout llAddress;

  /**
   * Same object as rootView: bind assigns the cast root to this field instead of searching for a
   * child, so changes made through it affect the whole layout.
   */
  @NonNull
  public final RelativeLayout llItemHub;

  @NonNull
  public final LinearLayout llPrimHub;

  @NonNull
  public final LinearLayout llPrimPhone;

  @NonNull
  public final LinearLayout llSecNoOfOrders;

  @NonNull
  public final LinearLayout llSecPhone;

  @NonNull
  public final LinearLayout llSecRs;

  @NonNull
  public final LinearLayout llSecTime;

  @NonNull
  public final RecyclerView pieceList;

  /**
   * Nested binding for the included toolbar rather than a raw view; reach the toolbar's children
   * through this object.
   */
  @NonNull
  public final ToolbarBinding taskDetailToolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPrimHub;

  @NonNull
  public final TextView tvPrimOrders;

  @NonNull
  public final TextView tvPrimPhone;

  @NonNull
  public final TextView tvSecNumber;

  @NonNull
  public final TextView tvSecPhone;

  @NonNull
  public final TextView tvSecPickupNo;

  @NonNull
  public final TextView tvSecRs;

  @NonNull
  public final TextView tvSecTime;

  /**
   * Private, so instances come only through bind, which has found every argument before
   * construction.
   */
  private FragmentTmsTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDetailCheckIn, @NonNull Button btnSecNavigate, @NonNull ImageView ivSecRs,
      @NonNull ImageView ivSecTime, @NonNull LinearLayout llAddress,
      @NonNull RelativeLayout llItemHub, @NonNull LinearLayout llPrimHub,
      @NonNull LinearLayout llPrimPhone, @NonNull LinearLayout llSecNoOfOrders,
      @NonNull LinearLayout llSecPhone, @NonNull LinearLayout llSecRs,
      @NonNull LinearLayout llSecTime, @NonNull RecyclerView pieceList,
      @NonNull ToolbarBinding taskDetailToolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvPrimHub, @NonNull TextView tvPrimOrders, @NonNull TextView tvPrimPhone,
      @NonNull TextView tvSecNumber, @NonNull TextView tvSecPhone, @NonNull TextView tvSecPickupNo,
      @NonNull TextView tvSecRs, @NonNull TextView tvSecTime) {
    this.rootView = rootView;
    this.btnDetailCheckIn = btnDetailCheckIn;
    this.btnSecNavigate = btnSecNavigate;
    this.ivSecRs = ivSecRs;
    this.ivSecTime = ivSecTime;
    this.llAddress = llAddress;
    this.llItemHub = llItemHub;
    this.llPrimHub = llPrimHub;
    this.llPrimPhone = llPrimPhone;
    this.llSecNoOfOrders = llSecNoOfOrders;
    this.llSecPhone = llSecPhone;
    this.llSecRs = llSecRs;
    this.llSecTime = llSecTime;
    this.pieceList = pieceList;
    this.taskDetailToolbar = taskDetailToolbar;
    this.tvAddress = tvAddress;
    this.tvPrimHub = tvPrimHub;
    this.tvPrimOrders = tvPrimOrders;
    this.tvPrimPhone = tvPrimPhone;
    this.tvSecNumber = tvSecNumber;
    this.tvSecPhone = tvSecPhone;
    this.tvSecPickupNo = tvSecPickupNo;
    this.tvSecRs = tvSecRs;
    this.tvSecTime = tvSecTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params derived from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentTmsTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentTmsTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns this
    // layout's own root. With true it would return parent instead, and bind would then receive the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_tms_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, such as one a fragment was handed;
   * called on a different layout, it fails on the first id that layout lacks.
   */
  @NonNull
  public static FragmentTmsTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, which skips the return, so control reaches the
    // throw below with id still holding the view that was missing. Lookups run in field order, so
    // if both btn_detail_check_in and tv_sec_time were absent, only btn_detail_check_in is
    // reported.
    missingId: {
      id = R.id.btn_detail_check_in;
      Button btnDetailCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_sec_navigate;
      Button btnSecNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnSecNavigate == null) {
        break missingId;
      }

      id = R.id.iv_sec_rs;
      ImageView ivSecRs = ViewBindings.findChildViewById(rootView, id);
      if (ivSecRs == null) {
        break missingId;
      }

      id = R.id.iv_sec_time;
      ImageView ivSecTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSecTime == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      // There is no lookup and no id update here: the hub field is the root cast again, so it
      // cannot be missing.
      RelativeLayout llItemHub = (RelativeLayout) rootView;

      id = R.id.ll_prim_hub;
      LinearLayout llPrimHub = ViewBindings.findChildViewById(rootView, id);
      if (llPrimHub == null) {
        break missingId;
      }

      id = R.id.ll_prim_phone;
      LinearLayout llPrimPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPrimPhone == null) {
        break missingId;
      }

      id = R.id.ll_sec_no_of_orders;
      LinearLayout llSecNoOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (llSecNoOfOrders == null) {
        break missingId;
      }

      id = R.id.ll_sec_phone;
      LinearLayout llSecPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSecPhone == null) {
        break missingId;
      }

      id = R.id.ll_sec_rs;
      LinearLayout llSecRs = ViewBindings.findChildViewById(rootView, id);
      if (llSecRs == null) {
        break missingId;
      }

      id = R.id.ll_sec_time;
      LinearLayout llSecTime = ViewBindings.findChildViewById(rootView, id);
      if (llSecTime == null) {
        break missingId;
      }

      id = R.id.piece_list;
      RecyclerView pieceList = ViewBindings.findChildViewById(rootView, id);
      if (pieceList == null) {
        break missingId;
      }

      id = R.id.task_detail_toolbar;
      View taskDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailToolbar == null) {
        break missingId;
      }
      // The include is bound only after the null check, so a missing toolbar is reported here and
      // never reaches ToolbarBinding.bind.
      ToolbarBinding binding_taskDetailToolbar = ToolbarBinding.bind(taskDetailToolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_prim_hub;
      TextView tvPrimHub = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimHub == null) {
        break missingId;
      }

      id = R.id.tv_prim_orders;
      TextView tvPrimOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimOrders == null) {
        break missingId;
      }

      id = R.id.tv_prim_phone;
      TextView tvPrimPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimPhone == null) {
        break missingId;
      }

      id = R.id.tv_sec_number;
      TextView tvSecNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSecNumber == null) {
        break missingId;
      }

      id = R.id.tv_sec_phone;
      TextView tvSecPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSecPhone == null) {
        break missingId;
      }

      id = R.id.tv_sec_pickup_no;
      TextView tvSecPickupNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecPickupNo == null) {
        break missingId;
      }

      id = R.id.tv_sec_rs;
      TextView tvSecRs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecRs == null) {
        break missingId;
      }

      id = R.id.tv_sec_time;
      TextView tvSecTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the same cast root given to llItemHub is also
      // passed as the binding's root.
      return new FragmentTmsTaskDetailBinding((RelativeLayout) rootView, btnDetailCheckIn,
          btnSecNavigate, ivSecRs, ivSecTime, llAddress, llItemHub, llPrimHub, llPrimPhone,
          llSecNoOfOrders, llSecPhone, llSecRs, llSecTime, pieceList, binding_taskDetailToolbar,
          tvAddress, tvPrimHub, tvPrimOrders, tvPrimPhone, tvSecNumber, tvSecPhone, tvSecPickupNo,
          tvSecRs, tvSecTime);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the layout view, for example ending in id/piece_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
