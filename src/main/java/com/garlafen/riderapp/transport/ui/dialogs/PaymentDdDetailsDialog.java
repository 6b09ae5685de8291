/*
 * Collects demand-draft payment details (amount, number, date, bank and in-favour-of name) in a
 * dialog fragment and publishes them as a PaymentModeEvent on the default EventBus. newInstance
 * packs the arguments into a Bundle and onCreate reads them back. onViewCreated then prefills the
 * favour-of field before init fills the bank spinner, restores an existing PaymentMode for editing
 * and prepares the date picker. The picker and spinner callbacks set the date and bank fields,
 * which isFormDataValid reads; onAddClick needs that check to pass before it posts an add or edit
 * event and dismisses.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.events.PaymentModeEvent;
import com.garlafen.riderapp.transport.models.Bank;
import com.garlafen.riderapp.transport.models.PaymentMode;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentDdDetailsDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.spinnerBankName)
    Spinner spinnerBankName;
    @BindView(R.id.etEnterDDAmount)
    EditText etEnterDDAmount;
    @BindView(R.id.etEnterDDNumber)
    EditText etEnterDDNumber;
    @BindView(R.id.tvDdDate)
    TextView tvDdDate;
    @BindView(R.id.etEnterFavourOfName)
    EditText etEnterFavourOfName;

    private Unbinder unbinder;
    /**
     * DD date chosen in the picker or restored from paymentMode; it stays null until one is set,
     * and null fails validation.
     */
    private Date date;
    /**
     * Amount still to be collected; it caps the entered amount unless isSelf is true.
     */
    private double amountLeft;
    /**
     * Bank behind the current spinner row; null while the placeholder row is selected.
     */
    private Bank bank;
    private ArrayAdapter<String> bankListAdapter;
    /**
     * Non-null when an existing payment mode is being edited; it prefills the form and turns the
     * posted event into an edit.
     */
    private PaymentMode paymentMode;
    private DatePickerDialog datePickerDialog;
    private boolean isSelf;
    private String serviceType;
    private String favourOf;

    /**
     * Arguments go into the fragment's Bundle so the framework can restore them when it recreates
     * the fragment; the PaymentMode key is left out when there is none, so onCreate reads back
     * null.
     */
    public static PaymentDdDetailsDialog newInstance(PaymentMode paymentMode, double amountLeft, boolean isSelf, String serviceType, String favourOf) {

        PaymentDdDetailsDialog paymentDdDetailsDialog = new PaymentDdDetailsDialog();

        Bundle bundle = new Bundle();
        bundle.putDouble("payment_amount_left", amountLeft);
        bundle.putBoolean("payment_is_self", isSelf);
        bundle.putString("service_type", serviceType);
        bundle.putString("cod_favour_of", favourOf);

        if (paymentMode != null) {
            bundle.putSerializable("PaymentMode", paymentMode);
        }

        paymentDdDetailsDialog.setArguments(bundle);
        return paymentDdDetailsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentMode = (PaymentMode) bundle.getSerializable("PaymentMode");
            amountLeft = bundle.getDouble("payment_amount_left");
            isSelf = bundle.getBoolean("payment_is_self");
            serviceType = bundle.getString("service_type");
            favourOf = bundle.getString("cod_favour_of");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_fragment_dd_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // A non-empty stored in-favour-of name locks the field to that name for the FOD service
        // type. For other service types, or when nothing is stored, a non-empty favourOf argument
        // prefills an editable field. When a name is stored, the type is not FOD and favourOf is
        // empty, the field keeps its layout state.
        if (!RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", "").equals("")) {
            if (serviceType != null && serviceType.equalsIgnoreCase(getString(R.string.service_type_fod))) {
                etEnterFavourOfName.setEnabled(false);
                etEnterFavourOfName.setText(RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of", ""));
            } else {
                if (favourOf != null && !favourOf.equals("")) {
                    etEnterFavourOfName.setText(favourOf);
                    etEnterFavourOfName.setEnabled(true);
                }
            }
        } else {
            if (favourOf != null && !favourOf.equals("")) {
                etEnterFavourOfName.setText(favourOf);
                etEnterFavourOfName.setEnabled(true);
            } else {
                etEnterFavourOfName.setEnabled(true);
            }
        }

        // init runs after the prefill, so a favour-of name from paymentMode overwrites the text
        // set above, even in a locked field.
        init();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty RelativeLayout only gives the dialog a content view, and DialogFragment
        // replaces it with the view from onCreateView. The transparent, full-width window lets the
        // layout's own background show, and touches outside do not cancel.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void init() {
        // Banks are sorted by name, ignoring case, so the spinner lists them alphabetically.
        final List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        List<String> bankNames = new ArrayList<>();
        Collections.sort(bankList, new Comparator<Bank>() {
            @Override
            public int compare(Bank o1, Bank o2) {
                return o1.getBankName().compareToIgnoreCase(o2.getBankName());
            }
        });
        if (bankList != null) {
            for (Bank b : bankList) {
                if (b != null && b.getBankName() != null) {
                    bankNames.add(b.getBankName());
                }
            }
        }

        // Row 0 is the select-bank placeholder, so spinner position p maps to bankList index p -
        // 1; this holds only while bankNames has one entry per bank, in bankList's order.
        bankNames.add(0, getResources().getString(R.string.payment_details_select_bank));
        bankListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, bankNames);
        spinnerBankName.setAdapter(bankListAdapter);
        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder clears bank, so validation asks for one again.
                if (position > 0 && bankList != null) {
                    bank = bankList.get(position - 1);
                } else {
                    bank = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (paymentMode != null) {

            if (paymentMode.getAmount() != null) {
                etEnterDDAmount.setText(String.valueOf(paymentMode.getAmount()));
            }

            date = paymentMode.getDate();

            if (date != null) {
                // Calendar.MONTH is zero-based, so it is shown plus one but passed to the picker
                // unchanged.
                final Calendar cal = GregorianCalendar.getInstance();
                cal.setTime(date);
                final int day = cal.get(Calendar.DAY_OF_MONTH);
                final int month = cal.get(Calendar.MONTH);
                final int year = cal.get(Calendar.YEAR);

                tvDdDate.setText(day + "/" + (month + 1) + "/" + year);
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), day, month, year, this);
                // The max date is now plus one hour (3600000 ms), so later days cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
            }

            if (paymentMode.getCheckNumber() != null) {
                etEnterDDNumber.setText(paymentMode.getCheckNumber());
            }

            if (paymentMode.getFavorOf() != null) {
                etEnterFavourOfName.setText(paymentMode.getFavorOf());
            }

            // searchIndex looks up the stored bank name among the spinner labels, and -1 is
            // treated as not found; the index counts the placeholder row, hence pos - 1 for
            // bankList.
            int pos = RiderUtils.searchIndex(bankNames, paymentMode.getBankName());

            if (pos != -1 && bankList != null) {
                spinnerBankName.setSelection(pos);
                bank = bankList.get(pos - 1);
            }
        }

        // Without a stored date the picker is built with the helper's defaults, so
        // datePickerDialog is non-null after every init and onDdDateClick can show it.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
        }
    }

    /**
     * Removing any dialog already shown under this tag in the same transaction keeps one copy on
     * screen. show commits the transaction, and the back stack entry lets Back remove it.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment_payment_dd_details");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, "fragment_payment_dd_details");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a snackbar on the
     * root view and returns false; if the view is gone the snackbar is skipped, but the result is
     * still false. Empty and unparsable amounts share one message.
     */
    private boolean isFormDataValid() {

        if (etEnterDDAmount.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_amount), Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        try {
            Double.valueOf(etEnterDDAmount.getText().toString());
        } catch (NumberFormatException e) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_amount), Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        // When editing, the amount may exceed the existing one by up to amountLeft: an existing
        // 500 with 200 left accepts 650 and rejects 750. A new entry may not exceed amountLeft.
        // Either cap is lifted when isSelf is true.
        if (paymentMode != null) {
            if (Double.valueOf(etEnterDDAmount.getText().toString()) > paymentMode.getAmount()) {
                if (Double.valueOf(etEnterDDAmount.getText().toString()) > paymentMode.getAmount() + amountLeft && !isSelf) {
                    if (getView() != null && getView().getRootView() != null) {
                        RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                    }
                    return false;
                }
            }
        } else {
            if (Double.valueOf(etEnterDDAmount.getText().toString()) > amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
                }
                return false;
            }
        }

        if (etEnterDDNumber.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_dd_number), Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        if (date == null) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_date), Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        if (bank == null) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_bank), Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        if (etEnterFavourOfName.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_dd_empty_favor_of), Snackbar.LENGTH_SHORT);
            }
            return false;
        }

        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like GregorianCalendar's, so they pass straight
        // through; the stored Date is local midnight of the chosen day.
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        tvDdDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.tvDdDate)
    public void onDdDateClick() {
        datePickerDialog.show();
    }

    @OnClick(R.id.btCancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btAdd)
    public void onAddClick() {
        // bank is non-null here because validation checked it. The event is posted only when a
        // subscriber exists, but the dialog dismisses on any valid form.
        if (isFormDataValid()) {
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                // 1 adds a new payment mode, 4 edits the existing one
                int paymentModeEventType = PaymentModeEvent.EVENT_TYPE_ADD;
                if (paymentMode != null) {
                    paymentModeEventType = PaymentModeEvent.EVENT_TYPE_EDITED;
                }
                EventBus.getDefault().post(new PaymentModeEvent(
                        paymentModeEventType, new PaymentMode(
                        "dd",
                        Double.valueOf(etEnterDDAmount.getText().toString()),
                        date, bank.getBankName(),
                        etEnterFavourOfName.getText().toString(),
                        etEnterDDNumber.getText().toString()
                )
                ));
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields and click listeners before the view is destroyed;
        // unbinder is null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
