package net.dalvovel.duobao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import net.dalvovel.duobao.fragment.base.BaseFragment;

/**
 * Pages of fragments that callers may replace with new ones: each fragment instance gets its own
 * item id, so a replaced page is built from the new fragment rather than the old one.
 */
abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    protected List<BaseFragment> fragments;

    BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // With this behavior the pager calls setUserVisibleHint on its fragments.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    protected void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        // A new list is announced at once; fragments no longer in it get POSITION_NONE from
        // getItemPosition and are removed.
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        // FragmentPagerAdapter tags a fragment by its item id, so a new instance at an old
        // position gets a new tag and is not mistaken for the fragment it replaces.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its new index, so reordered pages move instead of
        // being rebuilt.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
