/*
 * Supplies a two-page pager. Position 0 builds a FemaleAICoverPage, position 1 builds a
 * MaleAiCoverPage, and getCount fixes the number of pages at two.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.FemaleAICoverPage;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.MaleAiCoverPage;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    // Context
    Context context;

    // Integer value containing fragments count
    final int PAGE_COUNT = 2;

    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FemaleAICoverPage();
            case 1:
                return new MaleAiCoverPage();
        }
        // Any position other than 0 or 1 yields null; with PAGE_COUNT at 2, only those two
        // positions are requested.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }


}
