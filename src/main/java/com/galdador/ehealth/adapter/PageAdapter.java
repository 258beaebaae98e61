/*
 * Serves a fixed list of prebuilt views to a ViewPager and keeps a row of dot ImageViews in step,
 * one dot per page. Each time a page is selected it toggles every dot's selected state. The dots
 * follow swipes only once this object is also registered as the pager's page-change listener.
 */
package com.galdador.ehealth.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdador.ehealth.R;

import java.util.List;

/**
 * Banner pages with one indicator dot per page; the dot of the current page is highlighted.
 */
public class PageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final List<View> pages;
    private final LinearLayout dotLayout;

    public PageAdapter(List<View> pages, LinearLayout dotLayout) {
        this.pages = pages;
        this.dotLayout = dotLayout;
        // Clearing first lets the same dot layout be reused for a new page list without leftover
        // dots.
        dotLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(dotLayout.getContext());
            dot.setImageResource(R.drawable.dot);
            dot.setPadding(6, 0, 6, 0);
            dotLayout.addView(dot);
        }
        // Marks the first dot at start; with no pages the loop finds no dots and does nothing.
        onPageSelected(0);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            dotLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
