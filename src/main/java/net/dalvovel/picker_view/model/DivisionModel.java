/*
 * Models one division in a picker tree, holding its id, number, name, level, a parent link and its
 * children, and producing a display label that depends on its level. The constructor takes
 * parentId from the parent it is given, or 0 for a root. getText is the main logic. Level 2 gives
 * "num:name". Level 3 picks a format by comparing serverIdentify with request flags looked up
 * through Tools and the Context. Any other level returns the bare name.
 */
package net.dalvovel.picker_view.model;

import android.content.Context;

import java.util.List;

import net.dalvovel.picker_view.Division;
import net.dalvovel.picker_view.R;
import net.dalvovel.picker_view.Tools;

public class DivisionModel implements Division {
    Context mContext;
    public int id;
    public int num;
    public String name;
    public int lvl;
    public int parentId;
    public Integer checkEnable;
    public Integer actTm;
    public String ccoid;
    public String meterid;
    public String serverIdentify;
    public DivisionModel parent;
    public List<Division> children;
    public String warnThreshold_str;
    public String actThreshold_str;
    public Integer warnThreshold;
    public Integer actThreshold;

    /**
     * parentId is copied from parent.id only here; setParent later replaces the parent link but
     * leaves parentId as it was.
     */
    public DivisionModel(Context mContext, int id, DivisionModel parent, int lvl) {
        this.mContext = mContext;
        this.id = id;
        if(parent==null)
            this.parentId = 0;
        else this.parentId = parent.id;
        this.parent = parent;
        this.lvl = lvl;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public List<Division> getChildren() {
        return this.children;
    }

    public void setChildren(List<Division> children) {
        this.children = children;
    }

    @Override
    public Division getParent() {
        return this.parent;
    }

    public void setParent(DivisionModel parent) {
        this.parent = parent;
    }

    @Override
    public String getText() {
        // Example: num 3 and name "A" at level 2 give "3:A".
        if(lvl==2){
            return (num+":"+name);
        }else if(lvl==3){
            StringBuilder str = new StringBuilder(name + ": ");
            // Each branch asks Tools for a flag named by a string resource and checks it against
            // this division's serverIdentify, so the Context must still be able to reach its
            // resources.
            if(Tools.getReqServiceFlag(mContext, mContext.getResources().getString(R.string.PROPFLAG_setChconfig)).equals(serverIdentify)){
                str.append(ccoid + " " + meterid);
            }else if(Tools.getReqServiceFlag(mContext, mContext.getResources().getString(R.string.PROPFLAG_setRatedc)).equals(serverIdentify)){
                str.append(actThreshold_str);
            }else{
                // Default level-3 form: warning then action threshold strings separated by a
                // space; a null string prints as "null" through concatenation.
                str.append(formatThreshold());
                // The timing and check-mode suffixes are added only for divisions numbered above
                // 2.
                if(num>2){
                    if(Tools.getReqServiceFlag(mContext, mContext.getResources().getString(R.string.PROPFLAG_setTemperature)).equals(serverIdentify)){
                        // A missing actTm shows as "-" before the "ms" unit.
                        str.append(" " + (actTm==null ? "-" : actTm) + "ms");
                    }
                    if(checkEnable==null){
                        str.append(" -");
                    }else{
                        boolean flag=false;
                        // checkEnable is read as a bit mask, with bit 1 for the alarm label and
                        // bit 2 for the trip label. Example: 3 gives " 告警+跳闸", 2 gives " 跳闸", and
                        // 0 gives " 关闭".
                        if((1&checkEnable) != 0){
                            str.append(" 告警");
                            flag=true;
                        }
                        if((2&checkEnable) != 0){
                            if(flag) str.append("+");
                            else str.append(" ");
                            str.append("跳闸");
                            flag=true;
                        }if(!flag){
                            str.append(" 关闭");
                        }
                    }
                }
            }
            return str.toString();
        }else{
            return this.name;
        }
    }

    private String formatThreshold(){
        return warnThreshold_str + " " + actThreshold_str;
    }

    @Override
    public String toString() {
        // Prints children recursively but only the parent's id, so a linked tree prints without
        // looping back through the parent.
        return "DivisionModel{" +
                "id=" + id +
                ", num=" + num +
                ", name='" + name + '\'' +
                ", lvl=" + lvl +
                ", parentId=" + parentId +
                ", parent=" + (parent == null ? null : parent.id) +
                ", children=" + children +
                '}';
    }
}
