/*
 * Fragment pager adapter backed directly by the given list: the page count is the list's size, and
 * each page is the fragment at that index.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.belnora.baselibrary.base.BaseFragment;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference rather than copied, so changes to the caller's list are seen here.
     */
    private List<BaseFragment> fragments;

    public LoginPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
