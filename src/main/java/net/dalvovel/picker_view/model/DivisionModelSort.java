/*
 * Orders divisions by ascending num; both arguments must actually be DivisionModel instances or
 * the casts fail.
 */
package net.dalvovel.picker_view.model;

import java.util.Comparator;

import net.dalvovel.picker_view.Division;

public class DivisionModelSort implements Comparator<Division> {

    @Override
    public int compare(Division o1, Division o2) {
        // 按编号升序排列
        return ((DivisionModel)o1).num - ((DivisionModel)o2).num;
    }
}
