/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page is added to the pager when
 * instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package cn.selmezo.android.modules.project.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPager 视图适配器
 */
public class ViewPagerAdapter extends PagerAdapter
{

    private List views;

    public ViewPagerAdapter(List views)
    {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)views.get(position));
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    /**
     * 获得view
     */
    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView((View)views.get(position));
        // Returning the view as the key is what lets isViewFromObject match pages by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}
