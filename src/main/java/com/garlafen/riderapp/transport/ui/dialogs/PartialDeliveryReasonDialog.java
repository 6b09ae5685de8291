/*
 * Lets a rider pick the reason for a partial delivery or partial pickup of the bulk held by
 * RiderApplication, then marks every consignment done, stamps the reason on the pieces and moves
 * to the next screen. A boolean shared preference chooses one of two flows when the view is
 * created: a recycler list of reasons from DBHelper, or a parent spinner whose choice fills a
 * child spinner. Okay starts disabled and is enabled only through enableOkayButton, so onOkayClick
 * runs after a reason exists. The first consignment decides pickup versus delivery for the
 * heading, the reason source and the fields written.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.UndeliveredReasonsAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.db_helpers.TinyDB;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.ChildReasonMaster;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.ParentReasonMaster;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.PartialDeliveryAttemptProofFragment;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ListExensionsKt;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Expects to be attached to a RiderActivity, because onAttach fills activity and application only
 * in that case and onOkayClick navigates through activity.
 */
public class PartialDeliveryReasonDialog extends DialogFragment {

  @BindView(R.id.rv_npr)
  RecyclerView rvNpr;

  @BindView(in.garlafen.riderapp.tms.R.id.tv_okay)
  TextView tvOkay;
  @BindView(R.id.tv_partial_delivery)
  TextView tvPartialDelivery;
  @BindView(R.id.tv_partial_delivery_header)
  TextView tvPartialDeliveryHeading;
  @BindView(R.id.ll_partial_parent_child_reason_section) LinearLayout
llParentReasonSection;
  @BindView(R.id.tv_undelivered_parent_reasons_select_text) TextView
tvUndeliveredReasonsParentSelectText;
  @BindView(R.id.spinner_parent_undeliverd_reason) AppCompatSpinner spinnerParentReason;
  @BindView(R.id.ll_parent_undelivered_reason) LinearLayout parentLinearLayoutSpinnerView;
  @BindView(R.id.spinner_undeliverd_reason) AppCompatSpinner spinnerReason;
  @BindView(R.id.sv_npr) ScrollView svNpr;
  /**
   * Rows for the recycler flow, each built unselected (false) from one database reason.
   */
  ArrayList<UndeliveredReasons> listOfPartialDeliveryReasons;
  private RiderApplication application;
  private UndeliveredReasonsAdapter undeliveredReasonsAdapter;
  private Unbinder unbinder;
  private RiderActivity activity;
  /**
   * The application's shared bulk; onOkayClick changes it in place and sets it back on the
   * application, and get(0) calls here need at least one consignment.
   */
  private BulkArray fragmentBulkArray;

  /**
   * Read once in onViewCreated; true selects the spinner flow, false the recycler flow.
   */
  private boolean isParentChildReasonFLowEnabled = false;
  private ArrayList<ParentReasonMaster.ParentReasonMasterItem> parentReasonArrayList;
  /**
   * Backing list for the child spinner; replaced whenever a parent reason is picked.
   */
  private ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
  private HintAdapter<ParentReasonMaster.ParentReasonMasterItem> spinnerParentUndeliveredAdapter;
  private HintAdapter<UndeliveredReasons> spinnerUndelieveredAdapter;

  /**
   * Set only by the child spinner listener and read by onOkayClick in the parent/child flow.
   */
  UndeliveredReasons selectedReason;

