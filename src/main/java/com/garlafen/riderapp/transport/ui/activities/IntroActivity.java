/*
 * Shows a swipeable intro under a transparent status bar and reacts to button actions that its
 * pages publish on the default EventBus. onCreate registers the activity with the bus and
 * onDestroy unregisters it, so events reach it only while it exists. Page moves, finishing and
 * opening a device power-settings screen are all driven from onIntroEvent.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.adapters.IntroAdapter;
import com.garlafen.riderapp.transport.adapters.IntroPageTransformer;
import com.garlafen.riderapp.transport.events.IntroActionEvent;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntroActivity extends RiderActivity {

    /**
     * Bound by ButterKnife to the same pager that mViewPager is later looked up from; the event
     * handler works through mViewPager.
     */
    @BindView(R.id.vp_intro)
    ViewPager vpIntro;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // for full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar
            // without relayout when system bars change, which the transparent color set below
            // makes visible.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mViewPager = (ViewPager) findViewById(R.id.vp_intro);
        // A null device name becomes an empty string so the toLowerCase call cannot throw.
        String deviceName = RiderUtils.getDeviceName();
        if (deviceName == null){
            deviceName = "";
        }
        if(deviceName.toLowerCase().contains("xiaomi")){
            mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager(),2));
        } else{
            mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager(),2));

        }
        mViewPager.setPageTransformer(false, new IntroPageTransformer());
        // Stores false under show_intro_screen as soon as the screen is created, before the user
        // reaches the last page or presses done.
        SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(this);
        editor.putBoolean("show_intro_screen", false).apply();
    }

    @Subscribe
    public void onIntroEvent(IntroActionEvent event) {
        // Action types are compared as exact strings; an unknown type does nothing, and a null
        // type would throw NullPointerException from the string switch.
        switch (event.getActionType()) {
            case "intro_event_next":
                // Advances only when not on the last page: with the 2-page adapter, page 0 moves
                // to 1, and a next event on page 1 is ignored.
                if (mViewPager.getCurrentItem() < mViewPager.getAdapter().getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    Log.d("hello", "move to next tutorial screen");
                }
                break;

            case "intro_event_done":
                onBackPressed();
                break;

            case "intro_event_settings_power":
                try {
                    Log.d("hello", "show settings power screen");
                    // The target activity is named by package and class; if no such activity
                    // exists, starting it throws, and the catch shows a snackbar instead of
                    // crashing. Request code 9 tags the result for this activity.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.PowerHideModeActivity"));
                    startActivityForResult(intent, 9);
                } catch (Exception e) {
                    e.printStackTrace();
                    RiderUtils.showSnackbar(mViewPager, getString(R.string.intro_settings_error), Snackbar.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs before the default back handling, so leaving the intro always closes this
        // activity.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
