/*
 * Runs a phone-number login screen: it requests a one-time code for a phone number, lets the
 * worker type the code or fills it in from an incoming SMS, verifies it, then opens the landing
 * screen. Two AsyncTasks check connectivity off the main thread, then hand a tagged Retrofit call
 * to RetrofitNetworkCalls. Results come back as EventBus success or error events, which are routed
 * by tag. A successful request stores the server's OTP regex for the SMS listener and posts
 * OtpRequestEvent, which switches to code entry and starts a 30-second resend countdown. A
 * successful verification posts OtpVerificationEvent, which launches the landing screen.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class GenerateOTPActivity extends RiderActivity {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.ll_phone_number_input_holder)
    LinearLayout llPhoneNumberInputHolder;

    @BindView(R.id.bt_get_otp)
    Button btGetOtp;

    @BindView(R.id.tv_go_home)
    TextView tvGoHome;

    @BindView(R.id.ll_otp_screen)
    LinearLayout llOtpScreen;

    @BindView(in.garlafen.riderapp.tms.R.id.rl_otp_verify_full_layout)
    RelativeLayout rlOtpVerifyFullLayout;

    @BindView(R.id.ll_phone_number_input)
    LinearLayout llPhoneNumberInput;

    @BindView(R.id.iv_org_logo)
    ImageView ivOrgLogo;

    @BindView(R.id.tv_otp_sent_message)
    TextView tvOtpSentMessage;

    @BindView(R.id.bt_verify_otp)
    Button btSubmit;
    @BindView(R.id.tv_resend_otp)
    TextView tvResendOtp;
    @BindView(R.id.et_otp_code)
    EditText etOtpCode;
    @BindView(R.id.til_otp_input_holder)
    TextInputLayout tilOtpInputHolder;

    @BindView(R.id.ll_get_otp_buttons_holder)
    LinearLayout llGetOtpButtonsHolder;

    @BindView(R.id.ll_verify_otp_buttons_holder)
    LinearLayout llVerifyOtpButtonsHolder;

    /**
     * Default EventBus instance, used to post OtpRequestEvent and OtpVerificationEvent back to
     * this activity's own subscribers.
     */
    private EventBus bus;
    /**
     * When non-empty, this number takes priority over the typed number in both the generate and
     * verify requests.
     */
    private String workerCurrentPhone;
    /**
     * Body of the last SMS passed to the listener; fetchOtp reads it.
     */
    private String message = "";
    /**
     * Stays empty until a successful generate response supplies a pattern; while empty, fetchOtp
     * returns "" and incoming SMS fill nothing.
     */
    private String otpRegex = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try; any exception is logged to Crashlytics and not rethrown, so
        // the activity stays open.
        try {
            setContentView(R.layout.activity_phone_number_otp);
            ButterKnife.bind(this);
            bus = EventBus.getDefault();

            String
                    orgLogoUrl =
                    RiderUtils.getSharedPrefs(GenerateOTPActivity.this).getString("USER_LOGIN_ORG_LOGO_URL", "");

            // The logo URL comes from shared preferences and defaults to an empty string.
            Glide.with(GenerateOTPActivity.this).load(orgLogoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivOrgLogo);

            // Leaves without verifying: both flags are false, so SHIFT_ONLINE is not written in
            // launchLandingScreen.
            tvGoHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchLandingScreen(false,
                            false);

                    Bundle bundleHomeEvent = new Bundle();
                    bundleHomeEvent.putString("landing_screen_launched", "landing screen is launched");

                    eventLog("launch_landing_screen_event", bundleHomeEvent);
                }
            });
            // Each received SMS is stored, parsed with fetchOtp, and written into the code field
            // without submitting it; the setText call also clears any input error through
            // onTextChanged.
            IncomingSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("Text", messageText);

                    message = messageText;
                    if (!message.equalsIgnoreCase("")) {
                        String fetchedOtp = fetchOtp();
                        etOtpCode.setText(fetchedOtp);
                    }
                }
            });

            // Request an OTP right away when the phone number is already known
            workerCurrentPhone =
                    RiderUtils.getSharedPrefs(GenerateOTPActivity.this).getString("worker_current_phone", "");

            // The stored preference number wins; the intent extra is used only when the preference
            // is empty. If the extra is present but empty, no request is sent and the sent-message
            // view is left as laid out.
            if (workerCurrentPhone != null && !workerCurrentPhone.equals("")) {
                sendOtpOnNewImei();
            } else if (getIntent() != null && getIntent().getStringExtra("worker_current_phone") != null) {
                if (!getIntent().getStringExtra("worker_current_phone").equals("")) {
                    workerCurrentPhone = getIntent().getStringExtra("worker_current_phone");
                    sendOtpOnNewImei();
                }
            } else {
                // No number is known, so the sent message is hidden and the worker must type a
                // number and tap Get OTP.
                tvOtpSentMessage.setVisibility(View.GONE);
            }

            try {
                // Registration makes the @Subscribe handlers live. The request started above
                // cannot deliver first, because AsyncTask's onPostExecute runs on the main thread
                // only after onCreate returns.
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Clears the phone and code fields before teardown; a failure here is only printed.
            etPhoneNumber.setText("");
            etOtpCode.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering stops bus events from reaching this destroyed instance.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroy();
    }

    /**
     * Posted by onRetrofitSuccess after a VERIFY_OTP_TAG response with status OK. Passing true for
     * both flags marks the shift online before leaving.
     */
    @Subscribe
    public void onOTPVerificationEvent(OtpVerificationEvent otpVerificationEvent) {
        launchLandingScreen(true,
                true);
    }

    /**
     * Posted after a GENERATE_OTP_TAG response with status OK. It swaps the number input for the
     * code screen and removes the resend listener, so resending is disabled during the countdown.
     */
    @Subscribe
    public void onOTPRequestEvent(OtpRequestEvent otpRequestEvent) {
        llPhoneNumberInput.setVisibility(View.GONE);
        llOtpScreen.setVisibility(View.VISIBLE);
        tvResendOtp.setOnClickListener(null);

        // Runs 30000 ms with 1000 ms ticks; integer division shows whole seconds, e.g. 29500 ms
        // left displays 29.
        new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvResendOtp.setText(getString(R.string.seconds_remaining) + millisUntilFinished / 1000);
            }

            // The countdown has ended, so resending is re-enabled. A successful resend posts
            // OtpRequestEvent again, which clears this listener and starts a fresh 30-second
            // timer.
            public void onFinish() {
                tvResendOtp.setText(getString(R.string.resend_otp));
                tvResendOtp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new generateOtpAsync().execute();
                    }
                });
            }
        }.start();
    }

    /**
     * Both flags travel as intent extras. finish() removes this screen, so Back from the landing
     * screen does not return here.
     */
    private void launchLandingScreen(boolean isFromOtpScreen, boolean isLoginScreen) {
        try {
            Intent intent = new Intent(GenerateOTPActivity.this, MainLandingActivity.class);
            intent.putExtra("is_from_login_screen", isLoginScreen);
            intent.putExtra("is_from_otp_screen", isFromOtpScreen);
            // Only an OTP-screen exit writes SHIFT_ONLINE=true; apply() saves the preference
            // asynchronously.
            if(isFromOtpScreen) {
                RiderUtils.getSharedPrefEditor(GenerateOTPActivity.this).putBoolean("SHIFT_ONLINE", true).apply();
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Compiles otpRegex on every call and takes capture group 1 of the first match. For example, a
     * pattern "code (\\d+)" and the message "Your code 4821" yield "4821". A pattern with no
     * group, or no match, yields "".
     */
    private String fetchOtp() {

        String otpCode = "";
        if (otpRegex == null || otpRegex.equals("")) {
            return otpCode;
        }
        Pattern pattern = Pattern.compile(otpRegex);
        Matcher matcher = pattern.matcher(message);

        if (matcher.find() && matcher.groupCount() >= 1) {
            Log.d("Found value: ", matcher.group(1));
            otpCode = matcher.group(1);
        } else {
            Log.e("NO Pattern MATCH", "");
        }

        return otpCode;
    }

    /**
     * doInBackground only checks connectivity. The request itself is built and handed off in
     * onPostExecute on the main thread. The loader shown in onPreExecute is removed by the event
     * handlers, or here on the offline and exception paths.
     */
    private class generateOtpAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Per-instance flag; every execution uses a new task object, since an AsyncTask can run
         * only once.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(GenerateOTPActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(GenerateOTPActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    GetOnDutyOtpRequest
                            getOtpRequest =
                            new GetOnDutyOtpRequest();

                    // Sends the known number when there is one; otherwise it sends the typed text,
                    // turned into a String by concatenation.
                    if (workerCurrentPhone != null && !workerCurrentPhone.equals("")) {
                        getOtpRequest.setPhone(workerCurrentPhone);
                    } else {
                        getOtpRequest.setPhone(etPhoneNumber.getText() + "");
                    }

                    retrofit2.Call<OtpResponse>
                            call =
                            RiderApplication.riderService.getOtpCode(HeaderGenerator.createHeaderMap(GenerateOTPActivity.this), getOtpRequest);

                    // The tag is the only thing onRetrofitSuccess and onRetrofitError use to route
                    // this response.
                    RetrofitNetworkCalls.makeRetrofitCall(GenerateOTPActivity.this, call, "GENERATE_OTP_TAG", null, null);
                } else {
                    RiderUtils.showToast(GenerateOTPActivity.this,
                            getString(R.string.no_internet),
                            Toast.LENGTH_SHORT);
                    RiderUtils.removeLoader(GenerateOTPActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(GenerateOTPActivity.this);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Shows the target number in the sent message, then starts the request. The analytics event is
     * logged when the request starts, before any server reply.
     */
    private void sendOtpOnNewImei() {
        String otpMessage = getString(R.string.otp_sent_message) + " " + workerCurrentPhone;
        tvOtpSentMessage.setText(otpMessage);
        tvOtpSentMessage.setVisibility(View.VISIBLE);
        new generateOtpAsync().execute();

        Bundle bundleOtpGenerate = new Bundle();
        bundleOtpGenerate.putString("message", "otp sent successfully on mobile number");
        eventLog("otp_generated_event", bundleOtpGenerate);

    }

    /**
     * Checks only the length of the typed number: 0 shows enter-phone, 1 to 9 shows the length
     * message, and exactly 10 sends. More than 10 falls through all branches, so nothing happens;
     * e.g. 11 digits gives no toast and no request.
     */
    @OnClick(R.id.bt_get_otp)
    public void generateOtp() {

        if (etPhoneNumber.length() <= 0) {
            RiderUtils.showToast(GenerateOTPActivity.this,
                    getString(R.string.enter_phone),
                    Toast.LENGTH_SHORT);
        } else if (etPhoneNumber.length() < 10) {
            RiderUtils.showToast(GenerateOTPActivity.this,
                    getString(R.string.phone_number_length),
                    Toast.LENGTH_SHORT);
        } else if (etPhoneNumber.length() == 10) {

            new generateOtpAsync().execute();

            Bundle bundleOtpGenerate = new Bundle();
            bundleOtpGenerate.putString("message", "otp sent successfully on mobile number");
            eventLog("otp_generated_event", bundleOtpGenerate);
        }
    }

    /**
     * The two ifs are mutually exclusive: an empty code shows a toast, and any non-empty code
     * starts verification. The analytics event is logged when the request starts.
     */
    @OnClick(R.id.bt_verify_otp)

    public void verifyOtp() {
        if (etOtpCode.length() <= 0) {
            RiderUtils.showToast(GenerateOTPActivity.this,
                    getString(R.string.please_enter_otp),
                    Toast.LENGTH_SHORT);
        }

        if (etOtpCode.length() > 0) {
            new verifyOtpAsync().execute();

            Bundle bundleOtpVerify = new Bundle();
            bundleOtpVerify.putString("otp_verification", "otp verified successfully");
            eventLog("otp_verification_event", bundleOtpVerify);
        }
    }

    /**
     * Same shape as generateOtpAsync: connectivity check in the background, request built and
     * handed off on the main thread, loader removed here only when offline or on an exception.
     */
    private class verifyOtpAsync extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(GenerateOTPActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(GenerateOTPActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    OtpCodeVerificationRequest otpCodeVerificationRequest =
                            new OtpCodeVerificationRequest();

                    // The code is sent exactly as typed or filled from the SMS, with no trimming
                    // or length check.
                    otpCodeVerificationRequest.setOtp(String.valueOf(etOtpCode.getText()));
                    // The phone the OTP was sent to: the known number, else the typed one.
                    otpCodeVerificationRequest.setPhone(workerCurrentPhone != null && !workerCurrentPhone.equals("") ? workerCurrentPhone : String.valueOf(etPhoneNumber.getText()));

                    retrofit2.Call<ResponseStatus>
                            call =
                            RiderApplication.riderService.verifyOtpCode(HeaderGenerator.createHeaderMap(GenerateOTPActivity.this),
                                    otpCodeVerificationRequest);

                    // VERIFY_OTP_TAG routes the result to the verify branches of the success and
                    // error handlers.
                    RetrofitNetworkCalls.makeRetrofitCall(GenerateOTPActivity.this, call, "VERIFY_OTP_TAG", null, null);
                } else {
                    RiderUtils.showToast(GenerateOTPActivity.this,
                            getString(R.string.no_internet),
                            Toast.LENGTH_SHORT);
                    RiderUtils.removeLoader(GenerateOTPActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(GenerateOTPActivity.this);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Receives every RetrofitSuccessEvent posted on the default bus while this activity is
     * registered.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();

            // Responses with any other tag are ignored entirely, and the loader is not touched for
            // them.
            if (!tag.equalsIgnoreCase("GENERATE_OTP_TAG") && !tag.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                return;
            }

            Log.d("hello", "Relax i got this: " + tag);
            switch (tag) {
                case "GENERATE_OTP_TAG": {
                    // The body is cast by tag. A null body or a null status object throws here;
                    // the catch removes the loader and shows a generic "error" snackbar.
                    OtpResponse otpResponse = (OtpResponse) response.body();
                    if (otpResponse.getStatus() != null && otpResponse.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(GenerateOTPActivity.this);
                        // The regex is stored before OtpRequestEvent is posted, so an SMS arriving
                        // after this point can be parsed.
                        otpRegex = otpResponse.getOtp_regex();
                        // Delivered to onOTPRequestEvent on this activity; with EventBus's default
                        // POSTING mode it runs synchronously on this thread.
                        bus.post(new OtpRequestEvent());

                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                getString(R.string.otp_req_sent),
                                Snackbar.LENGTH_SHORT);
                    } else {
                        RiderUtils.removeLoader(GenerateOTPActivity.this);
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                getResources().getString(R.string.could_not_connect),
                                Snackbar.LENGTH_LONG);
                    }
                    break;
                }
                case "VERIFY_OTP_TAG": {
                    ResponseStatus responseStatus = (ResponseStatus) response.body();
                    // The status comparison ignores case; any other value, or a null status, shows
                    // the could-not-connect snackbar.
                    if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(GenerateOTPActivity.this);
                        bus.post(new OtpVerificationEvent());
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                getString(R.string.otp_verification),
                                Snackbar.LENGTH_SHORT);
                    } else {
                        RiderUtils.removeLoader(GenerateOTPActivity.this);
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                getResources().getString(R.string.could_not_connect),
                                Snackbar.LENGTH_LONG);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(GenerateOTPActivity.this);
            RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                    "error",
                    Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.riderapp.transport.models.Error retrofitError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            if (!tag.equalsIgnoreCase("GENERATE_OTP_TAG") && !tag.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                return;
            }
            // The loader is removed for both tags before branching, so the branches only decide
            // which message to show.
            RiderUtils.removeLoader(GenerateOTPActivity.this);

            switch (tag) {
                case "GENERATE_OTP_TAG": {
                    // The server message is shown when it is non-blank and does not mention the
                    // backend host; otherwise a fixed string is shown.
                    if (retrofitError.getMessage() != null && !retrofitError.getMessage().trim().equals("") && !retrofitError.getMessage().contains(
                            "api.rider-backend.example")) {
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                retrofitError.getMessage(),
                                Snackbar.LENGTH_LONG);
                    } else {
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                getString(R.string.otp_phone_capture_error),
                                Snackbar.LENGTH_LONG);
                    }
                    break;
                }
                case "VERIFY_OTP_TAG": {
                    if (retrofitError.getMessage() != null && !retrofitError.getMessage().trim().equals("") && !retrofitError.getMessage().contains(
                            "api.rider-backend.example")) {
                        // Verify errors with a usable message appear inline on the code input;
                        // onTextChanged clears them on the next edit.
                        tilOtpInputHolder.setError(retrofitError.getMessage());

                    }else{
                        RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                                getString(R.string.main_landing_duty_status_error),
                                Snackbar.LENGTH_LONG);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(GenerateOTPActivity.this);
            RiderUtils.showSnackbar(rlOtpVerifyFullLayout,
                    getString(R.string.generic_error_msg),
                    Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Fires on any change to the code field, including SMS auto-fill; it clears and disables the
     * inline error set by onRetrofitError.
     */
    @OnTextChanged(R.id.et_otp_code)
    public void onTextChanged() {
        tilOtpInputHolder.setError(null);
        tilOtpInputHolder.setErrorEnabled(false);
    }
}
