/*
 * Runs the reset-password screen shown over the login screen. It registers on EventBus when
 * attached and unregisters when destroyed. A tap on the send button checks that the rider id field
 * is not empty, then starts forgotPassAction. That task shows a loader, checks connectivity off
 * the main thread, and back on the main thread makes the call tagged "RESET_PASS". The result
 * comes back as a RetrofitSuccessEvent or RetrofitErrorEvent. The two subscribers ignore events
 * with other tags, remove the loader and show a snackbar; only the success path also closes the
 * screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.LoginActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

public class ForgotPassFragment extends RiderFragment {

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.prl_forgot_pass_main_holder)
    PercentRelativeLayout mainRelative;
    @BindView(R.id.ll_forgot_pass_input_holder)
    LinearLayout linearInputHolder;
    @BindView(R.id.et_forgot_pass_rider_id)
    EditText etRiderId;
    @BindView(R.id.bt_forgot_pass_send)
    Button btSend;

    /**
     * Set in onAttach only when the host is a RiderActivity, otherwise it stays null; it is the
     * context passed to RiderUtils.removeLoader.
     */
    private RiderActivity activity;

    /**
     * Assigned in onViewCreated; it can still be null if binding threw there, which is why
     * onDestroyView checks it.
     */
    private Unbinder unbinder;

    public static ForgotPassFragment newInstance() {
        return new ForgotPassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation throws, the exception is logged and null is returned, so the fragment
            // has no view and onViewCreated is not called.
            return inflater.inflate(R.layout.fragment_forgot_pass, container, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Pairs with the register call in onAttach. Because it runs in onDestroy rather than
            // onDestroyView, events can still arrive while no view is shown, and the handlers
            // check isVisible for that reason.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host is kept only when it is a RiderActivity, but registration below happens for
            // any host.
            if (context instanceof RiderActivity)
                this.activity = (RiderActivity) context;

            // Must be registered before any send tap so the "RESET_PASS" result event published
            // later reaches this fragment.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding has to come first because both helpers below read bound views.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();
            measureSendButton();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar()
    {
        try {
            // The label and back views are looked up inside the bound toolbar rather than bound as
            // fields.
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout btToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);

            tvToolbarLabel.setText(getString(R.string.label_reset_pass));
            btToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same path as the system back key: remove this fragment and hide the
                    // login screen's container.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void measureSendButton(){
        try {

            // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the measured size is the
            // natural content size, not the final laid-out size; the button then copies the input
            // holder's width and height.
            linearInputHolder.measure(0,0);
            etRiderId.measure(0, 0);
            btSend.setWidth(linearInputHolder.getMeasuredWidth());
            btSend.setHeight(linearInputHolder.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Null when ButterKnife.bind threw in onViewCreated before the assignment.
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroyView();
    }

    @OnClick(R.id.bt_forgot_pass_send)
    public void forgotPassSendClicked() {
        try {
            // Only an exactly empty string is rejected; whitespace-only text passes and is sent as
            // typed.
            if (etRiderId.getText() == null || etRiderId.getText().toString().equals(""))
            {
                RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.forgot_pass_empty_rider_id), Snackbar.LENGTH_LONG);
            }
            else
                new forgotPassAction().execute();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Runs after the try block, so the analytics event is logged on every tap, including empty
        // input and caught exceptions.
        if (getActivity() != null){
            Bundle bundle = new Bundle();
            bundle.putString("forgot_pswd_send","forgot password send");
            ((RiderActivity)getActivity()).eventLog("forgot_pswd_send",bundle);
        }
    }

    @Override
    public String onBackPressed() {
        // Returns this screen's tag when it handled the back press and an empty string when it did
        // nothing; the cast below requires the host to be LoginActivity.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            ((LoginActivity)getActivity()).hideFrameContainer();
            return getString(R.string.fragment_forgot_pass_tag);
        } else {
            return "";
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        String tag = "";
        try {
            Response response = retrofitSuccessEvent.getResponse();
            tag = retrofitSuccessEvent.getTag();
            // Every subscriber receives every success event, so only "RESET_PASS" is handled here;
            // a null tag throws and falls into the catch block, which clears the loader and shows
            // the error message.
            if (!tag.equalsIgnoreCase("RESET_PASS"))
                return;

            // A detached or hidden fragment returns here and leaves the loader untouched.
            if (getActivity() == null)
                return;

            if (!isVisible())
                return;

            RiderUtils.removeLoader(activity);
           // The filter above ignores case but this switch does not; a tag such as "reset_pass"
           // passes the filter, gets its loader removed and matches no case.
           switch (tag) {
                case "RESET_PASS":
                    // A null body throws when read and ends in the catch block's generic error
                    // snackbar.
                    ResponseStatus responseStatus = ((ResponseStatus) response.body());

                    // Only a status equal to "OK" in any letter case counts as success; a null or
                    // other status shows the error text.
                    if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK"))
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_sent), Snackbar.LENGTH_LONG);
                    else
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);

                    // The screen closes after either message, so the user returns to login
                    // whatever the status was.
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Log.d("hello", "Exception at forgot password");
            e.printStackTrace();
            Crashlytics.logException(e);

            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        String tag = "";
        try {
            com.garlafen.riderapp.transport.models.Error error = retrofitErrorEvent.getApiError();

           tag = retrofitErrorEvent.getTag();
            if (!tag.equalsIgnoreCase("RESET_PASS"))
                return;

            if (getActivity() == null)
                return;

            if (!isVisible())
                return;

            RiderUtils.removeLoader(activity);
            switch (tag) {
                case "RESET_PASS":
                    // The server message is shown unless it is null, blank, or contains
                    // "api.courier.example"; those cases get the generic error text. This handler
                    // does not close the screen, so the user can try again.
                    if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.courier.example"))
                        RiderUtils.showSnackbar(mainRelative, error.getMessage(), Snackbar.LENGTH_LONG);
                    else
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Forgot Password", "ForgotPassFragment");
    }

    /**
     * Each tap creates a new instance. isOnline is written in doInBackground and read in
     * onPostExecute; AsyncTask runs those steps in order and makes the value written in the
     * background visible to the main thread.
     */
    private class forgotPassAction extends AsyncTask<Void, Void, Void> {
        private boolean isOnline;

        public forgotPassAction() {
            isOnline = false;
        }

        @Override
        protected void onPreExecute() {
            try {
                // If the fragment is detached, finishing or hidden, it returns here and no loader
                // is shown.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()) || !isVisible())
                    return;

                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // These checks run on the background thread and read fragment state from there.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()) || !isVisible())
                    return null;
                // isOnline stays false after an early return or an exception, which sends
                // onPostExecute to the offline branch.
                isOnline = (RiderUtils.isNetworkConnected(getActivity()) ? true : false);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Returning here leaves any loader from onPreExecute on screen, because nothing
                // else removes it.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()) || !isVisible())
                    return;

                super.onPostExecute(result);
                if(isOnline) {
                    // The body is {"username": <typed text>}; the "RESET_PASS" tag passed below is
                    // the value both subscribers filter on.
                    JSONObject user = new JSONObject();
                    user.put("username",etRiderId.getText().toString());
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.resetPass(HeaderGenerator.createHeaderMap(getActivity()),user),
                            "RESET_PASS", null, null);
                }
                else
                {
                    // The offline path ends here: the loader is removed through the stored
                    // activity and a no-internet snackbar is shown.
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(mainRelative, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
