/*
 * Caches findViewById results per root view in a SparseArray stored as that view's tag, so
 * repeated lookups of one id skip the tree search; find does an uncached lookup.
 */
package net.dalvovel.duobao.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    public static <T extends View> T hold(View view, int layoutId){
        // The tag must be unset or hold this SparseArray; any other tag object makes this cast
        // fail.
        SparseArray<View> sparseArray = (SparseArray<View>) view.getTag();
        if(sparseArray == null){
            sparseArray = new SparseArray<>();
            view.setTag(sparseArray);
        }
        // 获取View
        View target = sparseArray.get(layoutId);
        if (target == null){
            target = view.findViewById(layoutId);
            // 存入SparseArray
            sparseArray.put(layoutId, target);
        }
        //强制转换类型
        return (T) target;
    }

    public static <T extends View> T find(View view,int layoutId){
        return view.findViewById(layoutId);
    }
}
