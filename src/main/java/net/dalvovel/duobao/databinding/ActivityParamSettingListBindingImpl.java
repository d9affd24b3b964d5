/*
 * Binds one circuit breaker record, held as the current value of a LiveData on a view model, to 28
 * text views in both directions. executeBindings reads the record's string getters and writes them
 * into the views. A text watcher on each view calls an InverseBindingListener, which writes the
 * edited text back through the matching setter on whatever record the LiveData holds at that
 * moment. Three dirty bits tie this together: a replaced view model, a new LiveData value, and a
 * full invalidation. Only the full invalidation also attaches the text watchers.
 */
package net.dalvovel.duobao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel;

public class ActivityParamSettingListBindingImpl extends ActivityParamSettingListBinding  {

    /**
     * No include layouts are used, so mapBindings gets null here and builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id only and carry
     * no binding expression. Their slots are 29 to 59, after the expression-bound views at 0 to
     * 28.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.head goes into slot 29, and the constructor casts that slot to View
        // and passes it as the second argument to the base constructor. R.id.divisionPicker goes
        // into slot 59, which becomes the SubDevicePickerView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 29);
        sViewsWithIds.put(R.id.rl_title, 30);
        sViewsWithIds.put(R.id.tv_deviceName, 31);
        sViewsWithIds.put(R.id.tv_onOffLine, 32);
        sViewsWithIds.put(R.id.rl_chConfig, 33);
        sViewsWithIds.put(R.id.iv_chConfig, 34);
        sViewsWithIds.put(R.id.tv_chConfig, 35);
        sViewsWithIds.put(R.id.rl_rated, 36);
        sViewsWithIds.put(R.id.iv_rated, 37);
        sViewsWithIds.put(R.id.tv_rated, 38);
        sViewsWithIds.put(R.id.rl_over_voltage, 39);
        sViewsWithIds.put(R.id.iv_over_voltage, 40);
        sViewsWithIds.put(R.id.tv_over_voltage, 41);
        sViewsWithIds.put(R.id.rl_below_voltage, 42);
        sViewsWithIds.put(R.id.iv_below_voltage, 43);
        sViewsWithIds.put(R.id.tv_below_voltage, 44);
        sViewsWithIds.put(R.id.rl_over_current, 45);
        sViewsWithIds.put(R.id.iv_over_current, 46);
        sViewsWithIds.put(R.id.tv_over_current, 47);
        sViewsWithIds.put(R.id.rl_leakage, 48);
        sViewsWithIds.put(R.id.iv_leakage, 49);
        sViewsWithIds.put(R.id.tv_leakage, 50);
        sViewsWithIds.put(R.id.rl_temperature, 51);
        sViewsWithIds.put(R.id.iv_temperature, 52);
        sViewsWithIds.put(R.id.tv_temperature, 53);
        sViewsWithIds.put(R.id.rl_overload, 54);
        sViewsWithIds.put(R.id.iv_overload, 55);
        sViewsWithIds.put(R.id.tv_overload, 56);
        sViewsWithIds.put(R.id.rl_subDevice, 57);
        sViewsWithIds.put(R.id.iv_subDevice, 58);
        // Slot 59 is the highest index, which is why the public constructor asks mapBindings for
        // an array of 60 entries.
        sViewsWithIds.put(R.id.divisionPicker, 59);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundViewN fields hold expression-bound views that have no id, named by their slot N in
     * the bindings array. mboundView0 is the root layout and has no text binding. Every other one
     * has a matching InverseBindingListener and is filled in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * This view shows getMeterid_r. The fields are ordered by their names as text, so slot 2 sits
     * between 19 and 20.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * This view shows getCur_rated_r and writes back through setCur_rated_r.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        // Reverse path for slot 11: edited text goes to setUnderVoltage_enable_r's neighbour
        // setUnderVoltage_actTm_r, the property executeBindings reads with getUnderVoltage_actTm_r
        // for this same view. The setTextWatcher calls in executeBindings make this run on each
        // text change, including changes caused by executeBindings itself.
        @Override
        public void onChange() {
            // The text is read from the view first, so an early return further down simply drops
            // the edit.
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView11);
            // The field is copied into a local so the null checks and the later use see the same
            // view model, even if setCircuitBreakerViewModel swaps it in between.
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            // Each link (view model, LiveData, current value) may be null, for example before the
            // view model is set or before the LiveData has a value. Any null link ends the call
            // silently and nothing is written.
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        // The record is changed in place and setValue is not called, so typing
                        // does not itself raise a LiveData change or a rebind of the other views.
                        circuitBreaker.setUnderVoltage_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 12, paired with getUnderVoltage_enable_r in executeBindings.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView12);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setUnderVoltage_enable_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 14, paired with getOverCurrent_actValue_r.
     */
    private InverseBindingListener mboundView14androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView14);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverCurrent_actValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 15, paired with getOverCurrent_actTm_r.
     */
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView15);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverCurrent_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 16, paired with getOverCurrent_enable_r.
     */
    private InverseBindingListener mboundView16androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView16);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverCurrent_enable_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 19, paired with getLeakageCurrent_actTm_r.
     */
    private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView19);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setLeakageCurrent_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 2, paired with getMeterid_r.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView2);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setMeterid_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 20, paired with getLeakageCurrent_enable_r.
     */
    private InverseBindingListener mboundView20androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView20);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setLeakageCurrent_enable_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 22, paired with getTemperature_actValue_r.
     */
    private InverseBindingListener mboundView22androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView22);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setTemperature_actValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 23, paired with getTemperature_actTm_r.
     */
    private InverseBindingListener mboundView23androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView23);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setTemperature_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 24, paired with getTemperature_enable_r.
     */
    private InverseBindingListener mboundView24androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView24);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setTemperature_enable_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 26, paired with getOverload_actValue_r.
     */
    private InverseBindingListener mboundView26androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView26);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverload_actValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 27, paired with getOverload_actTm_r.
     */
    private InverseBindingListener mboundView27androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView27);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverload_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 28, paired with getOverload_enable_r.
     */
    private InverseBindingListener mboundView28androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView28);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverload_enable_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 4, paired with getCur_rated_r.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView4);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setCur_rated_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 7, paired with getOverVoltage_actTm_r.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView7);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverVoltage_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for slot 8, paired with getOverVoltage_enable_r.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView8);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverVoltage_enable_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for the base-class view tvBelowVoltageActThreshold, which in executeBindings
     * shows getUnderVoltage_actValue_r. The "below" in the view name corresponds to the
     * UnderVoltage properties.
     */
    private InverseBindingListener tvBelowVoltageActThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvBelowVoltageActThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setUnderVoltage_actValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvBelowVoltageWarnThreshold, paired with getUnderVoltage_warnValue_r.
     */
    private InverseBindingListener tvBelowVoltageWarnThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvBelowVoltageWarnThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setUnderVoltage_warnValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvCcoid, paired with getCcoid_r.
     */
    private InverseBindingListener tvCcoidandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvCcoid);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setCcoid_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvLeakageActThreshold, paired with getLeakageCurrent_actValue_r.
     */
    private InverseBindingListener tvLeakageActThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvLeakageActThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setLeakageCurrent_actValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvLeakageWarnThreshold, paired with getLeakageCurrent_warnValue_r.
     */
    private InverseBindingListener tvLeakageWarnThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvLeakageWarnThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setLeakageCurrent_warnValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvOverCurrentThreshold. Despite the view name, it is paired with the warn
     * value, getOverCurrent_warnValue_r. The act value of over-current is bound to slot 14
     * instead.
     */
    private InverseBindingListener tvOverCurrentThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvOverCurrentThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverCurrent_warnValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvOverVoltageActThreshold, paired with getOverVoltage_actValue_r.
     */
    private InverseBindingListener tvOverVoltageActThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvOverVoltageActThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverVoltage_actValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvOverVoltageWarnThreshold, paired with getOverVoltage_warnValue_r.
     */
    private InverseBindingListener tvOverVoltageWarnThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvOverVoltageWarnThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverVoltage_warnValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvOverloadThreshold, paired with getOverload_warnValue_r.
     */
    private InverseBindingListener tvOverloadThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvOverloadThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setOverload_warnValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvTemperatureThreshold, paired with getTemperature_warnValue_r.
     */
    private InverseBindingListener tvTemperatureThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvTemperatureThreshold);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setTemperature_warnValue_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Reverse path for tvVolRated, paired with getVol_rated_r.
     */
    private InverseBindingListener tvVolRatedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(tvVolRated);
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    if (circuitBreaker != null) {
                        circuitBreaker.setVol_rated_r(textString);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree under root. It puts each tagged bound view at its slot
     * and each id in sViewsWithIds at the mapped slot, giving a 60-entry array covering slots 0 to
     * 59. The private constructor then consumes that array.
     */
    public ActivityParamSettingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Splits out the array so each slot is cast once. The casts must match the view types in the
     * layout, or a ClassCastException is thrown here.
     */
    private ActivityParamSettingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks locally. Only slot 0, the
        // view model's LiveData, is used, by updateLiveDataRegistration and onFieldChange. The
        // remaining arguments must follow the base constructor's parameter order exactly, since
        // the base class stores them as named fields.
        super(bindingComponent, root, 1
            , (net.dalvovel.picker_view.SubDevicePickerView) bindings[59]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            );
        // Unnamed bound views are kept locally. setTag(null) clears the tag that mapBindings used
        // to find each view, so app code sees no leftover tag on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Views stored as fields by the base class also had binding tags, and these are cleared
        // the same way.
        this.tvBelowVoltageActThreshold.setTag(null);
        this.tvBelowVoltageWarnThreshold.setTag(null);
        this.tvCcoid.setTag(null);
        this.tvLeakageActThreshold.setTag(null);
        this.tvLeakageWarnThreshold.setTag(null);
        this.tvOverCurrentThreshold.setTag(null);
        this.tvOverVoltageActThreshold.setTag(null);
        this.tvOverVoltageWarnThreshold.setTag(null);
        this.tvOverloadThreshold.setTag(null);
        this.tvTemperatureThreshold.setTag(null);
        this.tvVolRated.setTag(null);
        // Links the root view to this binding object so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Sets only flag 2, so the first executeBindings both fills every view's text and attaches
        // every text watcher. Before this, mDirtyFlags still holds its all-ones initial value.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing them in, since bit 2 is inside the 0x7 mask
     * and so already forces the text pass as well as the watcher pass. For example, flags 0x1
     * become 0x4, and the next pass does both blocks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is set. This layout has no included bindings, so there is
     * nothing further to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 15 is the only one accepted and routes to setCircuitBreakerViewModel. For
     * example, setVariable(15, vm) stores vm and returns true, while any other id returns false
     * and changes nothing. A non-null object of the wrong type for id 15 throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setCircuitBreakerViewModel((QRInfo_circuitBreakerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set so the scheduled pass reads the new view model.
     * Flag 1 (0x2) lies inside the 0x7 text mask but not the 0x4 watcher mask. The views are
     * therefore re-read from the new model while the existing watchers stay in place; they already
     * read mCircuitBreakerViewModel on each call. Passing null makes the next pass drop the
     * LiveData observer and show every field as null.
     */
    @Override
    public void setCircuitBreakerViewModel(@Nullable QRInfo_circuitBreakerViewModel CircuitBreakerViewModel) {
        this.mCircuitBreakerViewModel = CircuitBreakerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 15 as setVariable, so observers of this binding as an Observable hear
        // of the change.
        notifyPropertyChanged(15);
        // Like invalidateAll, this only schedules the rebind.
        super.requestRebind();
    }

    /**
     * The base class calls this when a locally registered observable changes. Slot 0 is the only
     * one registered, by updateLiveDataRegistration(0, ...) in executeBindings. Returning true
     * asks the base class to schedule a rebind, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCircuitBreakerViewModelCircuitBreakerMutableLiveData((androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, which is the only case that marks flag 0 (0x1) and
     * requests a rebind. Any other fieldId is ignored. The LiveData is observed only while the
     * binding has a lifecycle owner that is at least started.
     */
    private boolean onChangeCircuitBreakerViewModelCircuitBreakerMutableLiveData(androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker> CircuitBreakerViewModelCircuitBreakerMutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives while the views are being written sets a fresh bit and gets its own later pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start as null. If the view model, its LiveData, or the LiveData's value is
        // missing, every text view is set with null and shows empty.
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltageActTmR = null;
        androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker> circuitBreakerViewModelCircuitBreakerMutableLiveData = null;
        java.lang.String temperatureActTmR = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltageActValueR = null;
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker circuitBreakerViewModelCircuitBreaker = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltageActTmR = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltageActValueR = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltageEnableR = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltageEnableR = null;
        java.lang.String leakageActTmR = null;
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
        java.lang.String temperatureActValueR = null;
        java.lang.String leakageActValueR = null;
        java.lang.String ccoidR = null;
        java.lang.String meteridR = null;
        java.lang.String leakageWarnValueR = null;
        java.lang.String volRatedR = null;
        java.lang.String temperatureWarnValueR = null;
        java.lang.String underVoltageWarnValueR = null;
        java.lang.String overVoltageWarnValueR = null;
        java.lang.String curRatedR = null;
        java.lang.String overCurrentEnableR = null;
        java.lang.String overCurrentActTmR = null;
        java.lang.String overCurrentWarnValueR = null;
        java.lang.String overloadEnableR = null;
        java.lang.String leakageEnableR = null;
        java.lang.String temperatureEnableR = null;
        java.lang.String overloadWarnValueR = null;
        java.lang.String overloadActTmR = null;
        java.lang.String overloadActValueR = null;
        java.lang.String overCurrentActValueR = null;

        // Any of the three bits re-reads the whole record, because all 28 values come from the
        // same object. For example, a new LiveData value sets 0x1: 0x1 & 0x7 is nonzero, so the
        // texts are refreshed, but 0x1 & 0x4 is zero, so no watchers are touched.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, the LiveData local stays null and the registration below
                // detaches from any earlier LiveData.
                if (circuitBreakerViewModel != null) {
                    // read circuitBreakerViewModel.circuitBreakerMutableLiveData
                    circuitBreakerViewModelCircuitBreakerMutableLiveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                }
                // This runs on every pass, before the value is read, so that the observer follows
                // the current view model's LiveData. When the view model is replaced, the old
                // LiveData is dropped and the new one is watched. A later change to the value then
                // comes back through onFieldChange as flag 0.
                updateLiveDataRegistration(0, circuitBreakerViewModelCircuitBreakerMutableLiveData);


                // getValue is null until the LiveData has been given a value, and in that case all
                // the getters below are skipped.
                if (circuitBreakerViewModelCircuitBreakerMutableLiveData != null) {
                    // read circuitBreakerViewModel.circuitBreakerMutableLiveData.getValue()
                    circuitBreakerViewModelCircuitBreaker = circuitBreakerViewModelCircuitBreakerMutableLiveData.getValue();
                }


                // Each getter's result is used as-is, with no formatting or parsing. What the
                // record returns, including null, is exactly what the views display.
                if (circuitBreakerViewModelCircuitBreaker != null) {
                    overloadActTmR = circuitBreakerViewModelCircuitBreaker.getOverload_actTm_r();
                    volRatedR = circuitBreakerViewModelCircuitBreaker.getVol_rated_r();
                    temperatureActTmR = circuitBreakerViewModelCircuitBreaker.getTemperature_actTm_r();
                    overloadEnableR = circuitBreakerViewModelCircuitBreaker.getOverload_enable_r();
                    leakageActValueR = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_actValue_r();
                    ccoidR = circuitBreakerViewModelCircuitBreaker.getCcoid_r();
                    meteridR = circuitBreakerViewModelCircuitBreaker.getMeterid_r();
                    leakageActTmR = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_actTm_r();
                    overloadActValueR = circuitBreakerViewModelCircuitBreaker.getOverload_actValue_r();
                    overCurrentWarnValueR = circuitBreakerViewModelCircuitBreaker.getOverCurrent_warnValue_r();
                    leakageEnableR = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_enable_r();
                    overVoltageWarnValueR = circuitBreakerViewModelCircuitBreaker.getOverVoltage_warnValue_r();
                    overCurrentActValueR = circuitBreakerViewModelCircuitBreaker.getOverCurrent_actValue_r();
                    circuitBreakerViewModelCircuitBreakerUnderVoltageActValueR = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_actValue_r();
                    circuitBreakerViewModelCircuitBreakerUnderVoltageEnableR = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_enable_r();
                    circuitBreakerViewModelCircuitBreakerOverVoltageActValueR = circuitBreakerViewModelCircuitBreaker.getOverVoltage_actValue_r();
                    overCurrentActTmR = circuitBreakerViewModelCircuitBreaker.getOverCurrent_actTm_r();
                    circuitBreakerViewModelCircuitBreakerOverVoltageEnableR = circuitBreakerViewModelCircuitBreaker.getOverVoltage_enable_r();
                    circuitBreakerViewModelCircuitBreakerOverVoltageActTmR = circuitBreakerViewModelCircuitBreaker.getOverVoltage_actTm_r();
                    underVoltageWarnValueR = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_warnValue_r();
                    circuitBreakerViewModelCircuitBreakerUnderVoltageActTmR = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_actTm_r();
                    temperatureWarnValueR = circuitBreakerViewModelCircuitBreaker.getTemperature_warnValue_r();
                    overCurrentEnableR = circuitBreakerViewModelCircuitBreaker.getOverCurrent_enable_r();
                    temperatureEnableR = circuitBreakerViewModelCircuitBreaker.getTemperature_enable_r();
                    temperatureActValueR = circuitBreakerViewModelCircuitBreaker.getTemperature_actValue_r();
                    curRatedR = circuitBreakerViewModelCircuitBreaker.getCur_rated_r();
                    leakageWarnValueR = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_warnValue_r();
                    overloadWarnValueR = circuitBreakerViewModelCircuitBreaker.getOverload_warnValue_r();
                }
        }


        // Uses the same mask as the read block, so the views are written only when their values
        // were just read. Reading first and writing second keeps all 28 views consistent with one
        // snapshot of the record.
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter's setText leaves a view alone when the new text matches what it already
            // shows, so unchanged fields do not fire their watchers. When a field does change, its
            // watcher calls the paired listener, which writes the same string back through the
            // setter and stops there unless that setter posts to the LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, circuitBreakerViewModelCircuitBreakerUnderVoltageActTmR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, circuitBreakerViewModelCircuitBreakerUnderVoltageEnableR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, overCurrentActValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, overCurrentActTmR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, overCurrentEnableR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, leakageActTmR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, meteridR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, leakageEnableR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, temperatureActValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, temperatureActTmR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, temperatureEnableR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, overloadActValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, overloadActTmR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, overloadEnableR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, curRatedR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, circuitBreakerViewModelCircuitBreakerOverVoltageActTmR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, circuitBreakerViewModelCircuitBreakerOverVoltageEnableR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBelowVoltageActThreshold, circuitBreakerViewModelCircuitBreakerUnderVoltageActValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBelowVoltageWarnThreshold, underVoltageWarnValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcoid, ccoidR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeakageActThreshold, leakageActValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeakageWarnThreshold, leakageWarnValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverCurrentThreshold, overCurrentWarnValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverVoltageActThreshold, circuitBreakerViewModelCircuitBreakerOverVoltageActValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverVoltageWarnThreshold, overVoltageWarnValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverloadThreshold, overloadWarnValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemperatureThreshold, temperatureWarnValueR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVolRated, volRatedR);
        }
        // Bit 2 is only ever set by invalidateAll, so the watchers are attached on the first pass
        // and again only after a full invalidation. The adapter tracks the watcher it installed on
        // each view and removes the previous one, so repeated invalidateAll calls do not stack
        // watchers.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on, and after text callbacks are null, so the watcher's only job is to
            // call the inverse listener, which pushes edits back into the record.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView20, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView20androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView22, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView22androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView23, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView23androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView24, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView24androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView26, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView26androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView27, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView27androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView28, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView28androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvBelowVoltageActThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvBelowVoltageActThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvBelowVoltageWarnThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvBelowVoltageWarnThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCcoid, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCcoidandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLeakageActThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLeakageActThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLeakageWarnThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLeakageWarnThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOverCurrentThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOverCurrentThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOverVoltageActThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOverVoltageActThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOverVoltageWarnThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOverVoltageWarnThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOverloadThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOverloadThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTemperatureThreshold, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTemperatureThresholdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVolRated, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVolRatedandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): circuitBreakerViewModel.circuitBreakerMutableLiveData
        flag 1 (0x2L): circuitBreakerViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
