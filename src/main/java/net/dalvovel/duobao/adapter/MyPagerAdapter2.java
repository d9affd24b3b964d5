package net.dalvovel.duobao.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.nb.bean.userAuth.Family;

/**
 * The real-data pages of a family: the first shows all its devices, then one per room, titled by
 * the family's rooms in that order.
 */
public class MyPagerAdapter2 extends BaseFragmentPagerAdapter {
    private Family family;

    public MyPagerAdapter2(FragmentManager fm, List<BaseFragment> fragments, Family family) {
        super(fm, fragments);
        this.family = family;
    }

    public void setData(List<BaseFragment> fragments, Family family) {
        this.family = family;
        // The family is set first so the titles read during the notify already use it.
        setFragments(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page 0 is "全部" and page n takes room n - 1; pages beyond the rooms are titled "全部" too.
        // With 2 rooms, pages 1 and 2 are named and page 3 reads "全部".
        if (position == 0 || family == null || family.getRooms() == null || family.getRooms().size() < position) {
            return "全部";
        }
        return family.getRooms().get(position - 1).getName();
    }
}
