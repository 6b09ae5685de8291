/*
 * Collects cash-on-delivery payment for the consignments held in the application's bulk array
 * before the delivery flow moves on. The fragment sums the amount due, shows buttons for the
 * payment modes enabled in stored configuration, and keeps a list of payment rows whose running
 * subtotal and balance appear in a footer. Rows arrive as PaymentModeEvent objects, either posted
 * on EventBus (as the card terminal result is) or passed straight in by the UPI callback and by
 * the replay of the retained adapter when the view is rebuilt. One handler, onPaymentModeEvent,
 * adds, edits and updates rows and keeps the totals and the button container in step. The collect
 * button writes the rows back to the bulk array and loads the next screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.TransactionType;
import com.garlafen.payment.GarlafenPayment;
import com.garlafen.payment.qrCode.callback.PaymentModuleCallback;
import com.garlafen.payment.qrCode.model.PaymentStatusResponse;
import com.garlafen.payment.qrCode.model.TransactionRequest;
import com.garlafen.payment.qrCode.model.TransactionResponse;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PaymentModeAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.PaymentModeEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.PaymentMode;
import com.garlafen.riderapp.transport.models.PaymentModeOption;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.PaymentCashDetailsDialog;
import com.garlafen.riderapp.transport.ui.dialogs.PaymentChequeDetailsDialog;
import com.garlafen.riderapp.transport.ui.dialogs.PaymentDdDetailsDialog;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the callback for both the card terminal SDK (onComplete, onFailed) and the UPI payment
 * module (the onPayment methods), so results from either source end up as rows in the same list.
 */
public class PaymentFragment extends RiderFragment implements MPOSServiceCallback, PaymentModuleCallback {

    /**
     * Always formats exactly two decimals, using the default locale's separator, which is why
     * triggerSaleTransaction strips every separator it may produce before sending the amount.
     */
    private static final DecimalFormat df = new DecimalFormat("0.00");
    @BindView(R.id.rv_payments_)
    RecyclerView rvPayments;

    @BindView(R.id.fabPaymentQR)
    View fabPaymentQR;

    @BindView(R.id.fabPaymentModeOptionsView)
    FloatingActionsMenu fabPaymentModeOptionsView;
    @BindView(R.id.fabPaymentDD)
    View fabPaymentDD;
    @BindView(R.id.fabPaymentCheque)
    View fabPaymentCheque;
    @BindView(R.id.fabPaymentCard)
    View fabCardPayment;
    @BindView(R.id.fabPaymentCash)
    View fabPaymentCash;
    @BindView(R.id.btn_cash_collected)
    Button btnCashCollected;

    @BindView(R.id.iv_cash_pickup_icon)
    ImageView ivCashPickupIcon;
    @BindView(R.id.tv_cash_pickup_collect_cash_static_text)
    TextView tvCashPickupCollectCashStaticText;

