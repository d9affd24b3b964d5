package net.dalvovel.duobao.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import net.dalvovel.duobao.fragment.RealInfo2Fragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.nb.bean.userAuth.Family;

/**
 * The real-data pages by page type, each titled by the name its fragment was given.
 */
public class MyPagerAdapter3 extends BaseFragmentPagerAdapter {

    public MyPagerAdapter3(FragmentManager fm, List<BaseFragment> fragments, Family family) {
        super(fm, fragments);
    }

    public void setData(List<BaseFragment> fragments, Family family) {
        // Titles come from the fragments alone, so the family argument does not change them.
        setFragments(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page must be a RealInfo2Fragment, or this cast throws.
        return ((RealInfo2Fragment) fragments.get(position)).getName();
    }
}
