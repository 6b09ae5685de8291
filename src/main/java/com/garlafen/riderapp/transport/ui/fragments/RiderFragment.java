/*
 * Serves as a base fragment. On attach it caches the host RiderActivity, its RiderApplication and
 * a shared-preferences manager in public fields for subclasses. It also supplies default back,
 * removal, back-stack and orientation helpers. These helpers take the activity as a parameter
 * instead of using the cached field, and the two that call the fragment manager catch, print and
 * log any exception. The nested MessageWriter writes one string to the static output writer when
 * it runs.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.data_manager.AppSharedPrefManager;
import com.garlafen.riderapp.transport.interfaces.RiderFragmentInterface;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.PrintWriter;

public class RiderFragment extends Fragment implements RiderFragmentInterface {

    public AppSharedPrefManager appSharedPrefManager;
    public RiderActivity riderActivity;
    public RiderApplication riderApplication;
    /**
     * Shared by every MessageWriter. It must be assigned before any MessageWriter runs, or run
     * throws NullPointerException.
     */
    public static PrintWriter output;
    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this works
     * only between attach and detach.
     */
    public void showToast(String res) {
        Toast.makeText(requireContext(), res, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // Takes the activity of every attach. riderApplication stays null when the host is
                // not a RiderActivity.
                riderActivity = (RiderActivity) context;
                riderApplication = (RiderApplication) riderActivity.getApplication();
            }
            // Runs for any host context, so appSharedPrefManager is set even when riderActivity
            // stays null.
            appSharedPrefManager = RiderUtils.getAppSharedPrefManger(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across host recreation, for example after switchToLandscape.
        // onAttach then runs again with the new activity, so the cached fields are refreshed.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The default constructor passes no layout id, so super returns null. A subclass that
        // shows a view has to override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Empty here; it has an effect only where a subclass overrides it.
     */
    public void resultFound(String data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void removeSelf(RiderActivity mContext, RiderFragment fragment) {
        try {
            mContext.removeFragment(mContext.getSupportFragmentManager(), fragment);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public String onBackPressed() {
        // Returns an empty string by default. RiderProfileFragment overrides this and returns a
        // fragment name when it handles back itself.
        return "";
    }

    @Override
    public void popFragmentBackStackImmediate(RiderActivity mContext) {
        try {
            // popBackStackImmediate runs the pop synchronously. It throws IllegalStateException if
            // the activity has already saved its state, and that exception is caught and logged
            // here.
            mContext.getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void switchToPortrait(RiderActivity mContext) {
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void switchToLandscape(RiderActivity mContext) {
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Holds one message and writes it to the shared static output, then flushes so the text leaves
     * the writer's buffer. Every instance writes to that same writer.
     */
    public static class MessageWriter implements Runnable {

        /**
         * A null passed to the constructor replaces this default. PrintWriter.write then throws
         * NullPointerException when run is called.
         */
        private String message = "";

        public MessageWriter(String _message) {
            this.message = _message;
        }

        @Override
        public void run() {
            output.write(message);
            output.flush();
        }
    }

}
