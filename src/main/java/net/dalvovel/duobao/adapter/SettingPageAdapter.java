/*
 * Supplies setting pages from the shared fragment list and names each tab by asking its fragment
 * for a name computed from the device's real data; setData swaps data and fragments together.
 */
package net.dalvovel.duobao.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import net.dalvovel.duobao.fragment.SettingFunctionsFragment;
import net.dalvovel.duobao.fragment.SettingParamsFragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.nb.bean.RealData_rcd;

/**
 * The per-phase setting pages of a device, titled by the phase names of its real data.
 */
public class SettingPageAdapter extends BaseFragmentPagerAdapter {
    private RealData_rcd realData;

    public SettingPageAdapter(FragmentManager fm, List<BaseFragment> fragments, RealData_rcd realData) {
        super(fm, fragments);
        this.realData = realData;
    }

    public void setData(List<BaseFragment> fragments, RealData_rcd realData) {
        // Set before setFragments, whose refresh may read titles again, so any title read during
        // that refresh already sees the new data.
        this.realData = realData;
        setFragments(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BaseFragment fragment = fragments.get(position);
        // Without real data every tab gets an empty title, as does any fragment that is neither
        // settings type.
        if (realData == null) return "";
        if (fragment instanceof SettingFunctionsFragment) return ((SettingFunctionsFragment) fragment).getName(realData);
        if (fragment instanceof SettingParamsFragment) return ((SettingParamsFragment) fragment).getName(realData);
        return "";
    }
}
