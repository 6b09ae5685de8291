/*
 * SummaryActivity shows a delivery summary and a pickup summary as two tabs. A ViewPager and a
 * TabLayout are linked both ways, so swiping and tapping stay in step. The toolbar label is set
 * after ButterKnife binds the views. Tapping the toolbar view bound as iv_toolbar_refresh opens
 * TmsMainLandingActivity, finishes this screen and logs an analytics event.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garlafen.riderapp.transport.ui.fragments.DeliverySummaryFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupSummaryFragment;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import in.garlafen.riderapp.tms.R;

public class SummaryActivity extends RiderActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private ImageView ivToolbarBack;
    private TextView tvToolbarTitle;
    /**
     * These ids come from in.garlafen.riderapp.tms.R, while the layout is inflated from
     * com.garlafen.riderapp.transport.R. Binding only works if these ids exist in that layout.
     */
    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs RiderActivity's setup, which loads the shared arrays and DBHelper
        // and sets the transparent window background.
        super.onCreate(savedInstanceState);
        setContentView(com.garlafen.riderapp.transport.R.layout.activity_summary);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        unbinder=ButterKnife.bind(this);
        // setupToolbar uses tvToolbarLabel, so it only works after binding.
        setupToolbar();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager =  findViewById(com.garlafen.riderapp.transport.R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(com.garlafen.riderapp.transport.R.id.tabs);
        // The page listener moves the selected tab, and the tab listener below moves the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.garlafen.riderapp.transport.R.menu.menu_summary_activities, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == com.garlafen.riderapp.transport.R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.iv_toolbar_refresh)
    public void onClick() {
        startActivity(new Intent(this, TmsMainLandingActivity.class));
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("toolbar_back", "toolbar_back");
        eventLog("toolbar_back_event", bundle);
    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment for a position is not already held
     * by the FragmentManager. Position 0 is the delivery summary and position 1 the pickup
     * summary.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return DeliverySummaryFragment.newInstance(0);
                case 1:
                    return PickupSummaryFragment.newInstance(1);
            }
            // getCount returns 2, so the pager only asks for positions 0 and 1 and this null is
            // not reached from paging.
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }

    private void setupToolbar() {
        tvToolbarLabel.setText(getString(com.garlafen.riderapp.transport.R.string.summary_tag));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
