/*
 * Builds the three main-tab fragments once, in the order home, smart, me, and hands them to a
 * state-saving pager; the visible page count is capped by the caller's count, and product lists go
 * straight into the home fragment.
 */
package net.dalvovel.duobao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import net.dalvovel.duobao.fragment.top.MainDbFragment;
import net.dalvovel.duobao.fragment.top.MeFrameFragment;
import net.dalvovel.duobao.fragment.top.SmartFrameFragment;
import net.dalvovel.nb.bean.aep.product.Product;

/**
 * The main tabs: home (the products), smart, and me.
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final int count;
    private final Fragment[] fragments;

    public MyFragmentStatePagerAdapter(FragmentManager fm, int count, int behavior) {
        super(fm, behavior);
        this.count = count;
        fragments = new Fragment[]{MainDbFragment.newInstance(), new SmartFrameFragment(), MeFrameFragment.newInstance()};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // Caps the caller's count at the three fragments built, so a count of 2 shows home and
        // smart only, and a count of 5 still shows three pages.
        return Math.min(count, fragments.length);
    }

    /**
     * Relies on index 0 being the MainDbFragment created in the constructor.
     */
    public void setProducts(List<Product> products) {
        ((MainDbFragment) fragments[0]).setProducts(products);
    }
}
