/*
 * Shows a dialog asking whether the rider wants to enter a start or an end kilometre reading. It
 * then either refuses because that reading is already saved, or opens InputKilometersFragment for
 * it. onCreateDialog inflates the layout and binds the views, which also routes the cancel and OK
 * labels to onClick, and a radio-group listener keeps the chosen button in a field that the OK
 * branch reads. Saved readings are read from shared preferences as JSON strings, and both buttons
 * log an analytics event through the host activity, which must be a RiderActivity.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.KMReadingObject;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.json.JSONObject;

public class SelectReadingPopup extends DialogFragment {
    @BindView(R.id.tv_select_reading_popup_title)
    TextView tvSelectReadingPopupTitle;
    @BindView(R.id.rb_select_reading_popup_start_reading)
    RadioButton rbSelectReadingPopupStartReading;
    @BindView(R.id.rb_select_reading_popup_end_reading)
    RadioButton rbSelectReadingPopupEndReading;
    @BindView(R.id.tv_select_reading_popup_cancel)
    TextView tvSelectReadingPopupCancel;
    @BindView(R.id.tv_select_reading_popup_ok)
    TextView tvSelectReadingPopupOk;
    @BindView(R.id.rg_select_reading_popup_radio_group)
    RadioGroup radioGroupSelectReading;
    /**
     * Set only by the radio-group listener, so it stays null until the rider picks an option.
     */
    private RadioButton checked;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Any failure while inflating or binding is logged, and the builder still produces a
        // dialog, only without the custom view.
        try {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final View view = inflater.inflate(R.layout.dialog_fragment_select_reading, null);

            // Binding here attaches the listeners that call onClick, so without it the cancel and
            // OK labels do nothing.
            ButterKnife.bind(this, view);

            builder.setView(view);

            radioGroupSelectReading.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Looked up in the inflated dialog layout, which holds the radio buttons.
                    checked = (RadioButton) view.findViewById(checkedId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return builder.create();
    }

    @OnClick({R.id.tv_select_reading_popup_cancel, R.id.tv_select_reading_popup_ok})
    public void onClick(View view) {
        try {
            // Both ids arrive through the bound listeners; any other id falls through the switch
            // with no action.
            switch (view.getId()) {
                case R.id.tv_select_reading_popup_cancel:
                    try {
                        // Dismiss has its own catch so that a failed dismiss still lets the cancel
                        // event be logged below.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    // Log event
                    if (getActivity() != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("km_reading_popup_cance", "cancel reading popup");
                        ((RiderActivity) getActivity()).eventLog("km_reading_popup_cancel_event", bundle);
                    }

                    break;

                case R.id.tv_select_reading_popup_ok:
                    try {
                        // -1 is the RadioGroup value for no selection, so pressing OK without a
                        // choice shows a prompt and leaves the dialog open.
                        if (radioGroupSelectReading.getCheckedRadioButtonId() == -1) {
                            Toast.makeText(getActivity(), getString(R.string.km_select_option), Toast.LENGTH_SHORT).show();
                        } else {
                            dismiss();

                            // An empty string means no start reading is stored; otherwise the JSON
                            // is converted to a KMReadingObject.
                            String startReading = RiderUtils.getSharedPrefs(getContext()).getString("LAST_KM_READING_START", "");
                            KMReadingObject startKmReadingObject = null;

                            if (!startReading.equals("")) {
                                startKmReadingObject = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(startReading));
                            }

                            String endReading = RiderUtils.getSharedPrefs(getContext()).getString("LAST_KM_READING_END", "");
                            KMReadingObject endKmReadingObject = null;

                            if (!endReading.equals("")) {
                                endKmReadingObject = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(endReading));
                            }

                            // A reading counts as already entered only when it exists and its
                            // value is non-zero. For example, a stored start value of 1520.0 with
                            // Start selected shows the toast, while a stored 0.0 lets entry go
                            // ahead. The choice is identified by comparing the button's text,
                            // ignoring case, with the start label.
                            if (startKmReadingObject != null && startKmReadingObject.getValue() != 0.0 && checked.getText().toString().equalsIgnoreCase(getString(R.string.km_dialog_text_start_reading))) {
                                Toast.makeText(getActivity(), getString(R.string.km_reading_already_entered), Toast.LENGTH_SHORT).show();
                            } else if (endKmReadingObject != null && endKmReadingObject.getValue() != 0.0 && checked.getText().toString().equalsIgnoreCase(getString(R.string.km_dialog_text_end_reading))) {
                                Toast.makeText(getActivity(), getString(R.string.km_reading_already_entered), Toast.LENGTH_SHORT).show();
                            } else {
                                InputKilometersFragment inputKilometersFragment = new InputKilometersFragment();
                                final Bundle bundle = new Bundle();
                                // The chosen button's label is passed on as the reading type, so
                                // the next screen receives the same text that the checks above
                                // compared.
                                bundle.putString("kilometers_select_reading_type", checked.getText().toString());
                                inputKilometersFragment.setArguments(bundle);
                                ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), inputKilometersFragment, getResources().getString(R.string.fragment_input_kilometers_tag), "ADD");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    // Log event
                    if (getActivity() != null) {
                        // This event is logged whether the OK press was rejected, refused or
                        // accepted, as long as the fragment is still attached.
                        final Bundle bundle = new Bundle();
                        bundle.putString("km_reading_popup_ok", "ok reading popup");
                        ((RiderActivity) getActivity()).eventLog("km_reading_popup_ok_event", bundle);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The outer catch covers the cast to RiderActivity and anything thrown while logging
            // events.
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reports this dialog as the current screen for analytics once the host activity exists.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Select reading popup", "SelectReadingPopup");
    }
}
