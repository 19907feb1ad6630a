package net.belnora.o2o.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.belnora.baselibrary.base.BaseFragment;

/**
 * ViewPager 的 Fragment 适配器：第 i 页是第 i 个 Fragment，标题是第 i 个标题。
 * The titles must be at least as many as the fragments. The context is not needed to page
 * fragments.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;
    private String[] mTitles;

    public TabFragmentAdapter(List<BaseFragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
