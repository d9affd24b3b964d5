package net.dalvovel.treeview.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvovel.treeview.bean.OrgBean;

/** The sub-family tree is built from parent ids, parents first, and shows only expanded levels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreeHelperTest {

    @Test
    public void buildsTreeFromParentIds() throws IllegalAccessException {
        // as ManagerTools.getSubFamilyTree gives them, sorted by id: pId 0 is under the root family
        List<OrgBean> beans = Arrays.asList(new OrgBean(10, 0, "A", 0, 1L), new OrgBean(11, 10, "A1", 0, 1L),
                new OrgBean(12, 11, "A1a", 0, 1L), new OrgBean(13, 0, "B", 0, 1L), new OrgBean(14, 10, "A2", 0, 1L));

        List<Node> nodes = TreeHelper.getSortedNodes(beans, 1, false);
        List<Integer> ids = new ArrayList<>();
        for (Node n : nodes) ids.add(n.getId());
        // Depth first: A's whole subtree before B, and 12 before 14 because 12 sits under 11.
        assertEquals(Arrays.asList(10, 11, 12, 14, 13), ids);
        assertSame(nodes.get(1), nodes.get(2).getParent());
        // Levels start at 0 for pId 0: A is 0, A1 is 1, A1a is 2.
        assertEquals(2, nodes.get(2).getLevel());

        // level 1 starts expanded: A's children show, A1's child does not
        List<Integer> visible = new ArrayList<>();
        for (Node n : TreeHelper.filterVisibleNodes(nodes)) visible.add(n.getId());
        // 12 is hidden because its parent A1 is not expanded.
        assertEquals(Arrays.asList(10, 11, 14, 13), visible);

        nodes.get(0).setExpend(false);
        // Collapsing A hides 11, 12 and 14, leaving A and B.
        assertEquals(2, TreeHelper.filterVisibleNodes(nodes).size());
    }
}
