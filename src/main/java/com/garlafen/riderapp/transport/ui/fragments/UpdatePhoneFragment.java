/*
 * Runs the phone-number update screen: the rider enters a 10-digit number, requests an OTP, then
 * verifies it. Each request first checks connectivity in an AsyncTask, then sends a tagged
 * Retrofit call whose result returns on the default EventBus as a RetrofitSuccessEvent or
 * RetrofitErrorEvent; the handlers act only on the two OTP tags. A successful OTP request reveals
 * the OTP input, stores the server's otpRegex and posts an OtpRequestEvent that this fragment
 * receives to start a 30-second resend countdown. Incoming SMS text is matched against otpRegex to
 * fill the OTP field. A successful verification posts an OtpVerificationEvent and closes the
 * screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.OtpRequestEvent;
import com.garlafen.riderapp.transport.events.OtpVerificationEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.listeners.SmsListener;
import com.garlafen.riderapp.transport.models.GetOnDutyOtpRequest;
import com.garlafen.riderapp.transport.models.OtpCodeVerificationRequest;
import com.garlafen.riderapp.transport.models.OtpResponse;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.smsreader.IncomingSms;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("FieldCanBeLocal")
public class UpdatePhoneFragment extends RiderFragment {


    private Unbinder unbinder;
    /**
     * One builder is reused for each log line and emptied with setLength(0) after every use, so
     * text never carries over between events.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    @BindView(R.id.ll_resend_otp)
    LinearLayout llResendOtp;
    @BindView(R.id.ti_otp_code)
    TextInputLayout tiOtpCode;
    @BindView(R.id.tv_entered_phone_number)
    TextView tvEnteredPhoneNumber;
    @BindView(R.id.ll_otp_sent)
    LinearLayout llOtpSentDetail;
    @BindView(R.id.bt_verify_otp)
    Button btVerifyOtp;
    @BindView(R.id.bt_request_otp)
    Button btRequestOtp;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.vv_divider)
    View divider;
    @BindView(R.id.ll_profile_data)
    LinearLayout llProfileData;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.til_phone_number)
    TextInputLayout tilPhoneNumber;
    @BindView(R.id.rl_update_phone_full_layout)
    RelativeLayout rlUpdatePhoneFullLayout;
    @BindView(R.id.tv_resend_otp)
    TextView tvResendOtp;
    /**
     * message holds the latest SMS text. otpRegex stays empty until a successful OTP request sets
     * it; while it is empty, fetchOtp returns "" and an SMS leaves the OTP field blank.
     */
    private String message = "", otpRegex = "";
    /**
     * Stays null until the first OtpRequestEvent; it is cancelled on back press and when the view
     * is destroyed.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Set only when the attached context is a RiderActivity and null otherwise; the loader and
     * shared-preference calls use this field.
     */
    private RiderActivity activity;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_otp_code)
    EditText etOtpCode;

    /**
     * Takes no arguments and sets no Bundle, so the screen reads all its data from shared
     * preferences and user input.
     */
    public static UpdatePhoneFragment newInstance() {
        return new UpdatePhoneFragment();
    }

    /**
     * The fragment listens on the default bus from attach, and again from each new view, until its
     * view is destroyed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Registration is inside the try, so a failure is logged and attaching still
            // completes.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Each SMS passed to the listener while the view exists is stored in message and parsed
            // against otpRegex. An empty text leaves the OTP field unchanged.
            IncomingSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String text) {
                    Log.d("Text", "SMS received");
                    // etOtpCode is null before the view is bound and after unbinding, so an SMS
                    // that arrives then is dropped and message is not overwritten.
                    if (etOtpCode == null) {
                        return;
                    }
                    message = text;
                    etOtpCode.requestFocus();
                    if (!message.equalsIgnoreCase(""))
                        etOtpCode.setText(fetchOtp());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is outside the try, so the layout is returned even when binding or toolbar
        // setup fails.
        View rootView = inflater.inflate(R.layout.fragment_update_phone, container, false);
        try {
            unbinder = ButterKnife.bind(this, rootView);
            // onAttach has already registered on a first show. After onDestroyView unregisters, a
            // new view registers again. The check avoids registering twice, which EventBus rejects
            // with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.update_phone));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar back arrow runs the same code as the system back action, so the
                    // keyboard is hidden and the timer stopped either way.
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Four profile values come from shared preferences. A missing key shows as empty text.
        tvWelcomeName.setText(RiderUtils.getSharedPrefs(activity).getString("RIDER_NAME",""));
        tvWorkerId.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_WORKER_CODE",""));
        tvOrgName.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_PRETTY_NAME",""));
        tvHubName.setText(RiderUtils.getSharedPrefs(activity).getString("HUB_CODE",""));

    }

    @OnClick(R.id.bt_request_otp)
    public void requestOtp() {
        // Only a number of exactly 10 characters sends a request. For example, 9 digits shows the
        // length error and an empty field shows the enter-phone error.
        if (etPhoneNumber.length() <= 0) {
            tilPhoneNumber.setError(getString(R.string.enter_phone));
        } else if (etPhoneNumber.length() < 10) {
            tilPhoneNumber.setError(getString(R.string.phone_number_length));
        } else if (etPhoneNumber.length() == 10) {
            // The task reads etPhoneNumber later, in onPostExecute. Hiding the input with GONE
            // keeps its text, so the hidden field still supplies the number.
            new generateOtpAsync().execute();
            // The +91- prefix is only for display; the request sends the bare 10 digits.
            tvEnteredPhoneNumber.setText("+91-" + etPhoneNumber.getText().toString());
            llOtpSentDetail.setVisibility(View.VISIBLE);
            llProfileData.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            tilPhoneNumber.setVisibility(View.GONE);
        }
        // The analytics event is logged on every tap, including taps that fail validation.
        Bundle bundle = new Bundle();
        bundle.putString("request_otp", "request otp to phone update");
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("request_otp", bundle);
        }

    }

    @OnClick(R.id.bt_verify_otp)
    public void verifyOtp() {
        // Exactly one of these two checks runs. Any non-empty text is sent for verification, with
        // no local format check.
        if (etOtpCode.length() <= 0) {
            tiOtpCode.setError(getString(R.string.please_enter_otp));
        }
        if (etOtpCode.length() > 0) {
            new verifyOtpAsync().execute();
        }
        Bundle bundle = new Bundle();
        bundle.putString("verify_otp", "verify otp to phone update");
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("verify_otp", bundle);
        }

    }

    @Subscribe
    public void onOTPRequestEvent(OtpRequestEvent event) {
        // The resend row cannot be clicked during the countdown; onFinish attaches the listener
        // again.
        llResendOtp.setOnClickListener(null);
        // Runs for 30000 ms and ticks about every 1000 ms. Integer division truncates, so 12750 ms
        // left shows 12.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                StringBuilder builder = new StringBuilder(getString(R.string.seconds_remaining)).append(millisUntilFinished / 1000);
                tvResendOtp.setText(builder.toString());
            }

            @Override
            public void onFinish() {
                tvResendOtp.setText(getString(R.string.resend_otp));
                llResendOtp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A resend goes through the same task; its success posts another
                        // OtpRequestEvent, which starts a new countdown.
                        new generateOtpAsync().execute();
                    }
                });
            }
        }.start();
    }

    private String fetchOtp() {
        String otp = "";
        // Stays empty until a generate response supplies a pattern; null or empty returns ""
        // without compiling anything.
        if (otpRegex == null || otpRegex.equals("")) {
            return otp;
        }
        Pattern pattern = Pattern.compile(otpRegex);
        Matcher matcher = pattern.matcher(message);

        // The pattern must have a capturing group, and only the first match is used. For example,
        // the pattern (\d{6}) on "code 123456 valid" gives group(1) = "123456". Without a group or
        // a match, the result is "".
        if (matcher.find() && matcher.groupCount() >= 1) {
            Log.d("Found value: ", "OTP matched");
            otp = matcher.group(1);
        } else {
            Log.e("NO Pattern MATCH", "");
        }

        return otp;
    }


    @Override
    public void onDestroyView() {

        try {
            // The timer is cancelled before unbinding because onTick and onFinish write to views
            // that unbind sets to null.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public String onBackPressed() {
        try {
            // Only a visible fragment hides the keyboard, stops the timer and removes itself,
            // returning this screen's label. Otherwise the RiderFragment default handles it.
            if (isVisible()) {
                //HIDE KEYBOARD
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                //CANCEL TIMER
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_update_phone);
            } else {
                return super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // If any step throws, the exception is logged and an empty label is returned.
            return "";
        }
    }

    @Subscribe
    public void onRetrofitSuccess(final RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String success_tag = event.getTag();
            // Every RetrofitSuccessEvent on the bus arrives here, so events with other tags are
            // ignored.
            if (success_tag.equalsIgnoreCase("GENERATE_OTP_TAG")
                    || success_tag.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                logStringBuilder.append("Relax i got this: ")
                        .append(event.getTag());
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);

                switch (success_tag) {
                    case "GENERATE_OTP_TAG":
                        // The cast matches the Call<OtpResponse> sent under this tag. A null body
                        // throws, and the catch below removes the loader and shows "error".
                        OtpResponse otpResponse = (OtpResponse) response.body();
                        if (otpResponse.getStatus() != null && otpResponse.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(activity);
                            btRequestOtp.setVisibility(View.GONE);
                            btVerifyOtp.setVisibility(View.VISIBLE);
                            tiOtpCode.setVisibility(View.VISIBLE);
                            llResendOtp.setVisibility(View.VISIBLE);
                            // otpRegex is stored before the event is posted, so an SMS that
                            // arrives after this line is parsed with the new pattern.
                            otpRegex = otpResponse.getOtp_regex();
                            // The default bus delivers to this fragment's onOTPRequestEvent on the
                            // posting thread, so the countdown starts before the snackbar is
                            // shown.
                            EventBus.getDefault().post(new OtpRequestEvent());
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_req_sent), Snackbar.LENGTH_SHORT);
                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getResources().getString(R.string.could_not_connect),
                                    Snackbar.LENGTH_LONG);
                        }
                        break;

                    case "VERIFY_OTP_TAG":
                        ResponseStatus responseStatus = (ResponseStatus) response.body();
                        if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(activity);
                            // Posted to the default bus; this fragment has no handler for it.
                            EventBus.getDefault().post(new OtpVerificationEvent());
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_verification), Snackbar.LENGTH_SHORT);
                            // A successful verification closes the screen through the same path as
                            // the back arrow.
                            onBackPressed();
                        } else {
                            RiderUtils.removeLoader(activity);
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getResources().getString(R.string.could_not_connect),
                                    Snackbar.LENGTH_LONG);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(final RetrofitErrorEvent event) {
        try {
            final com.garlafen.riderapp.transport.models.Error error = event.getApiError();
            String errorTag = event.getTag();
            if (errorTag.equalsIgnoreCase("GENERATE_OTP_TAG")
                    || errorTag.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                // For both tags, the loader is removed before a message is chosen.
                RiderUtils.removeLoader(activity);
                switch (errorTag) {
                    case "GENERATE_OTP_TAG":
                        // The server message is shown only if it is non-null, not blank and does
                        // not contain the host text in the check. Otherwise a string resource is
                        // shown.
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.courier.example")) {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_phone_capture_error), Snackbar.LENGTH_LONG);
                        }
                        break;

                    case "VERIFY_OTP_TAG":
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.courier.example")) {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                            // The message is also set on the OTP field, where onTextChangedOtpCode
                            // clears it at the next edit.
                            tiOtpCode.setError(error.getMessage());
                        } else {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                        }
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to the activity for analytics, and only while a host activity
        // exists.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Update Phone", "UpdatePhoneFragment");
        }
    }

    @OnTextChanged(R.id.et_phone_number)
    public void onTextChangedPhoneNumber() {
        // Clearing and disabling the error on every keystroke removes the message and its reserved
        // space as soon as the rider edits.
        tilPhoneNumber.setError(null);
        tilPhoneNumber.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_otp_code)
    public void onTextChangedOtpCode() {
        tiOtpCode.setError(null);
        tiOtpCode.setErrorEnabled(false);
    }


    /**
     * Checks connectivity off the UI thread, then sends the request from onPostExecute on the UI
     * thread, where the EditText can be read. The loader shown in onPreExecute is removed here
     * only when offline or on an exception. Otherwise the bus handlers remove it.
     */
    private class generateOtpAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Each execute call uses a new task instance, so this flag starts false for every request.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
                if (isOnline) {
                    GetOnDutyOtpRequest riderOtpGenerationRequest = new GetOnDutyOtpRequest();
                    // String.valueOf on the Editable gives its current text, the same digits that
                    // passed the length check.
                    riderOtpGenerationRequest.setPhone(String.valueOf(etPhoneNumber.getText()));
                    final Call<OtpResponse> updatePhoneRequest = RiderApplication.riderService.getOtpCodeForPhoneUpdate(
                            HeaderGenerator.createHeaderMap(getActivity()), riderOtpGenerationRequest);
                    // The tag must match the strings that onRetrofitSuccess and onRetrofitError
                    // switch on, or the response is ignored.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), updatePhoneRequest, "GENERATE_OTP_TAG", null, null);

                } else {
                    RiderUtils.showToast(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Works like generateOtpAsync, but sends the typed OTP together with the phone number and uses
     * its own tag.
     */
    private class verifyOtpAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
                if (isOnline) {
                    OtpCodeVerificationRequest otpCodeVerificationRequest = new OtpCodeVerificationRequest();
                    otpCodeVerificationRequest.setOtp(String.valueOf(etOtpCode.getText()));
                    // The phone number is read again from the hidden field, so the OTP is checked
                    // against the number it was sent to, unless the field was edited.
                    otpCodeVerificationRequest.setPhone(String.valueOf(etPhoneNumber.getText()));
                    final Call<ResponseStatus> updatePhoneRequest = RiderApplication.riderService.verifyOtpCodeForPhoneUpdate(
                            HeaderGenerator.createHeaderMap(getActivity()), otpCodeVerificationRequest);
                    // The result arrives on the bus under VERIFY_OTP_TAG, and the handlers remove
                    // the loader there.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), updatePhoneRequest, "VERIFY_OTP_TAG", null, null);

                } else {
                    RiderUtils.showToast(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }


}