    @BindView(R.id.tv_cash_pickup_collect_cash_dynamic_text)
    TextView tvCashPickupCollectCashDynamicText;
    @BindView(R.id.fabContainer)
    RelativeLayout fabContainer;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_cash_pickup_header)
    LinearLayout llCashPickupHeader;
    @BindView(R.id.cash_pickup_header_divider)
    View cashPickupHeaderDivider;
    @BindView(R.id.ll_cash_pickup_detail)
    LinearLayout llCashPickupDetail;
    @BindView(R.id.tv_cash_pickup_consignment_type)
    TextView tvCashPickupConsignmentType;
    @BindView(R.id.tv_cash_pickup_consignment_name)
    TextView tvCashPickupConsignmentName;
    @BindView(R.id.tv_payment_subtotal)
    TextView tvPaymentSubtotal;
    @BindView(R.id.tv_payment_balance)
    TextView tvPaymentBalance;
    @BindView(R.id.tv_payment_net_total)
    TextView tvPaymentNetTotal;
    private RiderActivity activity;
    private RiderApplication application;
    private PaymentModeAdapter paymentModeAdapter;
    /**
     * Amount due, summed in initializePaymentFooter; in self mode it is overwritten by the
     * subtotal on each footer update.
     */
    private double totalAmount = 0d;
    /**
     * Sum of all payment rows, rounded to cents in updateFooterAmountInfo.
     */
    private double subtotalAmount = 0d;
    /**
     * totalAmount minus subtotalAmount; it is the amount offered to new-payment dialogs and
     * charged on the card terminal.
     */
    private double balanceAmount = 0d;
    /**
     * Read from the "payment_is_self" preference; when true, whatever is entered becomes the
     * total, so the balance stays at zero and the buttons are never hidden.
     */
    private boolean isSelf = false;
    private String currency = "";
    private Unbinder unbinder;
    private ArrayList<Consignment> taskListDatas;
    private BulkArray fragmentBulkArray;
    private String serviceType;
    private ArrayList<String> serviceTypeList;
    private String codFavourOf;
    /**
     * True if any consignment's collection mode equals "cash", ignoring case; drives the automatic
     * full-amount cash row and the extra adapter flag.
     */
    private boolean isCashMode;
    /**
     * Both values are captured by the edit event (type 3) and read by the later update event (type
     * 4), so an update must follow its own edit.
     */
    private double editPreviousPaymentAmount;
    private int editPaymentViewPosition;
    private MPOSService mposService;
    private GarlafenPayment garlafenPayment;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, and therefore paymentModeAdapter, survives a configuration
        // change; onViewCreated relies on this to find the previous adapter and replay its rows.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        // activity is set only when the context is a RiderActivity; registering here means
        // EventBus events can arrive even before the view is bound.
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            application = (RiderApplication) getActivity().getApplication();
            EventBus.getDefault().register(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        try {
            super.onViewCreated(v, savedInstanceState);

            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }

            // The bulk array is shared application state; payment details and the total are later
            // written back into it.
            fragmentBulkArray = application.getBulkArray();
            taskListDatas = fragmentBulkArray.getConsignments();
            serviceTypeList = new ArrayList<>();
            // Collects every consignment's service type; the loop sets isCashMode but never clears
            // it.
            for (Consignment consignment : taskListDatas) {
                serviceTypeList.add(consignment.getService_type_id());
                String cod_collection_mode = consignment.getCod_collection_mode();
                if (cod_collection_mode != null && cod_collection_mode.equalsIgnoreCase("cash")) {
                    isCashMode = true;
                }
            }

            isSelf = RiderUtils.getSharedPrefs(activity).getBoolean("payment_is_self", false);

            unbinder = ButterKnife.bind(this, v);
            // onDestroyView unregisters, so a rebuilt view must register again; the check avoids a
            // second registration, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            initializeToolbar();
            // Resets totalAmount and subtotalAmount to zero and recomputes the total, so it must
            // run before the replay below rebuilds the subtotal from the restored rows.
            initializePaymentFooter();

            rvPayments.setLayoutManager(new LinearLayoutManager(getContext()));
            // Non-null only when this retained instance already built a view once.
            PaymentModeAdapter previousAdapter = paymentModeAdapter;
            // When cash editing is turned off, the adapter also receives isCashMode.
            if (!RiderUtils.getSharedPrefs(getContext())
                    .getBoolean("allow_cash_edit", true)) {
                paymentModeAdapter = new PaymentModeAdapter(getContext(), new ArrayList<PaymentMode>(), isCashMode);
            } else {
                paymentModeAdapter = new PaymentModeAdapter(getContext(), new ArrayList<PaymentMode>());
            }
            rvPayments.setAdapter(paymentModeAdapter);

            fabContainer.setVisibility(View.VISIBLE);

            // Consignment type and reference are shown only for a single consignment; serviceType
            // and codFavourOf are also set only in that case, so with several consignments the DD
            // and cheque dialogs receive null for them.
            if (taskListDatas != null && taskListDatas.size() == 1) {
                Consignment consignment = taskListDatas.get(0);
                serviceType = consignment.getService_type_id();
                if (consignment.getCod_favour_of() != null) {
                    codFavourOf = consignment.getCod_favour_of();
                }
                if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                    if (ConsigmentExtensionKt.isPickup(consignment)) {
                        tvCashPickupConsignmentType.setText(activity.getResources().getString(R.string.fragment_add_pickup_consignment_title).toUpperCase());
                    } else {
                        tvCashPickupConsignmentType.setText(activity.getResources().getString(R.string.tab_text1).toUpperCase());
                    }
                } else {
                    tvCashPickupConsignmentType.setText(activity.getResources().getString(R.string.tab_text1).toUpperCase());
                }
                String referenceNumber = consignment.getReference_number();
                if (referenceNumber != null && !referenceNumber.trim().equalsIgnoreCase("")) {
                    tvCashPickupConsignmentName.setText(referenceNumber);
                } else {
                    tvCashPickupConsignmentName.setVisibility(View.GONE);
                }

            } else {
                tvCashPickupConsignmentType.setVisibility(View.GONE);
                tvCashPickupConsignmentName.setVisibility(View.GONE);
            }
            // A rebuilt view gets the rows collected so far back. On the first view, for a cash
            // collection that is not in self mode, one cash entry for the full total is added at
            // once. Through the add event this sets the subtotal and hides the payment buttons
            // once the total is covered.
            boolean upiRestored = false;
            if (previousAdapter != null) {
                for (PaymentMode mode : previousAdapter.getPaymentModes()) {
                    onPaymentModeEvent(new PaymentModeEvent(1, mode));
                    upiRestored = upiRestored || "upi".equals(mode.getType());
                }
            }
            if (previousAdapter == null && !isSelf && isCashMode) {
                onPaymentModeEvent(new PaymentModeEvent(1, new PaymentMode("cash", totalAmount)));
            } else {
                // The balance is set here without refreshing the footer text, which
                // initializePaymentFooter already set to the full total.
                balanceAmount = (totalAmount - subtotalAmount);
            }

            mposService = MPOSService.getInstance(requireActivity());
            buildGarlafenPayment();
            // Needs getViewLifecycleOwner(), so it must run only after the view exists, as it does
            // here. A restored UPI row is not looked up again, so it is not added twice.
            if (!upiRestored) {
                checkPaymentStatus();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }


    }

    /**
     * Rounds the new subtotal to cents, then derives the balance. For example, 12.3456 becomes
     * 1235 / 100 = 12.35, and with a total of 20 the balance is 7.65. Every event path passes its
     * new subtotal through here, so the fields and the footer text stay consistent.
     */
    private void updateFooterAmountInfo(double subTotal) {
        subTotal = Math.round(subTotal * 100) / (double) 100;
        this.subtotalAmount = subTotal;
        if (isSelf) {
            this.totalAmount = subTotal;
        }
        // Rounded again because subtracting two doubles can leave stray fractions of a cent.
        this.balanceAmount = Math.round((totalAmount - subTotal) * 100) / (double) 100;
        String subTotalStr = String.valueOf(subTotal);
        String balanceAmountStr = String.valueOf(balanceAmount);
        String totalAmountStr = String.valueOf(totalAmount);
        tvPaymentSubtotal.setText(subTotalStr);
        tvPaymentBalance.setText(balanceAmountStr);
        // The net total label changes only in self mode, the one case where totalAmount moves.
        if (isSelf) {
            tvPaymentNetTotal.setText(totalAmountStr);
        }
    }

    /**
     * Totals the COD amount over the consignments and merges their payment-mode configurations to
     * decide which payment buttons appear. Subtotal starts at zero, so both the subtotal and the
     * balance labels are first set from the full total.
     */
    private void initializePaymentFooter() {
        tvPaymentSubtotal.setVisibility(View.VISIBLE);
        tvPaymentBalance.setVisibility(View.VISIBLE);
        tvPaymentNetTotal.setVisibility(View.VISIBLE);
        totalAmount = 0d;
        subtotalAmount = 0d;
        currency = "";
        List<PaymentModeOption> cashPaymentOptions = new ArrayList<>();
        for (Consignment consignment : taskListDatas) {
            if (consignment != null && consignment.getIs_cod()) {
                // A missing COD amount is written back as zero on the shared consignment, so later
                // code reading it sees 0 rather than null.
                if (consignment.getCod_amount() == null) {
                    consignment.setCod_amount(0d);
                }

                // With partial delivery allowed and flagged, only the delivered share of each
                // piece's amount counts toward the total.
                boolean isCheckPartialDelivery = RiderUtils.isAllowPartialDelivery(activity) && consignment.isIs_partial_delivery();

                if (isCheckPartialDelivery)
                    totalAmount += getPieceLevelAmount(consignment);
                else
                    totalAmount += consignment.getCod_amount();

                // The currency of the last COD consignment wins, and it is replaced by "" below if
                // it is null.
                currency = consignment.getCurrency_string();
                PaymentModeOption paymentModeOption = null;
                try {
                    // Looks up configuration by collection mode and service type name first, then
                    // by mode alone, and with no mode uses the lookup with both arguments null. A
                    // failing lookup only skips that consignment's options.
                    if (consignment.getCod_collection_mode() != null) {
                        if (consignment.getService_type_name() != null)
                            paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(consignment.getCod_collection_mode(), consignment.getService_type_name());
                        if (paymentModeOption == null) {
                            paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(consignment.getCod_collection_mode(), null);
                        }
                    } else {
                        paymentModeOption = RiderApplication.getDbHelper().getPaymentModeConfig(null, null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (paymentModeOption != null) {
                    cashPaymentOptions.add(paymentModeOption);
                }
            }
        }

        PaymentModeOption paymentModeOption = new PaymentModeOption();
        // Each option is switched on if any consignment's configuration enables it, so the button
        // set is the union across consignments.
        if (!cashPaymentOptions.isEmpty()) {
            for (PaymentModeOption mode : cashPaymentOptions) {
                if (mode.getOptionCash() != null && mode.getOptionCash()) {
                    paymentModeOption.setOptionCash(mode.getOptionCash());
                }
                if (mode.getOptionCheque() != null && mode.getOptionCheque()) {
                    paymentModeOption.setOptionCheque(mode.getOptionCheque());
                }
                if (mode.getOptionDD() != null && mode.getOptionDD()) {
                    paymentModeOption.setOptionDD(mode.getOptionDD());
                }
                if (mode.getOptionCard() != null && mode.getOptionCard()) {
                    paymentModeOption.setOptionCard(mode.getOptionCard());
                }
                if (mode.getOptionUpi() != null && mode.getOptionUpi()) {
                    paymentModeOption.setOptionUpi(mode.getOptionUpi());
                }
            }
            preparePaymentFab(paymentModeOption);
        } else {

            // With no configuration found, cash, DD, cheque and card are offered; UPI stays off
            // because its flag is left unset.
            paymentModeOption.setOptionCash(true);
            paymentModeOption.setOptionDD(true);
            paymentModeOption.setOptionCheque(true);
            paymentModeOption.setOptionCard(true);
            preparePaymentFab(paymentModeOption);
        }

        if (currency == null) {
            currency = "";
        }

        String totalAmountStr = String.valueOf(totalAmount);
        String subTotalStr = String.valueOf(subtotalAmount);

        tvPaymentNetTotal.setText(totalAmountStr);
        // With multi-currency on, every label is prefixed with the first consignment's currency
        // name.
        if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)) {
            String currencyName = taskListDatas.get(0).getCurrency();
            tvPaymentSubtotal.setText(currencyName + " " + subTotalStr);
            tvPaymentBalance.setText(currencyName + " " + totalAmountStr);
            tvPaymentNetTotal.setText(currencyName + " " + totalAmountStr);
        } else {
            tvPaymentSubtotal.setText(subTotalStr);
            tvPaymentBalance.setText(totalAmountStr);
            tvPaymentNetTotal.setText(totalAmountStr);
        }
        // Stored as text so later screens in the flow can read the amount due from the bulk array.
        fragmentBulkArray.setTotalAmount(totalAmountStr);
    }

    private void showCardType(PaymentModeOption paymentModeOption) {
        if (RiderUtils.shouldCardTypeBeShown()) {
            paymentModeOption.setOptionCard(true);
        }
    }

    public void initializeToolbar() {
        try {
            TextView headerTextView = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout backLayout = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            headerTextView.setText(getString(R.string.cash_pickup_collect_cash_static_text));

            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Hides all five buttons first, then shows each one whose flag is explicitly true; a null flag
     * counts as off.
     */
    public void preparePaymentFab(PaymentModeOption paymentModeOption) {
        fabPaymentCash.setVisibility(View.GONE);
        fabPaymentCheque.setVisibility(View.GONE);
        fabPaymentDD.setVisibility(View.GONE);
        fabCardPayment.setVisibility(View.GONE);
        fabPaymentQR.setVisibility(View.GONE);
        if (paymentModeOption.getOptionCash() != null && paymentModeOption.getOptionCash())
            fabPaymentCash.setVisibility(View.VISIBLE);
        if (paymentModeOption.getOptionCheque() != null && paymentModeOption.getOptionCheque())
            fabPaymentCheque.setVisibility(View.VISIBLE);
        if (paymentModeOption.getOptionDD() != null && paymentModeOption.getOptionDD())
            fabPaymentDD.setVisibility(View.VISIBLE);
        if (paymentModeOption.getOptionCard() != null && paymentModeOption.getOptionCard())
            fabCardPayment.setVisibility(View.VISIBLE);
        if (paymentModeOption.getOptionUpi() != null && paymentModeOption.getOptionUpi())
            fabPaymentQR.setVisibility(View.VISIBLE);
    }

    /**
     * The result comes back asynchronously through the PaymentModuleCallback methods, where
     * onPaymentSuccess adds a "upi" row.
     */
    @OnClick(R.id.fabPaymentQR)
    public void onFabPaymentUPIClick() {
        if (garlafenPayment == null) buildGarlafenPayment();
        garlafenPayment.invokeV1PaymentFlow(requireActivity());
    }

    @OnClick(R.id.fabPaymentDD)
    public void onFabPaymentDdClick() {
        PaymentDdDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabPaymentCard)
    public void onFabPaymentCardClick() {
        // When the card type option is on, card is recorded by hand in the cash details dialog
        // under type "card"; otherwise payment goes through the card terminal.
        if (RiderUtils.shouldCardTypeBeShown()) {
            PaymentCashDetailsDialog.newInstance(null, balanceAmount, isSelf, "card").show(getChildFragmentManager());
            fabPaymentModeOptionsView.collapse();
        } else {
            // When no terminal is connected, the user picks one from the device list and must tap
            // the card button again, since no sale is started after connecting.
            if (mposService.isDeviceConnected()) {
                triggerSaleTransaction(balanceAmount);
            } else {
                checkForBluetoothPermission();
            }
            fabPaymentModeOptionsView.collapse();
        }
    }

    private void triggerSaleTransaction(Double balanceAmount) {
        try {
            // A zero or negative balance means nothing is left to charge, so no terminal request
            // is sent.
            if (balanceAmount == null || balanceAmount <= 0) {
                Toast.makeText(getActivity(), "Invalid Amount", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fill the amount (without decimal separators) and command into the terminal's request template
        String transactionRequestXML = "<TransactionRequest><Command></Command><Amount></Amount><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>"
                .replaceAll("<Amount></Amount>", "<Amount>" + df.format(balanceAmount).replace(".", "").replace(",", "")
                        .replace("\u066b", "") + "</Amount>")
                .replaceAll("<Command></Command>", "<Command>" + TransactionType.SALE + "</Command>");
        // For a balance of 125.5, df gives "125.50", and stripping the separator puts 12550 in the
        // Amount element. The result arrives in onComplete or onFailed.
        MPOSService.getInstance(activity).startTransaction(transactionRequestXML, this);
    }

    private void checkForBluetoothPermission() {
        try {
            String[] permissions = {"android.permission.BLUETOOTH_CONNECT"};
            // Once the permission is granted, the device list is shown so a terminal can be
            // connected.
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 must match the check in onRequestPermissionsResult, which then
                // opens the device list.
                requestPermissions(
                        permissions,
                        123
                );
            } else {
                mposService.showDeviceListDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because exactly one permission is requested.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mposService.showDeviceListDialog();
        }
    }

    @OnClick(R.id.fabPaymentCheque)
    public void onFabPaymentChequeClick() {
        PaymentChequeDetailsDialog.newInstance(null, balanceAmount, isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @OnClick(R.id.fabPaymentCash)
    public void onFabPaymentCashClick() {
        PaymentCashDetailsDialog.newInstance(null, balanceAmount, isSelf, "cash").show(getChildFragmentManager());
        fabPaymentModeOptionsView.collapse();
    }

    @Override
    public void onDestroyView() {
        try {

            if (unbinder != null) {
                unbinder.unbind();
            }
            // Registration must end with the view, since events update views that are unbound
            // here.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Returns the fragment's tag after removing it, or an empty string when it is not visible.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_cash_pickup_tag);
        } else {
            return "";
        }
    }

    // Event types: 1 = add, 2 = delete, 3 = edit, 4 = update
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentModeEvent(PaymentModeEvent event) {
        // Every case recomputes the footer through updateFooterAmountInfo. The delete case only
        // corrects the totals; this handler does not remove the row from the adapter.
        switch (event.getEventType()) {
            case 1: {
                paymentModeAdapter.addPaymentMode(event.getPaymentMode());
                updateFooterAmountInfo(subtotalAmount + event.getPaymentMode().getAmount());
                // Once rows cover the total, the buttons are hidden so no more can be added; self
                // mode keeps them, since its total grows with each row.
                if ((subtotalAmount >= totalAmount && fabContainer.getVisibility() == View.VISIBLE && !isSelf)) {
                    fabContainer.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                updateFooterAmountInfo(subtotalAmount - event.getPaymentMode().getAmount());
                // Removing an amount can reopen a balance, so the buttons come back; in self mode
                // they are always shown.
                if ((subtotalAmount < totalAmount && fabContainer.getVisibility() == View.GONE) || isSelf) {
                    fabContainer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3: {
                editPaymentViewPosition = event.getPosition();
                editPreviousPaymentAmount = event.getPaymentMode().getAmount();
                switch (event.getPaymentMode().getType()) {
                    case "cash": {
                        // The dialog's limit is the current balance plus the row's own amount.
                        // With a total of 500, a subtotal of 400 and an edited row of 150, the
                        // limit is 500 + (150 - 400) = 250, which is the 100 still owed plus 150.
                        // Row types other than cash, dd and cheque open no dialog.
                        PaymentCashDetailsDialog.newInstance(event.getPaymentMode(), totalAmount + (editPreviousPaymentAmount - subtotalAmount), isSelf, "cash").show(getChildFragmentManager());
                        break;
                    }
                    case "dd": {
                        PaymentDdDetailsDialog.newInstance(event.getPaymentMode(), totalAmount + (editPreviousPaymentAmount - subtotalAmount), isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
                        break;
                    }
                    case "cheque": {
                        PaymentChequeDetailsDialog.newInstance(event.getPaymentMode(), totalAmount + (editPreviousPaymentAmount - subtotalAmount), isSelf, serviceType, codFavourOf).show(getChildFragmentManager());
                        break;
                    }
                }
                break;
            }
            case 4: {
                // Replaces the row at the position saved by the edit event. With a subtotal of
                // 400, a previous amount of 150 and a new amount of 100, the new subtotal is 400 -
                // 150 + 100 = 350.
                paymentModeAdapter.updatePaymentMode(event.getPaymentMode(), editPaymentViewPosition);
                updateFooterAmountInfo((subtotalAmount - editPreviousPaymentAmount) + event.getPaymentMode().getAmount());
                if ((subtotalAmount < totalAmount && fabContainer.getVisibility() == View.GONE) || isSelf) {
                    fabContainer.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }


    @OnClick({R.id.ll_cash_pickup_header, R.id.ll_cash_pickup_detail, R.id.btn_cash_collected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cash_collected:

                // Proceeds when the rows cover the total, or below that only if partial COD is
                // allowed; otherwise a snackbar asks for the remaining payment.
                if (subtotalAmount >= totalAmount) {
                    Bundle nextScreenBundle = new Bundle();
                    nextScreenBundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(taskListDatas.get(0)));

                    fragmentBulkArray.setPayment_details(paymentModeAdapter.getPaymentModes());
                    // The next screen is loaded only for the "delivered" or "pickup_completed"
                    // statuses, and both use the DELIVERED transition. For any other status the
                    // rows are saved and the screen stays.
                    if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered")
                            || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                        Screens screenToLoad = StateMachine.nextScreenToLoad(Screens.PAYMENT_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, nextScreenBundle);
                        ScreenLoader.loadNextScreen(activity, screenToLoad);
                    }
                } else if (RiderUtils.getSharedPrefs(activity).getBoolean("ALLOW_PARTIAL_COD", false)) {
                    Bundle nextScreenBundle = new Bundle();
                    nextScreenBundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(taskListDatas.get(0)));

                    fragmentBulkArray.setPayment_details(paymentModeAdapter.getPaymentModes());
                    if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered")
                            || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                        Screens screenToLoad = StateMachine.nextScreenToLoad(Screens.PAYMENT_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, nextScreenBundle);
                        ScreenLoader.loadNextScreen(activity, screenToLoad);
                    }
                } else {
                    if (getView() != null && getView().getRootView() != null)
                        RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_completion_pending), Snackbar.LENGTH_LONG);
                }
                // Logged on every press of the collect button, whether or not the flow moved on.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payment_collected", " cash collected");
                    ((RiderActivity) getActivity()).eventLog("payment_collected", bundle);
                }

                break;
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name and class to the hosting activity.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Collect Payment", "PaymentFragment");
        }
    }

    /**
     * Sums each piece's COD amount in proportion to its delivered quantity. Pieces are matched by
     * index between the detail list and the status list, and quantities are parsed from strings.
     */
    private double getPieceLevelAmount(Consignment consignment) {
        double amount = 0d;
        ArrayList<PieceObject> pieceDetails = consignment.getPieces_detail();
        ArrayList<PieceObject> pieceStatuses = consignment.getPiece_status_list();
        for (int i = 0; i < consignment.getPieces_detail().size(); i++) {
            PieceObject detailPieceObject = pieceDetails.get(i);
            PieceObject statusPieceObject = pieceStatuses.get(i);

            double codAmount = detailPieceObject.getCod_amount();

            // Pieces with no positive COD amount add nothing.
            if (codAmount > 0) {
                int totalQty = Integer.parseInt(detailPieceObject.getQuantity());
                int deliveredQty = Integer.parseInt(statusPieceObject.getQuantity());

                int undeliveredQty = totalQty - deliveredQty;
                // For a piece of 300 with 3 ordered and 2 delivered, 300 / 3 * 2 = 200 is counted;
                // when all are delivered the full amount counts.
                if (undeliveredQty > 0) {
                    codAmount = codAmount / totalQty * deliveredQty;
                } else if (undeliveredQty != 0) {
                    continue;
                }
                amount = amount + codAmount;
            }
        }
        return amount;
    }


    @Override
    public void onComplete(int status, String message, Object result) {
        // The result is the terminal's response XML; the parsed map supplies the RRN and card
        // scheme stored on the new row.
        String paymentResponseXML = (String) result;
        HashMap<String, String> transactionDetails = mposService.parseTransactionResponse(paymentResponseXML);
        String rrn = transactionDetails.get("RRN");
        String cardScheme = transactionDetails.get("CardSchemeEnglish");
        Toast.makeText(activity, "Payment processed successfully", Toast.LENGTH_SHORT).show();
        // Posting through EventBus delivers the add event on the main thread, where
        // onPaymentModeEvent updates views. The row records the balance at the time of the
        // callback as the amount charged.
        EventBus.getDefault().post(new PaymentModeEvent(1, new PaymentMode("card", balanceAmount, transactionDetails.toString(), rrn, "" + cardScheme)));
    }

    @Override
    public void onFailed(int status, String message) {
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Built once and reused. The request carries the first consignment's reference number and its
     * own COD amount rather than totalAmount; with no consignments, get(0) throws.
     */
    private void buildGarlafenPayment() {
        if (garlafenPayment == null) {
            garlafenPayment = new GarlafenPayment.Builder().paymentModuleCallback(this).transactionRequest(new TransactionRequest("", taskListDatas.get(0).getReference_number(), String.valueOf(taskListDatas.get(0).getCod_amount()))).build();
        }
    }

    private void checkPaymentStatus() {
        if (garlafenPayment == null) buildGarlafenPayment();
        // Uses the view's lifecycle owner, so it can only be called while the view exists.
        garlafenPayment.checkPaymentStatus(getViewLifecycleOwner());
    }

    @Override
    public void onPaymentSuccess(TransactionResponse transactionResponse) {
        // Adds a "upi" row for the amount reported by the payment module; an amount that is not
        // numeric throws NumberFormatException.
        onPaymentModeEvent(new PaymentModeEvent(1, new PaymentMode("upi", Double.parseDouble(transactionResponse.getAmount()))));
    }

    @Override
    public void onPaymentFailure(TransactionResponse transactionResponse) {
        Toast.makeText(activity, "Payment failure", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentPending(TransactionResponse transactionResponse) {

    }

    @Override
    public PaymentStatusResponse fetchPaymentInformation() {
        return null;
    }

    @Override
    public void onPaymentExpired() {

    }

    @Override
    public void onPaymentCreated(TransactionResponse transactionResponse) {

    }
}