  public static PartialDeliveryReasonDialog newInstance() {
    return new PartialDeliveryReasonDialog();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.npr_dialog_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // onAttach already sets application for a RiderActivity host; this covers a view created
    // without it.
    if (application == null) application = (RiderApplication) getActivity().getApplication();
    fragmentBulkArray = application.getBulkArray();

    tvPartialDelivery.setVisibility(View.VISIBLE);
    // Okay stays disabled until a reason is chosen.
    tvOkay.setTextColor(getResources().getColor(R.color.TextTertiaryDark));
    tvOkay.setEnabled(false);
    String type = fragmentBulkArray.getConsignments().get(0).getConsignment_type();
    // Only the first consignment picks the heading text.
    if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0))) {
      tvPartialDeliveryHeading.setText(getResources().getString(R.string.partial_pickup));


    } else {
      tvPartialDeliveryHeading.setText(getResources().getString(R.string.partial_delivery));

    }

    // A missing preference reads as false, giving the recycler flow.
    isParentChildReasonFLowEnabled = RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_SHOW_PARENT_REASON_NDR", false);
    if (isParentChildReasonFLowEnabled) {
      svNpr.setVisibility(View.GONE);
      llParentReasonSection.setVisibility(View.VISIBLE);
      parentReasonArrayList = getParentChildArray();
      tvUndeliveredReasonsParentSelectText.setVisibility(View.VISIBLE);
      parentLinearLayoutSpinnerView.setVisibility(View.VISIBLE);
      tvUndeliveredReasonsParentSelectText.setVisibility(View.GONE);
      spinnerReason.setVisibility(View.GONE);
      setupReasonSpinner(RiderApplication.getDbHelper());
    } else {
      svNpr.setVisibility(View.VISIBLE);
      llParentReasonSection.setVisibility(View.GONE);
      setUpRecyclerView();
    }

  }

  /**
   * Builds a titleless Dialog with an empty RelativeLayout; DialogFragment later sets the view
   * from onCreateView as its content, replacing this placeholder.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    RelativeLayout dialogViewPU;
    dialogViewPU = new RelativeLayout(getActivity());
    dialogViewPU.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    Dialog dialog = new Dialog(getContext());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogViewPU);
    if (dialog.getWindow() != null) {
      // A transparent background inset 40 pixels left, top and right and 0 at the bottom, so the
      // full-width window shows side and top margins.
      InsetDrawable inset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
      dialog.getWindow().setBackgroundDrawable(inset);
      dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
    }
    // Tapping outside does not close the dialog; it closes through Okay, Cancel or back.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }


  /**
   * Loads reasons for the recycler flow: pickup reasons when the first consignment is a pickup,
   * otherwise delivery reasons queried by its customer, product type and service type ids.
   */
  private void setUpRecyclerView() {
    try {
      listOfPartialDeliveryReasons = new ArrayList<>();
      DBHelper dbHelper = RiderApplication.getDbHelper();

      List<GenericIdName> listOfnpr = null;
      Consignment consignment = fragmentBulkArray.getConsignments().get(0);

      if (ConsigmentExtensionKt.isPickup(consignment)) {
        listOfnpr =
            dbHelper.getAllPickupFailureReason(null);

      } else {
        listOfnpr = dbHelper.getAllFailureReasons(consignment.getCustomer_id(),
            consignment.getProduct_type_id(),
            consignment.getService_type_id());

      }

      // If the query returned null the for-each throws, the error is logged and the adapter is
      // still attached to an empty list.
      try {
        for (GenericIdName npr : listOfnpr)
          listOfPartialDeliveryReasons.add(new UndeliveredReasons(npr, false));
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.logException(e);
      }

      undeliveredReasonsAdapter =
          new UndeliveredReasonsAdapter(getContext(), listOfPartialDeliveryReasons, null, this,
              fragmentBulkArray, true);
      rvNpr.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      rvNpr.setLayoutManager(layoutManager);
      rvNpr.setAdapter(undeliveredReasonsAdapter);

    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Removes an earlier dialog tagged fragment_npr in the same transaction, so one copy shows; the
   * back stack entry lets back pop it, and show(ft, tag) commits.
   */
  public void show(FragmentManager fragmentManager) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    Fragment prevFragment = fragmentManager.findFragmentByTag("fragment_npr");
    if (prevFragment != null) {
      ft.remove(prevFragment);
    }
    ft.addToBackStack(null);
    this.show(ft, "fragment_npr");
  }

  @OnClick(in.garlafen.riderapp.tms.R.id.tv_okay)
  public void onOkayClick() {

    RiderUtils.hideSoftKeyboard(activity, tvOkay);

    // The bulk status follows the first consignment, while the loop sets each consignment by its
    // own type; a pickup first and a delivery second give bulk pickup_completed and consignments
    // pickup_completed and delivered.
    if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0))) {
      fragmentBulkArray.setStatus("pickup_completed");
    } else {
      fragmentBulkArray.setStatus("delivered");
    }

    for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
      if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(i))) {
        fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
      } else {
        fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
      }
    }

    String reasonId = "";
    String reason = "";
    DBHelper dbHelper = RiderApplication.getDbHelper();
    FailedPodConfig selectedFailedPodConfig = null;
    Consignment consignment = fragmentBulkArray.getConsignments().get(0);
    // In the shown code this flow enables Okay only from the child spinner listener, right after
    // selectedReason is stored, so it is set here.
    if (isParentChildReasonFLowEnabled) {
      // new flow where parent child reasons are selected
      reason = selectedReason.getReasonObject().getName();
      reasonId = selectedReason.getReasonObject().getId();
      selectedFailedPodConfig = selectedReason.getReasonObject().getFailedPodConfig();
    } else {
      // The recycler flow expects the reason id and name already on the bulk, and only this flow
      // writes the id onto the first consignment as its delivery failure reason.
      reasonId = fragmentBulkArray.getReason_id();
      reason = fragmentBulkArray.getReason();
      consignment.setDelivery_failure_reason(reasonId);

    }
    // A config from the consignment's config hash whose name matches the reason name, ignoring
    // case, replaces the reason's own config; the first match wins, and with no match it stays the
    // reason's config or null in the recycler flow.
    ArrayList<FailedPodConfig> failedPodConfigs =
        dbHelper.getFailedAttemptConfigFromHash(consignment.getConfig_hash());
    if (failedPodConfigs != null) {
      for (int i = 0; i < failedPodConfigs.size(); i++) {
        final FailedPodConfig failedPodConfig = failedPodConfigs.get(i);
        if (failedPodConfig.getName().equalsIgnoreCase(reason)) {
          selectedFailedPodConfig = failedPodConfig;
          break;
        }
      }
    }


    // Every piece of the first consignment gets the reason id and name; other consignments' pieces
    // are left as they are, and a null list is written back unchanged.
    ArrayList<PieceObject> pieceObjectArrayList = consignment.getPiece_status_list();
    if (pieceObjectArrayList != null) {
      for (int i = 0; i < pieceObjectArrayList.size(); i++) {
        final PieceObject pieceObject = pieceObjectArrayList.get(i);
        pieceObject.setFailure_reason_id(reasonId);
        pieceObject.setFailure_reason(reason);
      }
    }
    fragmentBulkArray.getConsignments().get(0).setPiece_status_list(pieceObjectArrayList);
    fragmentBulkArray.getConsignments().get(0).setFailedPodConfig(selectedFailedPodConfig);
    // The same config goes on both the first consignment and the bulk.
    fragmentBulkArray.setSelectedFailedPodConfig(selectedFailedPodConfig);
    fragmentBulkArray.getConsignments().get(0).setIs_partial_delivery(true);

    application.setBulkArray(fragmentBulkArray);

    boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());

    // The state machine is asked for the screen after DELIVERED from task details, given whether
    // any consignment carries COD; the result is used only when partial delivery is not allowed.
    Screens screen =
        StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED,
            activity.mDeliveryProcessValues, isCodPresent);
    // Each confirmed partial delivery gets a new random bulk id.
    String newBulkId = UUID.randomUUID().toString();
    fragmentBulkArray.setBulk_id(newBulkId);
    fragmentBulkArray.setPartialDelivery(true);
    // When partial delivery is allowed the attempt proof fragment is added; otherwise the state
    // machine's screen loads.
    if (RiderUtils.isAllowPartialDelivery(activity)) {
      activity.switchFragment(activity.getSupportFragmentManager(),
          PartialDeliveryAttemptProofFragment.newInstance(),
          getString(R.string.fragment_partial_delivery_attempt_tag), "ADD");
    } else {

      ScreenLoader.loadNextScreen(activity, screen);
    }
    // Dismissed after navigation has been started.
    dismiss();


  }

  @OnClick(in.garlafen.riderapp.tms.R.id.tv_cancel)
  public void onCancelClick() {
    dismiss();
  }

  @Override
  public void onDestroyView() {
    // unbinder is null when the view was never bound.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Other hosts leave activity and application null here.
      if (context instanceof RiderActivity) {
        this.activity = (RiderActivity) context;
        application = (RiderApplication) getActivity().getApplication();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }


  /**
   * Enabled text uses secondaryColor; the initial disabled state in onViewCreated uses a different
   * color than disableOkayButton.
   */
  public void enableOkayButton() {
    tvOkay.setEnabled(true);
    tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
  }

  public void disableOkayButton() {
    tvOkay.setEnabled(false);
    tvOkay.setTextColor(getResources().getColor(R.color.disabled_white_btn_text_color));
  }

  /**
   * Returns the stored ParentReasonMaster's list as is; setupReasonSpinner checks it for null or
   * empty before use.
   */
  private ArrayList<ParentReasonMaster.ParentReasonMasterItem> getParentChildArray() {

    TinyDB tinyDB = new TinyDB(requireContext());
    ParentReasonMaster parentChildObject =
        tinyDB.getObject("SHARED_PREF_PARENT_REASON_LIST", ParentReasonMaster.class);
    return parentChildObject.getArrayList();
  }

  /**
   * Sets up the parent reason spinner and the child reason spinner for the parent/child reason flow.
   */
  private void setupReasonSpinner(DBHelper dbHelper) {
    try {
      listOfReasonsUndelivered = new ArrayList<>();

      List<GenericIdName> listOfnpr = null;
      Consignment consignment = fragmentBulkArray.getConsignments().get(0);
      boolean isPickup = ConsigmentExtensionKt.isPickup(consignment);

      // With no parent reasons nothing else is set up, so no spinner shows and Okay stays
      // disabled.
      if (isParentChildReasonFLowEnabled && !RiderUtils.isNullOrEmpty(parentReasonArrayList)) {

        spinnerReason.setVisibility(View.GONE);
        // Parent reasons are filtered to those matching the first consignment's pickup or delivery
        // type.
        spinnerParentUndeliveredAdapter =
            new HintAdapter<>(activity, getString(R.string.select_parent_reason),
                ListExensionsKt.filterParentReasonsToTaskType(parentReasonArrayList, isPickup));
        spinnerParentUndeliveredAdapter.setHintSize(16);
        HintSpinner<ParentReasonMaster.ParentReasonMasterItem> hintSpinner =
            new HintSpinner<>(spinnerParentReason, spinnerParentUndeliveredAdapter,
                (position, selectedReasonParent) -> {
                  List<ChildReasonMaster.ChildReasonMasterItem> modifiedChildReasonList =
                      new ArrayList<>();
                  List<ChildReasonMaster.ChildReasonMasterItem> childReasons =
                      selectedReasonParent.getChildReasons();
                  for (ChildReasonMaster.ChildReasonMasterItem childReason : childReasons) {
                    if (childReason.isPartialDelivery() ) {
                      modifiedChildReasonList.add(childReason);
                    }

                  }
                    listOfReasonsUndelivered =
                        ListExensionsKt.mapReasonChildObjectToGenericId(modifiedChildReasonList, isPickup);

                  // An empty result hides the child spinner and disables Okay.
                  if (listOfReasonsUndelivered.isEmpty()) {
                    disableOkayButton();
                    spinnerReason.setVisibility(View.GONE);
                    tvUndeliveredReasonsParentSelectText.setVisibility(View.GONE);
                    Toast.makeText(requireContext(),"No Reasons are available for this parent reasons", Toast.LENGTH_SHORT).show();
                  } else {
                    // Disabled on every parent pick so a reason chosen under the previous parent
                    // cannot be confirmed before a new child is picked.
                    disableOkayButton();
                    initReasonsSpinnerAdapter();
                    spinnerReason.setVisibility(View.VISIBLE);
                    tvUndeliveredReasonsParentSelectText.setVisibility(View.VISIBLE);
                  }
                });
        hintSpinner.init();
        tvUndeliveredReasonsParentSelectText.setVisibility(View.GONE);
        // The child spinner stays hidden until a parent is picked.
        spinnerReason.setVisibility(View.GONE);


          // Preloads database reasons into the child list; a COD consignment keeps all, a non-COD
          // one drops reasons marked show_for_cod, and the first parent pick replaces this list.
          if (isPickup) {
            listOfnpr = dbHelper.getAllPickupFailureReason(null);

          } else {
            listOfnpr = dbHelper.getAllFailureReasons(consignment.getCustomer_id(),
                consignment.getProduct_type_id(), consignment.getService_type_id());

          }

          try {
            for (GenericIdName genericIdName : listOfnpr) {

              if (consignment.getIs_cod()) {
                listOfReasonsUndelivered.add(new UndeliveredReasons(genericIdName, false));
              } else {
                if (!genericIdName.isShow_for_cod())
                  listOfReasonsUndelivered.add(new UndeliveredReasons(genericIdName, false));

              }


            }

          } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
          }
          initReasonsSpinnerAdapter();

        }

    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }

  }


  /**
   * Builds a new adapter and HintSpinner over the current listOfReasonsUndelivered each time, so
   * it must run after that list is replaced.
   */
  private void initReasonsSpinnerAdapter() {
    spinnerUndelieveredAdapter =
        new HintAdapter<>(activity, getString(R.string.select_reason), listOfReasonsUndelivered);
    spinnerUndelieveredAdapter.setHintSize(16);
    HintSpinner<UndeliveredReasons> hintSpinner =
        new HintSpinner<>(spinnerReason, spinnerUndelieveredAdapter,
            (position, selectedReason) -> {
              // this. is needed because the lambda parameter shadows the field.
              this.selectedReason = selectedReason;
              enableOkayButton();
            });
    hintSpinner.init();
  }

}
