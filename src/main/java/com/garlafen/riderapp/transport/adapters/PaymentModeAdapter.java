/*
 * Shows a list of payment entries, one row per payment mode, and lets the user reopen or remove
 * each one. A row's icon, label, bank-name visibility and delete icon depend on the mode's type
 * string. Tapping a row posts a repopulate event with the entry and its index. Tapping the delete
 * icon asks for confirmation before deletePaymentMode removes the entry and posts a remove event.
 * Events are posted on the default EventBus only when something subscribes to PaymentModeEvent.
 * The list is held by reference and edited in place by the add, update and delete methods, each of
 * which sends the matching RecyclerView change notice.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.events.PaymentModeEvent;
import com.garlafen.riderapp.transport.models.PaymentMode;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.PaymentModeHolder> {
    private ArrayList<PaymentMode> paymentModes = null;
    private Context context = null;
    /**
     * Only one delete confirmation is tracked, and opening another dismisses the one still
     * showing.
     */
    private AlertDialog deletePaymentAlert = null;
    /**
     * Set only by the three-argument constructor. Together with the allow_cash_edit preference, it
     * decides whether cash rows can be deleted.
     */
    private boolean isCashMode;

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> paymentModes) {
        this.context = context;
        this.paymentModes = paymentModes;
    }

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> paymentModes, boolean isCashMode) {
        this.context = context;
        this.paymentModes = paymentModes;
        this.isCashMode = isCashMode;
    }

    @Override
    public PaymentModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        try {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return new PaymentModeHolder(mView);
    }

    @Override
    public void onBindViewHolder(PaymentModeHolder holder, final int position) {
        try {
            // Resetting first makes the delete icon visible again, since a recycled holder may
            // have hidden it for a cash or UPI row.
            holder.clear();

            final PaymentMode paymentMode = paymentModes.get(position);
            // Type strings are matched exactly and case-sensitively. An unknown type leaves the
            // row as clear() left it. A null type throws here and is caught, so the row stays
            // cleared and gets no click listeners.
            switch (paymentMode.getType()) {
                case "cash":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("cash".toUpperCase());
                    holder.icon.setImageResource(R.drawable.money_21);
                    // Cash rows lose the delete icon only in cash mode when allow_cash_edit is
                    // false. A missing preference counts as true, so deletion stays allowed by
                    // default.
                    if (!RiderUtils.getSharedPrefs(context).getBoolean("allow_cash_edit", true) && isCashMode)
                        holder.delete.setVisibility(View.GONE);
                    break;

                case "card":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("card".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_baseline_credit_card_24);
                    break;

                case "cheque":
                    // Cheque and DD rows show the bank name, while the other types hide it.
                    holder.bankName.setVisibility(View.VISIBLE);
                    holder.bankName.setText(paymentMode.getBankName());
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("cheque".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_cheque);
                    break;

                case "dd":
                    holder.bankName.setVisibility(View.VISIBLE);
                    holder.bankName.setText(paymentMode.getBankName());
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("dd".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_dd);
                    break;
                case "upi":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("upi".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_cash);
                    // UPI rows never offer delete.
                    holder.delete.setVisibility(View.GONE);
                    break;
            }

            holder.itemMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf finds the entry by equals at click time, so the posted index
                    // reflects any adds or removals made since this row was bound.
                    if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                        // item click event
                        EventBus.getDefault().post(new PaymentModeEvent(PaymentModeEvent.EVENT_TYPE_REPOPULATE, paymentMode, paymentModes.indexOf(paymentMode)));
                    }
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveConfirmationPopup(paymentMode);
                }

                private void showRemoveConfirmationPopup(final PaymentMode paymentMode) {
                    // A dialog still open from an earlier tap is closed before the new one is
                    // built.
                    if (deletePaymentAlert != null && deletePaymentAlert.isShowing())
                        deletePaymentAlert.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.payment_delete_mode_message));
                    builder.setTitle(context.getString(R.string.payment_delete_mode_title));
                    builder.setPositiveButton(context.getString(R.string.payment_delete_mode_button_yes), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Only the positive button removes the entry; the negative button just
                            // closes the dialog.
                            deletePaymentMode(paymentMode);
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton(context.getString(R.string.payment_delete_mode_button_no), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    deletePaymentAlert = builder.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    class PaymentModeHolder extends RecyclerView.ViewHolder {
        private View itemMainView;
        private ImageView icon;
        private TextView bankName;
        private TextView subtitle;
        private TextView amount;
        private ImageView delete;

        private PaymentModeHolder(View itemView) {
            super(itemView);

            itemMainView = itemView.findViewById(R.id.itemMainView);
            icon = itemView.findViewById(R.id.iv_row_payment_icon);
            bankName = itemView.findViewById(R.id.tv_row_payment_bank_name);
            amount = itemView.findViewById(R.id.tv_row_payment_amount);
            subtitle = itemView.findViewById(R.id.tv_row_payment_subtitle);
            delete = itemView.findViewById(R.id.iv_row_payment_delete);
        }

        /**
         * Leaves every text empty, the icon blank and the delete icon visible before each bind.
         */
        public void clear() {
            icon.setImageDrawable(null);
            bankName.setText("");
            amount.setText("");
            subtitle.setText("");
            delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to update Payment mode list
     */
    public void updatePaymentModes(ArrayList<PaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
        notifyDataSetChanged();
    }

    /**
     * Method to get list of payment modes
     */
    public ArrayList<PaymentMode> getPaymentModes() {
        // Returns the adapter's own list object, so changes made through the add, update and
        // delete methods show up in it.
        return paymentModes;
    }


    /**
     * Method to update payment mode object at particular position
     */
    public void updatePaymentMode(PaymentMode paymentMode, int position) {
        // Fields are copied onto the stored object instead of replacing it, so any other reference
        // to that entry sees the new values. position must be a valid index, or get throws.
        PaymentMode storedPaymentMode = paymentModes.get(position);

        storedPaymentMode.setAmount(paymentMode.getAmount());
        storedPaymentMode.setBankName(paymentMode.getBankName());
        storedPaymentMode.setCheckNumber(paymentMode.getCheckNumber());
        storedPaymentMode.setDate(paymentMode.getDate());
        storedPaymentMode.setFavorOf(paymentMode.getFavorOf());
        storedPaymentMode.setType(paymentMode.getType());

        notifyItemChanged(position);
    }

    /**
     * Method to add payment mode object to list
     */
    public void addPaymentMode(PaymentMode paymentMode) {
        paymentModes.add(paymentMode);
        // indexOf returns the first entry equal to the new one. That is the new entry's own index
        // unless an equal entry was already in the list.
        notifyItemInserted(paymentModes.indexOf(paymentMode));
    }

    public void deletePaymentMode(PaymentMode paymentMode) {
        // The index is taken while the entry is still in the list, and remove then drops the first
        // equal element.
        notifyItemRemoved(paymentModes.indexOf(paymentMode));
        paymentModes.remove(paymentMode);
        // The remove event carries the entry but no index.
        if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
            // delete event
            EventBus.getDefault().post(new PaymentModeEvent(PaymentModeEvent.EVENT_TYPE_REMOVE, paymentMode));
        }
    }
}
