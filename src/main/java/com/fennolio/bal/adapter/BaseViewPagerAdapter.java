/*
 * Feeds a ViewPager from a caller-supplied list of ready-made views, so each page is one entry of
 * that list. instantiateItem adds the view to the pager and returns that same view as the page
 * key, which is why isViewFromObject compares by identity and destroyItem removes the key
 * directly. Saving and restoring state do nothing, so pages are rebuilt from the list.
 */
package com.fennolio.bal.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaseViewPagerAdapter extends PagerAdapter {
    private List viewList = new ArrayList();

    @Override // android.support.v4.view.PagerAdapter
    public void finishUpdate(View container) {
    }

    @Override // android.support.v4.view.PagerAdapter
    public Parcelable saveState() {
        return null;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void startUpdate(View container) {
    }

    /**
     * The caller's list is stored by reference, so later edits to it change what getCount and
     * instantiateItem see.
     */
    public BaseViewPagerAdapter(List views) {
        this.viewList = views;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.viewList.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged makes the pager drop and
        // re-create all pages.
        return -2;
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.viewList.get(position), 0);
        return this.viewList.get(position);
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(View container, int position, Object object) {
        // The page object itself is removed, so a changed list cannot pick the wrong view; errors are swallowed.
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
