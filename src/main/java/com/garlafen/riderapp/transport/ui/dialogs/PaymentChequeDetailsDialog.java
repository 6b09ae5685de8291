/*
 * Collects a cheque payment's amount, cheque number, date, bank and payee name in a dialog,
 * optionally prefilled from an existing PaymentMode, and posts a PaymentModeEvent on the default
 * EventBus once the form passes validation. newInstance packs the inputs into the fragment
 * arguments, which onCreate reads back into fields. onViewCreated binds the views, decides the
 * payee field's text and editability, and then calls init, which fills the bank spinner and
 * prefills the form. The selected bank, the picked date and the date picker sit in fields shared
 * by init, the listeners, onDateSet and isFormDataValid, so init must run after binding because it
 * writes to bound views.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

/**
 * The dialog itself is the date listener, so dates picked in datePickerDialog arrive in onDateSet
 * and update the shared date field.
 */
public class PaymentChequeDetailsDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.spinnerBankName) Spinner spinnerBankName;
    @BindView(R.id.etEnterChequeAmount) EditText etEnterChequeAmount;
    @BindView(R.id.etEnterCheckNumber) EditText etEnterCheckNumber;
    @BindView(R.id.etEnterFavourOfName) EditText etEnterFavourOfName;
    @BindView(R.id.tvChequeDate) TextView tvChequeDate;

    /**
     * Created in init, seeded with the existing payment's date when there is one and with the
     * utility's defaults otherwise; shown by onChequeDateClick.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Stays null until an existing payment supplies a date or the user picks one, and validation
     * rejects the form while it is null.
     */
    private Date date;

    private PaymentMode paymentMode;
    /**
     * Upper bound for the entered amount when isSelf is false; in edit mode it is added to the
     * existing payment's amount.
     */
    private double amountLeft;
    private boolean isSelf;
    private Unbinder unbinder;
    /**
     * Tracks the spinner selection and is set back to null whenever the placeholder row is chosen.
     */
    private Bank bank;
    private ArrayAdapter<String> bankListAdapter;
    private String serviceType;
    private String favourOf;

    /**
     * The argument keys here must match those read in onCreate. A null paymentMode is not stored,
     * so onCreate reads null back and the dialog works in add mode rather than edit mode.
     */
    public static PaymentChequeDetailsDialog newInstance(PaymentMode paymentMode, double amountLeft, boolean isSelf, String serviceType, String favourOf) {

        final PaymentChequeDetailsDialog paymentChequeDetailsDialog = new PaymentChequeDetailsDialog();
        final Bundle args = new Bundle();
        args.putDouble("payment_amount_left", amountLeft);
        args.putBoolean("payment_is_self", isSelf);
        args.putString("service_type",serviceType);
        args.putString("cod_favour_of",favourOf);
        if (paymentMode != null) {
            args.putSerializable("PaymentMode", paymentMode);
        }
        paymentChequeDetailsDialog.setArguments(args);
        return paymentChequeDetailsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
       // With no arguments the fields keep their defaults: amountLeft 0, isSelf false, paymentMode
       // null.
       Bundle extras = getArguments();
        if (extras != null) {
            paymentMode = (PaymentMode) extras.getSerializable("PaymentMode");
            amountLeft = extras.getDouble("payment_amount_left");
            isSelf = extras.getBoolean("payment_is_self");
            serviceType = extras.getString("service_type");
            favourOf = extras.getString("cod_favour_of");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_fragment_cheque_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view access; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // When the shared preference "in_favour_of" is non-empty and the service type matches the
        // FOD string, the payee field is locked to that preference. Otherwise a non-empty favourOf
        // argument is prefilled and left editable. With the preference set, a non-FOD service and
        // an empty favourOf, the field is left as the layout defines it.
        if(!RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of","").equals("")) {
            if (serviceType!=null && serviceType.equalsIgnoreCase(getString(R.string.service_type_fod))) {
                etEnterFavourOfName.setEnabled(false);
                etEnterFavourOfName.setText(RiderUtils.getSharedPrefs(getContext()).getString("in_favour_of",""));
            } else if(favourOf!=null && !favourOf.equals("")){
                etEnterFavourOfName.setText(favourOf);
                etEnterFavourOfName.setEnabled(true);
            }


        }else{
            if(favourOf!=null && !favourOf.equals("")){
                etEnterFavourOfName.setText(favourOf);
                etEnterFavourOfName.setEnabled(true);
            }else{
                etEnterFavourOfName.setEnabled(true);
            }
        }
        // init runs after the payee prefill, so an existing payment's favour-of value overwrites
        // whatever was set above.
        init();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty layout is only a placeholder content view; the transparent background and
        // full-width, wrap-content window let the inflated layout control how the dialog looks.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Touches outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void init() {

        String bank_selection ;
        List<Bank> bankList = RiderUtils.loadBanksSeedData(getContext());
        List <String> bankListName = new ArrayList<String>();

        // The sort order is what the spinner shows, and the selection listener maps spinner
        // position p to bankList.get(p - 1), so both lists must keep the same order.
        Collections.sort(bankList, new Comparator<Bank>() {
            @Override
            public int compare(Bank obj1, Bank obj2) {
                return obj1.getBankName().compareToIgnoreCase(obj2.getBankName());
            }
        });

        if(bankList!=null){
            for ( Bank bank : bankList){

                if(bank!=null && bank.getBankName()!=null){

                    bankListName.add(bank.getBankName());
                }

            }

        }

        bank_selection = getResources().getString(R.string.payment_details_select_bank);

        // With the placeholder at 0, the first sorted bank sits at spinner position 1 and maps to
        // bankList index 0.
        bankListName.add(0,bank_selection);


        bankListAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_bank_list_item, bankListName);
        spinnerBankName.setAdapter(bankListAdapter);
        spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // position 0 is the "select bank" placeholder, so banks are shifted by one
                if (position > 0 && bankList != null) {
                    bank = bankList.get(position - 1);
                } else {
                    bank = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Edit mode: each field is prefilled only when the existing payment has a value for it.
        if (paymentMode != null) {
            if(paymentMode.getAmount()!=null)  {
                etEnterChequeAmount.setText((String.valueOf(paymentMode.getAmount())));
            }
            date = paymentMode.getDate();
            if(date!=null) {
                Calendar cal= GregorianCalendar.getInstance();
                cal.setTime(date);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so month index 0 is displayed as 1, while the
                // picker below receives the raw zero-based month.
                tvChequeDate.setText((day) + "/" + (month + 1) + "/" + year);
                // Seeding the picker with the stored date makes it open on that date instead of
                // the default.
                datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), day, month, year, this);
            }
            if(paymentMode.getCheckNumber()!=null) {
                etEnterCheckNumber.setText(paymentMode.getCheckNumber());
            }
            if(paymentMode.getFavorOf()!=null) {
                etEnterFavourOfName.setText(paymentMode.getFavorOf());
            }
            // The index comes from bankListName, where the placeholder sits at 0. So bankIndex - 1 is
            // the matching position in bankList.
            int bankIndex =  RiderUtils.searchIndex(bankListName,paymentMode.getBankName());
            if(bankIndex !=-1 && bankList!=null) {

                spinnerBankName.setSelection(bankIndex);
                bank = bankList.get(bankIndex-1);
            }
        }

        // Guarantees a picker exists for onChequeDateClick when no stored date was available.
        if(datePickerDialog==null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);
        }
    }

    /**
     * Removes any dialog already registered under the same tag before showing, so two cheque
     * dialogs are not stacked; the back-stack entry lets the back button pop this one.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_payment_check_details");
        if (previousFragment != null) {
            fragmentTransaction.remove(previousFragment);
        }
        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, "fragment_payment_check_details");
    }

    /**
     * Double.valueOf also accepts forms such as "1e3" or "NaN" and trims surrounding whitespace,
     * so those count as parsable.
     */
    private boolean isAmountParsable(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is reported in a snackbar;
     * when the view is gone the snackbar is skipped but false is still returned. Add mode and edit
     * mode differ only in how the amount limit is computed.
     */
    private boolean isFormDataValid() {

        if (etEnterChequeAmount.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_amount), Snackbar.LENGTH_SHORT);
            }
            return false;
        } else if (!isAmountParsable(etEnterChequeAmount.getText().toString())) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_amount), Snackbar.LENGTH_SHORT);
            }
            return false;
        } else if (paymentMode != null) {
            // In edit mode the amount is rejected, unless isSelf, when it exceeds both the
            // existing amount and the existing amount plus amountLeft. For example, with an
            // existing 500 and amountLeft 200, 650 passes and 750 fails.
            if (Double.valueOf(etEnterChequeAmount.getText().toString()) > paymentMode.getAmount() && Double.valueOf(etEnterChequeAmount.getText().toString()) > paymentMode.getAmount() + amountLeft && !isSelf) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + paymentMode.getAmount(), Snackbar.LENGTH_SHORT);
                }
                return false;
            } else if (etEnterCheckNumber.getText().toString().isEmpty()) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_cheque_number), Snackbar.LENGTH_SHORT);
                }
                return false;
            } else if (date == null) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_date), Snackbar.LENGTH_SHORT);
                }
                return false;
            } else if (bank == null) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_bank), Snackbar.LENGTH_SHORT);
                }
                return false;
            } else if (etEnterFavourOfName.getText().toString().isEmpty()) {
                if (getView() != null && getView().getRootView() != null) {
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_favor_of), Snackbar.LENGTH_SHORT);
                }
                return false;
            }
        } else if (Double.valueOf(etEnterChequeAmount.getText().toString()) > amountLeft  && !isSelf) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
            }
            return false;
        } else if (etEnterCheckNumber.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_cheque_number), Snackbar.LENGTH_SHORT);
            }
            return false;
        } else if (date == null) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_date), Snackbar.LENGTH_SHORT);
            }
            return false;
        } else if (bank == null) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_bank), Snackbar.LENGTH_SHORT);
            }
            return false;
        }
        else if (etEnterFavourOfName.getText().toString().isEmpty()) {
            if (getView() != null && getView().getRootView() != null) {
                RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cheque_empty_favor_of), Snackbar.LENGTH_SHORT);
            }
            return false;
        }
        return true;

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // GregorianCalendar uses the same zero-based month as the picker, so the value is passed
        // through unchanged; the resulting time is midnight of that day.
        date = new GregorianCalendar(year, month, day).getTime();
        tvChequeDate.setText((day) + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.tvChequeDate)
    public void onChequeDateClick() {
        // The picker is never null here once init has run.
        datePickerDialog.show();
    }

    @OnClick(R.id.btCancel)
    public void onCancelClick() {
        PaymentChequeDetailsDialog.this.dismiss();
    }

    @OnClick(R.id.btAdd)
    public void onAddClick() {
        // The event is posted only when something subscribes to PaymentModeEvent, but a valid form
        // dismisses the dialog either way. Validation guarantees that bank and date are non-null
        // and that the amount parses.
        if (isFormDataValid()) {
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                // 4 updates an existing payment mode, 1 adds a new one
                final int eventType = (paymentMode != null) ? PaymentModeEvent.EVENT_TYPE_EDITED : PaymentModeEvent.EVENT_TYPE_ADD;
                EventBus.getDefault().post(new PaymentModeEvent(eventType, new PaymentMode("cheque", Double.valueOf(etEnterChequeAmount.getText().toString()), date,bank.getBankName(), etEnterFavourOfName.getText().toString(), etEnterCheckNumber.getText().toString())));
            }
            PaymentChequeDetailsDialog.this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The guard covers a view that was destroyed before binding happened; unbinding clears the
        // bound view fields and their click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


}
