/*
 * Supplies the intro pager's pages, creating an IntroFragment for each position up to a count
 * fixed at construction.
 */
package com.garlafen.riderapp.transport.adapters;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlafen.riderapp.transport.ui.fragments.IntroFragment;

public class IntroAdapter extends FragmentPagerAdapter {

    private int fragmentsCount = 0;

    public IntroAdapter(FragmentManager fm, int fragmentsCount) {
        super(fm);
        this.fragmentsCount = fragmentsCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Page 0 gets its own colour, and every later position shares a second colour, so raising
        // the count needs no new cases.
        switch (position) {
            case 0:
                return IntroFragment.newInstance(Color.parseColor("#03A9F4"), position);
            default:
                return IntroFragment.newInstance(Color.parseColor("#ffa628"), position);
        }
    }

    @Override
    public int getCount() {
        return fragmentsCount;
    }

}
