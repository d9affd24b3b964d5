/*
 * Keeps a single CurveDayBean in LiveData and rebuilds its curves from device strings. Each list
 * entry has the form "index<separator>value" and goes into a SparseArray for its curve key,
 * replacing the curve's previous points. The last reported total size is remembered per key.
 * clearVal drops one curve. Most paths call setValue afterwards so observers redraw, and LiveData
 * requires setValue to run on the main thread.
 */
package net.dalvovel.duobao.bean.binding.viewModel;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.bean.binding.CurveDayBean;

public class CurveDayViewModel extends ViewModel {
    /**
     * Created in the constructor with an empty bean, so getValue is non-null unless null is set
     * from outside.
     */
    MutableLiveData<CurveDayBean> curveDayData = new MutableLiveData<CurveDayBean>();

    /**
     * Holds the last totalSize passed for each exact key. getTotalSize returns null for a key
     * never updated.
     */
    Map<String, Integer> totalSizeMap = new HashMap<>();

    public CurveDayViewModel() {
        curveDayData.setValue(new CurveDayBean());
    }

    public MutableLiveData<CurveDayBean> getCurveDayData() {
        return curveDayData;
    }

    /**
     * Matching uses contains, so any key embedding these names clears that curve. The
     * average-power and reverse-power curves are not touched here.
     */
    public void clearVal(String floatString) {
        CurveDayBean curveDayBean = curveDayData.getValue();
        if (floatString.contains("rd_curve_rc"))
            curveDayBean.curve_rc = null;
        else if (floatString.contains("rd_curve_c"))
            curveDayBean.curve_c = null;
        else if (floatString.contains("rd_curve_u"))
            curveDayBean.curve_u = null;
        curveDayData.setValue(curveDayBean);
    }

    /**
     * The switch performs no action, so this only re-publishes the current bean, which notifies
     * observers.
     */
    public void updateVal(String floatString, String floatVal) {
        CurveDayBean curveDayBean = curveDayData.getValue();
        switch (floatString) {
            case "rd_curve_rc":
            case "rd_curve_c":
            case "rd_curve_u":
                break;
        }
        curveDayData.setValue(curveDayBean);
    }


    public Integer getTotalSize(String floatString) {
        return totalSizeMap.get(floatString);
    }

    /**
     * Matching is by prefix when resetting a curve, but only an exact key adds points in the loop
     * below. For example, separator ',' with entry "12,0.35" under "rd_curve_c" stores 12 mapped
     * to "0.35". The separator is used as a regular expression, so a metacharacter such as '.'
     * does not split literally.
     */
    public void updateVal(String floatString, List<String>
            floatVal, Integer totalSize, final char separatorPoint) {
        totalSizeMap.put(floatString, totalSize);
        // A null or empty list nulls the matching curve by mutating the bean directly; setValue is
        // not called on this path.
        if (floatVal == null || floatVal.size() == 0) {
            if (floatString.startsWith("rd_curve_avpwr"))
                curveDayData.getValue().setCurve_avpwr(null);
            else if (floatString.startsWith("rd_curve_rvpwr"))
                curveDayData.getValue().setCurve_rvpwr(null);
            else if (floatString.startsWith("rd_curve_rc"))
                curveDayData.getValue().setCurve_rc(null);
            else if (floatString.startsWith("rd_curve_c"))
                curveDayData.getValue().setCurve_c(null);
            else if (floatString.startsWith("rd_curve_u"))
                curveDayData.getValue().setCurve_u(null);
        } else {
            CurveDayBean curveDayBean = curveDayData.getValue();

            if (floatString.startsWith("rd_curve_avpwr")) {
                // The array is cleared rather than merged, so points from an earlier update never
                // mix with the new set.
                if (curveDayBean.curve_avpwr==null)
                    curveDayBean.curve_avpwr = new SparseArray<>();
                else
                    curveDayBean.curve_avpwr.clear();
            }else if (floatString.startsWith("rd_curve_rvpwr")) {
                if (curveDayBean.curve_rvpwr==null)
                    curveDayBean.curve_rvpwr = new SparseArray<>();
                else
                    curveDayBean.curve_rvpwr.clear();
            }else if (floatString.startsWith("rd_curve_rc")) {
                if (curveDayBean.curve_rc==null)
                    curveDayBean.curve_rc = new SparseArray<>();
                else
                    curveDayBean.curve_rc.clear();
            }else if (floatString.startsWith("rd_curve_c")) {
                if (curveDayBean.curve_c==null)
                    curveDayBean.curve_c = new SparseArray<>();
                else
                    curveDayBean.curve_c.clear();
            }else if (floatString.startsWith("rd_curve_u")) {
                if (curveDayBean.curve_u==null)
                    curveDayBean.curve_u = new SparseArray<>();
                else
                    curveDayBean.curve_u.clear();
            }

            for (String curveString : floatVal) {
                // A non-numeric index throws NumberFormatException, and an entry without a
                // separator throws ArrayIndexOutOfBoundsException. A repeated index keeps the
                // later value.
                String[] split = curveString.split(separatorPoint + "");
                switch (floatString) {
                    case "rd_curve_avpwr": {
                        curveDayBean.curve_avpwr.put(Integer.valueOf(split[0]), split[1]);
                    }
                    break;
                    case "rd_curve_rvpwr": {
                        curveDayBean.curve_rvpwr.put(Integer.valueOf(split[0]), split[1]);
                    }
                    break;
                    case "rd_curve_rc": {
                        curveDayBean.curve_rc.put(Integer.valueOf(split[0]), split[1]);
                    }
                    break;
                    case "rd_curve_c": {
                        curveDayBean.curve_c.put(Integer.valueOf(split[0]), split[1]);
                    }
                    break;
                    case "rd_curve_u": {
                        curveDayBean.curve_u.put(Integer.valueOf(split[0]), split[1]);
                    }
                    break;
                }
            }

            // Publishing once after all entries are parsed lets observers see the complete curve
            // in a single change.
            curveDayData.setValue(curveDayBean);
        }
    }
}
