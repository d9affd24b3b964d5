/*
 * Static helpers over a tree of Family objects linked by getSubfamily(): finding a family by id,
 * collecting descendant ids, flattening the tree into OrgBean parent/child rows, measuring depths
 * and removing a subfamily. The methods recurse depth-first. The two depth searches share static
 * found-flags, and each public entry resets its flag before descending, so one search must finish
 * before another starts.
 */
package net.dalvovel.duobao.activity.manager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.treeview.bean.OrgBean;

public class ManagerTools {

    private static Boolean bFinish_downLevel, bFinish_upLevel;

    /*
     * 获得家庭
     * */
    public static Family getFamily(Family fm, int id) {
        // Searches depth-first for the first family, root included, with the given id, and returns
        // null if there is none. For A(1)→B(2)→C(3), getFamily(A, 3) returns C. Exceptions are
        // printed, not thrown.
        Family tmp = null;
        try {
            if (fm.getId().intValue() == id) {
                tmp = fm;
            }
            if (tmp == null && fm.getSubfamily() != null) {
                for (Family e : fm.getSubfamily()) {
                    if (e == null) {
                        continue;
                    }
                    tmp = getFamily(e, id);
                    if (tmp != null) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /*
     * 获得所有子家庭id
     * */
    public static void getAllSubFamilyId(List<Integer> fmId, Family fm) {
        // Appends descendant ids in pre-order, leaving out the root's own id: A(1)→B(2)→C(3) adds
        // [2, 3].
        if (fmId == null) return;
        if (fm.getSubfamily() == null) return;
        for (Family e : fm.getSubfamily()) {
            fmId.add(e.getId());
            getAllSubFamilyId(fmId, e);
        }
    }

    /*
     * 获得家庭树
     * */
    public static void getSubFamilyTree(Family fm, List<OrgBean> fmTree, int fatherId) {
        // Adds one OrgBean per descendant in pre-order, with pId set to its parent's id. The root
        // is not added, so callers pass the root's id as fatherId. A missing invite timestamp
        // becomes -1.
        if (fm.getSubfamily() == null) {
            return;
        }
        long inviterTimestamp;
        for (Family e : fm.getSubfamily()) {
            inviterTimestamp = e.getInviterTimestamp() == null ? -1 : e.getInviterTimestamp();
            OrgBean tmp;
            if (fm.getMaster().getId().intValue() == e.getMaster().getId().intValue()) {
                tmp = new OrgBean(e.getId(), fatherId, e.getName(), e.getInviterStatus(), inviterTimestamp);
            } else {
                tmp = new OrgBean(e.getId(), fatherId, e.getName(), e.getInviterStatus(), inviterTimestamp);
            }
            tmp.setFromId(e.getMaster().getId());
            tmp.setFromName(e.getMaster().getTelephone());
            fmTree.add(tmp);
            getSubFamilyTree(e, fmTree, e.getId());
        }
    }

    /*
     * 获得长辈家庭的层级
     * */
    public static int getFamilyLevel(List<Family> familys, Family fm) {
        Family tmp = null;
        int i = 0, level;
        // Looks at listed families that share fm's master, are not fm and have subfamilies. It
        // returns the greatest depth at which fm sits in any of their trees, or 0 if fm is in
        // none. Ties go to the later family because the test is <=.
        for (Family e : familys) {
            if (e.getMaster().getId().intValue() != fm.getMaster().getId().intValue()) {
                continue;
            }
            if (e.getId().intValue() == fm.getId().intValue()) {
                continue;
            }
            Set<Family> f = e.getSubfamily();
            if (f == null || f.size() == 0) {
                continue;
            }
            bFinish_upLevel = false;
            level = getFamilyLevel(e, fm.getId(), 0);
            if (bFinish_upLevel) {
                if (i <= level) {
                    i = level;
                    tmp = e;
                }
            }
        }
        System.out.println("fm：" + (tmp == null ? "null" : tmp.toString()));
        return i;
    }

    /*
     * 获得长辈家庭的层级
     * */
    private static int getFamilyLevel(Family fm, int id, int level) {
        // Depth of id below fm, with fm at the starting level. For e(10)→x(11)→f(12) with id 12
        // and level 0, e raises level to 1 and x raises it to 2, then f matches and returns 2. If
        // nothing matches, the flag stays false and the caller ignores the number.
        if (fm.getId().intValue() == id) {
            bFinish_upLevel = true;
            return level;
        }
        if (fm.getSubfamily() != null) {
            level += 1;
            int tmp_level;
            for (Family e : fm.getSubfamily()) {
                tmp_level = getFamilyLevel(e, id, level);
                if (!bFinish_upLevel) {
                    continue;
                }
                level = tmp_level;
                break;
            }
        }
        return level;
    }

    /*
     * 获得子家庭的层级
     * */
    public static int getSubFamilyLevel(Family fm, int id, int level) {
        // One-based depth: called with level 0, the root counts as 1 and its child as 2; 0 means
        // not found. The flag resets only at level 0, so outside callers must pass 0.
        if (level == 0) {
            bFinish_downLevel = false;
        }
        level += 1;
        int tmp_level;
        if (fm.getId().intValue() == id) {
            bFinish_downLevel = true;
            return level;
        }
        if (fm.getSubfamily() != null) {
            for (Family e : fm.getSubfamily()) {
                tmp_level = getSubFamilyLevel(e, id, level);
                if (!bFinish_downLevel) {
                    continue;
                }
                level = tmp_level;
                break;
            }
        }
        if (bFinish_downLevel) {
            return level;
        }
        return 0;
    }

    /*
     * 获得子家庭的层级
     * */
    public static int getSubFamilyLevel(Family f, int level) {
        // Adds the number of generations below f to level. A leaf returns level unchanged, and
        // f→a→b from 0 gives 2. Every child starts from the same base and the largest result is
        // kept. Setting families to null ends the while loop after one pass.
        Set<Family> families = f.getSubfamily();
        while (families != null && families.size() > 0) {
            level += 1;
            int base = level;
            for (Family e : families) {
                level = Math.max(level, getSubFamilyLevel(e, base));
                if (families == null) {
                    if (e.getSubfamily() != null && e.getSubfamily().size() > 0) {
                        families = e.getSubfamily();
                    }
                }
            }
            families = null;
        }
        return level;
    }

    /*
     * 获得关联id
     * */
    public static void getRelatedId(List<OrgBean> fmTree, int id, CopyOnWriteArrayList<OrgBean> related) {
        // Collects the row with id plus every row below it through pId links. Rows (1, pId 0), (2,
        // pId 1) and (3, pId 2) with id 1 yield rows 1, 2 and 3. addIfAbsent keeps a row from
        // being added twice.
        for (OrgBean e : fmTree) {
            if (e.getId() == id) {
                related.addIfAbsent(e);
                continue;
            }
            if (e.getpId() == id) {
                related.addIfAbsent(e);
                getRelatedId(fmTree, e.getId(), related);
            }
        }
    }

    /*
     * 移除子家庭
     * */
    public static void removeSubFamily(Family f, int id) {
        // Removes the first subfamily with the given id found depth-first. The top-level f needs a
        // non-null subfamily set. The loop breaks right after it changes the set.
        for (Family e : f.getSubfamily()) {
            if (e.getId().intValue() != id) {
                if (e.getSubfamily() != null) removeSubFamily(e, id);
            } else {
                // If remove reports false, the set is rebuilt from deep clones of its members,
                // minus those with the id.
                if (!f.getSubfamily().remove(e)) {
                    Set<Family> temp = new HashSet<Family>();
                    Family family;
                    for (Family subfamily : f.getSubfamily()) {
                        family = (Family) subfamily.deepClone();
                        temp.add(family);
                    }
                    f.getSubfamily().clear();
                    for (Family et : temp) {
                        if (et.getId().intValue() == id) {
                            continue;
                        }
                        f.getSubfamily().add(et);
                    }
                }
                break;
            }
        }
    }

}
