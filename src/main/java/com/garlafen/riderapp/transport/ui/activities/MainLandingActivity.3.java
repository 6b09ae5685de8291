package com.garlafen.riderapp.transport.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.DrawerAdapter;
import com.garlafen.riderapp.transport.adapters.MainLandingListAdapter;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.ui.fragments.KilometersLandingFragment;
import com.garlafen.riderapp.transport.ui.fragments.RiderProfileFragment;
import com.garlafen.riderapp.transport.ui.fragments.SyncStatusFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;
import java.util.ArrayList;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FocusShape;

/**
 * Landing screen that owns the navigation drawer. Drawer actions are chosen by each DrawerItem's
 * id, not its row position, because the row order changes with the optional items.
 */
public class MainLandingActivity extends RiderActivity
{
    public String language;
    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    MainLandingListAdapter adapter;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_drawer_org_logo)
    ImageView ivDrawerOrgLogo;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;

    private boolean showTutorial;
    private Boolean isOnDuty, isOtherAppPresent;
    private Integer latestVersion;
    private String appDownloadURL;


    /**
     * Builds the drawer rows in display order. The first int is the action id that onItemClick
     * switches on. When hasLatestApp is true, the download row (id 12) is placed first, which
     * shifts every other row down by one.
     */
    private ArrayList<DrawerItem> returnCommonDrawerItems(boolean hasLatestApp)
    {
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();
        if (hasLatestApp)
        {
            drawerItems.add(new DrawerItem(12, getString(R.string.nav_download_latest_app), R.drawable.ic_cloud_download_white_36dp, 0));
        }
        drawerItems.add(new DrawerItem(1, getString(R.string.nav_item_km_reading), R.drawable.nav_drawer_km_reading, 0));
        drawerItems.add(new DrawerItem(11, getString(R.string.nav_item_force_refresh), R.drawable.ic_nav_refresh, 0));
        drawerItems.add(new DrawerItem(5, getString(R.string.nav_sync_status), R.drawable.nav_drawer_sync_status, 0));
        drawerItems.add(new DrawerItem(3, getString(R.string.nav_item_rider_summary), R.drawable.nav_drawer_summary, 0));
        drawerItems.add(new DrawerItem(10, getString(R.string.nav_item_locale_picker), R.drawable.ic_translate, 0));
        drawerItems.add(new DrawerItem(0, getString(R.string.nav_item_profile), R.drawable.ic_user_profile, 0));
        drawerItems.add(new DrawerItem(2, getString(R.string.nav_item_export_dump), R.drawable.nav_drawer_export_dump, 0));
        drawerItems.add(new DrawerItem(7, getString(R.string.nav_item_send_state), R.drawable.nav_drawer_export_dump, 0));
        drawerItems.add(new DrawerItem(6, getString(R.string.nav_item_logout), R.drawable.nav_drawer_logout, 0));
        return drawerItems;
    }

    /**
     * Called when the user taps "Logout".
     * Shows the logout confirmation popup when connected to the internet,
     * otherwise tells the user that an internet connection is required.
     */
    private void handleLogout()
    {
        // Any failure while building either popup is printed and reported to Crashlytics, so a tap
        // on Logout never crashes the activity.
        try
        {
            if (NetworkReceiver.isConnected)
            {
                RiderUtils.showLogoutPopup(MainLandingActivity.this, getString(R.string.logout_title), getString(R.string.logout_msg), getString(R.string.logout_button_pos), true);
            } else
            {
                RiderUtils.showSimplePopup(MainLandingActivity.this, "No Internet", "You must be connected to the internet to logout", getString(R.string.alert_button_pos_ok), "", false, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                }, null, true);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void takeTransactionsDump()
    {
        try
        {
            // An empty dump string is treated as a failed export. A null result would throw on the
            // next line and only be printed, with no snackbar.
            String dbDump = RiderUtils.takeTransactionTableDump("transaction");
            if (dbDump.equalsIgnoreCase(""))
            {
                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_dump_error), 0);
            } else
            {
                RiderUtils.showSnackbar(llMainLandingHolder,getString(R.string.export_dump_success), 0);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void loadNavigationMenu()
    {
        try
        {
            // The download row is shown only when a latest version is known and is greater than
            // 199. A null latestVersion keeps it hidden.
            boolean needToDownloadLatestVersion = false;
            if (latestVersion != null)
            {
                needToDownloadLatestVersion = 199 < latestVersion;
            }
            ArrayList<DrawerItem> drawerItems = returnCommonDrawerItems(needToDownloadLatestVersion);
            // This must leave isOtherAppPresent non-null. The if below unboxes it, and a null
            // would jump to the outer catch, skipping the adapter, the toggle and the click
            // listener.
            verifyOtherAppExists();
            if (isOtherAppPresent)
            {
                // Index 6 depends on whether the download row was added. Without it, the
                // switch-app row lands between Profile and Export dump. With it, the row lands
                // before Profile, because every row shifted by one.
                drawerItems.add(6, new DrawerItem(9, getString(R.string.nav_switch_app), R.drawable.nav_drawer_export_db, 0));
            }
            // The stored "current_locale" value always wins. The language code only picks the
            // fallback label, and any code other than en, kn or te falls back to the Hindi label.
            String currentLanguage = LocaleHelper.getLanguage(MainLandingActivity.this);
            if (currentLanguage.equals("en"))
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "English");
            } else if (currentLanguage.equals("kn"))
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "ಕನ್ನಡ");
            } else if (currentLanguage.equals("te"))
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "తెలుగు");
            } else
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "हिन्दी");
            }
            Log.d("currentLang",language);
            // The adapter and onItemClick share the same drawerItems list, so a clicked position
            // maps directly to its DrawerItem.
            DrawerAdapter drawerAdapter = new DrawerAdapter(this, drawerItems,language);
            lvDrawer.setAdapter(drawerAdapter);

            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.addDrawerListener(drawerToggle);
            // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
            drawerToggle.syncState();
            String orgLogoUrl = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            Glide.with(MainLandingActivity.this).load(orgLogoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDrawerOrgLogo);


            // Listeners are added, not replaced, so every call to this method registers another
            // toggle and another tutorial listener on the same drawer.
            drawerLayout.addDrawerListener(
                    new DrawerLayout.DrawerListener()
                    {
                        @Override
                        public void onDrawerSlide(View drawerView, float slideOffset)
                        {
                        }

                        @Override
                        public void onDrawerOpened(View drawerView)
                        {
                            // The tutorial runs only while showTutorial is set. Dismissing it
                            // clears the flag both in memory and in shared prefs.
                            if (showTutorial)
                            {
                                Log.d("MAINLANDING", "LOCALE >> " + LocaleHelper.getLanguage(MainLandingActivity.this));
                                drawerLayout.openDrawer(Gravity.LEFT);
                                // Scrolls the rows near the language row into view. That row sits
                                // at index 4, or at index 5 when the download row is present.
                                lvDrawer.smoothScrollToPositionFromTop(3, 0, 0);
                                Handler mHandler = new Handler();
                                // Posting with no delay defers the search until the pending scroll
                                // and layout have run, so the visible child rows exist.
                                mHandler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Resources resources = RiderApplication.context
                                                .getResources();
                                        // getChildCount counts only the rows currently laid out,
                                        // so the language row is found only if it is on screen. If
                                        // it is not found, no tutorial is shown.
                                        int count = lvDrawer.getChildCount();
                                        for (int i = 0; i < count; i++)
                                        {
                                            TextView itemViewTextView = lvDrawer.getChildAt(i).findViewById(R.id.tv_drawer_title);
                                            String itemViewTitle = itemViewTextView.getText().toString();
                                            String title = getString(R.string.nav_item_locale_picker);
                                            // Rows are matched by their displayed title rather
                                            // than their index, because the index shifts when the
                                            // optional rows are present.
                                            if (itemViewTitle.equalsIgnoreCase(title))
                                            {
                                                RiderUtils.showTutorial(
                                                        MainLandingActivity.this,
                                                        lvDrawer.getChildAt(i),
                                                        resources.getString(
                                                                R.string.language_preferences_tutorial),
                                                        FocusShape.ROUNDED_RECTANGLE, 83, new DismissListener() {
                                                            @Override
                                                            public void onDismiss(String s) {
                                                                showTutorial = false;
                                                                try {
                                                                    // The flag is saved before LocaleActivity starts, so
                                                                    // the tutorial is not shown again when the landing
                                                                    // screen is recreated.
                                                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_tutorial", false).apply();
                                                                    Intent localeIntent = new Intent(MainLandingActivity.this, LocaleActivity.class);
                                                                    startActivity(localeIntent);
                                                                    // Finishing here means the landing screen is rebuilt
                                                                    // after a language change instead of being resumed
                                                                    // with the old strings.
                                                                    finish();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                                @Override
                                                                public void onSkipped(String s) {
                                                                }
                                                            }
                                                        );
                                            }
                                        }
                                    }
                                }, 0);
                            }
                        }

                        @Override
                        public void onDrawerClosed(View drawerView)
                        {
                        }

                        @Override
                        public void onDrawerStateChanged(int newState)
                        {
                        }
                    });

            lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                {
                    try
                    {


                        // The switch uses the item id, so reordering rows in
                        // returnCommonDrawerItems does not change what each row does.
                        DrawerItem item = drawerItems.get(position);
                        switch (item.getId())
                        {
                            case 0:
                                drawerLayout.closeDrawer(Gravity.START);
                                switchFragment(getSupportFragmentManager(), RiderProfileFragment.newInstance(), getResources().getString(R.string.fragment_rider_profile), "ADD");
                                toggleFragmentContainerOn();
                                break;

                            case 1:
                                // isOnDuty is unboxed here. When it is false, the tap does nothing
                                // and the drawer stays open. When it is null, the exception is
                                // caught and logged below.
                                if (isOnDuty)
                                {
                                    drawerLayout.closeDrawer(Gravity.START);
                                    switchFragment(getSupportFragmentManager(), KilometersLandingFragment.newInstance(), getResources().getString(R.string.fragment_kilometers_landing_tag), "ADD");
                                    toggleFragmentContainerOn();
                                }
                                break;

                            case 2:
                                takeTransactionsDump();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;

                            // The activity is finished after starting SummaryActivity, so Back
                            // from the summary does not return here.
                            case 3:
                                Intent summary_intent = new Intent(MainLandingActivity.this,
                                        SummaryActivity.class);
                                startActivity(summary_intent);
                                finish();
                                break;

                            case 5:
                                drawerLayout.closeDrawer(Gravity.START);
                                SyncStatusFragment syncStatusFragment = SyncStatusFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), syncStatusFragment, getResources().getString(R.string.fragment_sync_status), "ADD");
                                toggleFragmentContainerOn();
                                break;


                            case 6:
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putInt("which_scanner_to_use", 0);
                                handleLogout();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;

                            case 7:
                                RiderUtils.showLoader(MainLandingActivity.this);
                                new sendAppStateToServer(MainLandingActivity.this).execute();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;

                            case 8:
                                // The loader is shown on the UI thread before the worker thread
                                // starts. Views are touched only inside runOnUiThread, never from
                                // the worker thread.
                                RiderUtils.showLoader(MainLandingActivity.this);
                                // Export the database off the UI thread, then report the result
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (RiderUtils.exportDB(MainLandingActivity.this))
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_db_success), 0);
                                                }
                                            });
                                        } else
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_db_error), 0);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                break;

                            case 9:
                                // Checked again at tap time. If the flag is false, the drawer just
                                // closes.
                                if (isOtherAppPresent)
                                {
                                    // Launch the other installed app
                                    Intent i = getPackageManager().getLaunchIntentForPackage(RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("other_app_package_name", ""));
                                    startActivity(i);
                                } else
                                {
                                    drawerLayout.closeDrawer(Gravity.START);
                                }
                                break;

                            case 10: //Language Selector
                                try
                                {
                                    Intent localeIntent = new Intent(MainLandingActivity.this, LocaleActivity.class);
                                    startActivity(localeIntent);
                                    // The activity is finished so that it is recreated with the
                                    // newly chosen locale.
                                    finish();
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                break;

                            case 11: //Local Refresh
                                refreshData();
                                break;

                            case 12:
                                drawerLayout.closeDrawer(Gravity.START);
                                // A null download URL shows a toast instead of starting the
                                // download.
                                if (appDownloadURL != null)
                                {
                                    RiderUtils.downloadAndInstallLatestApp(MainLandingActivity.this, appDownloadURL, false);
                                } else
                                {
                                    RiderUtils.showToast(MainLandingActivity.this, "Sorry Could not Download app", 0);
                                }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
        } catch (
                Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
