/*
 * Holds one day's curve readings as SparseArrays of strings keyed by int index, one array per
 * curve kind, plus a flush flag. The public string constants name curve kinds, and the arrays are
 * filled only through their setters.
 */
package net.dalvovel.duobao.bean.binding;

import android.util.SparseArray;

public class CurveDayBean {
    /*=============================常数==========================================*/
    public static final String CURVE_U = "rd_curve_u";
    public static final String CURVE_C = "rd_curve_c";
    public static final String CURVE_RC ="rd_curve_rc";
    public static final String CURVE_avpwr ="rd_curve_avpwr";
    public static final String CURVE_rvpwr ="rd_curve_rvpwr";

    public static final String CURVE_fwavmrd ="rd_curve_fwavmrd";
    public static final String CURVE_bwavmrd ="rd_curve_bwavmrd";


    /**
     * Defaults to false; it is public, so it can change without going through setFlush.
     */
    public boolean bFlush;

    /**
     * Every array starts null, and its getter returns null until the matching setter runs;
     * SparseArray maps int keys to values without boxing the keys.
     */
    public SparseArray<String> curve_u = null;
    public SparseArray<String> curve_c = null;
    public SparseArray<String> curve_rc = null;
    public SparseArray<String> curve_avpwr = null;
    public SparseArray<String> curve_rvpwr = null;

    public void setFlush(boolean flush){
        bFlush = flush;
    }
    public boolean isFlush() {
        return bFlush;
    }

    public SparseArray<String> getCurve_c() {
        // Both branches return the field as stored, so this getter behaves like the plain ones for
        // avpwr and rvpwr.
        if ( curve_c == null){
            return null;
        }else {
            return curve_c;
        }
    }

    public void setCurve_c(SparseArray<String> curve_c) {
        this.curve_c = curve_c;
    }

    public SparseArray<String> getCurve_u() {
        if ( curve_u == null){
            return null;
        }else {
            return curve_u;
        }
    }

    public void setCurve_u(SparseArray<String> curve_u) {
        this.curve_u = curve_u;
    }

    public SparseArray<String> getCurve_rc() {
        if ( curve_rc == null){
            return null;
        }else {
            return curve_rc;
        }
    }

    public void setCurve_rc(SparseArray<String> curve_rc) {
        this.curve_rc = curve_rc;
    }

    public SparseArray<String> getCurve_avpwr() {
        return curve_avpwr;
    }

    public void setCurve_avpwr(SparseArray<String> curve_avpwr) {
        this.curve_avpwr = curve_avpwr;
    }

    public SparseArray<String> getCurve_rvpwr() {
        return curve_rvpwr;
    }

    public void setCurve_rvpwr(SparseArray<String> curve_rvpwr) {
        this.curve_rvpwr = curve_rvpwr;
    }

}
