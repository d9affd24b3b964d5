/*
 * Supplies ViewPager2 pages from a caller-owned list of BaseFragment. Position i returns element
 * i, and the list is stored by reference rather than copied. A null list reports zero pages.
 */
package net.dalvovel.duobao.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import net.dalvovel.duobao.fragment.base.BaseFragment;

public class MyFragmentStateAdapter extends FragmentStateAdapter {
    private ArrayList<BaseFragment> fragments;

    public MyFragmentStateAdapter(FragmentManager fm, Lifecycle lifecycle, ArrayList<BaseFragment> fragments) {
        super(fm,lifecycle);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int i) {
        // With a null list, getItemCount reports zero, so no position is requested.
        if(fragments==null)return null;
        return fragments.get(i);
    }

    @Override
    public int getItemCount() {
        if(fragments==null)return 0;
        return fragments.size();
    }
}
