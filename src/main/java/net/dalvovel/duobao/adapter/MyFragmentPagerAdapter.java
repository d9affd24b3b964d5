/*
 * Serves a fixed list of add-device fragments to a pager, one page per entry, with each tab's
 * title read from the fragment at that position; the caller picks the behavior flag.
 */
package net.dalvovel.duobao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import net.dalvovel.duobao.fragment.add.ManualAddFragment;

/**
 * Pages of add-device fragments, each tab titled by its fragment.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<ManualAddFragment> fragments;

    /**
     * The list is kept by reference and this class never calls notifyDataSetChanged, so changes to
     * the list must be announced by whoever changes it.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, List<ManualAddFragment> fragments, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
