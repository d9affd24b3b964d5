/*
 * Binds a settings screen of 28 editable text views in both directions to one circuit breaker
 * object held in a view model's MutableLiveData. A new view model, a change of that LiveData, or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings then reads each
 * property of the current object and writes it into its text view. When the 0x4 bit is set, it
 * also attaches text watchers that run the inverse listeners. Each listener writes an edited text
 * back through the matching setter of the same object. Views that carry only an id, with no
 * expression, are found once through sViewsWithIds and handed to the base class constructor.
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

/**
 * mCircuitBreakerViewModel and the tv... view fields are used here but not declared in this class,
 * so they come from ActivityParamSettingList2Binding. This class fills in the binding logic on top
 * of them.
 */
public class ActivityParamSettingList2BindingImpl extends ActivityParamSettingList2Binding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns. The views listed
     * here carry no binding expression; they are found only by id and passed to the base class
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 29 to 59 without gaps. Slots 0 to 28 hold the root and the 28 text
        // views that have expressions, so the constructor asks mapBindings for 60 slots in all.
        sViewsWithIds = new SparseIntArray();
        // Worked example: R.id.head is put at 29, and the private constructor then reads
        // bindings[29] as a plain View. R.id.tv_rated is put at 38, so bindings[38] is cast to a
        // TextView.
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
        // The highest slot, 59, is read first in the super call and cast to SubDevicePickerView.
        // If this view's type in the layout changed, that cast would fail when the binding is
        // built.
        sViewsWithIds.put(R.id.divisionPicker, 59);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN field is the text view in slot N of the bindings array. These views have
     * binding expressions but no field in the base class, so they are kept here for
     * executeBindings and the inverse listeners.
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
     * Slot 2 shows and edits meterid_r. Its read in executeBindings and its write in
     * mboundView2androidTextAttrChanged use the same property.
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
     * Slot 4 shows and edits cur_rated_r. By contrast, the rated voltage goes through the
     * tvVolRated field that the base class provides.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers: each writes the edited text back into the current circuit breaker value
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the slot 11 view and stores the new text as
        // underVoltage_actTm_r. If the view model, its LiveData or the current value is null, the
        // edit is dropped without any error.
        @Override
        public void onChange() {
            // Converts the view's current text to a String, which is the only type the setters
            // below accept.
            String textString = TextViewBindingAdapter.getTextString(mboundView11);
            // Reads the field into a local once, so the null check and the call below use the same
            // reference.
            QRInfo_circuitBreakerViewModel circuitBreakerViewModel = mCircuitBreakerViewModel;
            if (circuitBreakerViewModel != null) {
                // The object is looked up through the LiveData on every edit rather than being
                // cached. After the LiveData takes a new value, later edits go to that new object.
                MutableLiveData<QRInfo_circuitBreaker> liveData = circuitBreakerViewModel.getCircuitBreakerMutableLiveData();
                if (liveData != null) {
                    QRInfo_circuitBreaker circuitBreaker = liveData.getValue();
                    // A null value means nothing has been put into the LiveData yet. The edit is
                    // then lost; it is not queued for later.
                    if (circuitBreaker != null) {
                        // Changes the object in place. This listener itself calls neither setValue
                        // nor postValue, so this step alone does not notify the LiveData's
                        // observers or set any dirty flag.
                        circuitBreaker.setUnderVoltage_actTm_r(textString);
                    }
                }
            }
        }
    };
    /**
     * Slot 12 view to underVoltage_enable_r, through the same null-checked chain from view model
     * to LiveData to current value. Its text is filled from getUnderVoltage_enable_r, so the field
     * reads and writes one property.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is taken after the change has been applied to the view, so the setter
            // receives the full edited string, not just the typed characters.
            String textString = TextViewBindingAdapter.getTextString(mboundView12);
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
     * Slot 14 view to overCurrent_actValue_r. Like every listener here, the value is stored as raw
     * text; this class does no parsing, trimming or range checks, so an empty field stores an
     * empty string.
     */
    private InverseBindingListener mboundView14androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView14);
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
     * Slot 15 view to overCurrent_actTm_r. A null view model, LiveData or value at the moment of
     * the edit makes the change vanish silently.
     */
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView15);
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
     * Slot 16 view to overCurrent_enable_r. The matching read in executeBindings is
     * getOverCurrent_enable_r, which keeps display and edit on the same property.
     */
    private InverseBindingListener mboundView16androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView16);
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
     * Slot 19 view to leakageCurrent_actTm_r, through the same three null checks as the other
     * listeners.
     */
    private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView19);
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
     * Slot 2 view to meterid_r. This listener does not read the view model while the binding is
     * rebuilding; it only acts when the text changes, including text set by executeBindings
     * itself.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // When executeBindings writes a new value into the view, the watcher fires this
            // listener too. The just-read value is then stored back into the same property, which
            // leaves it unchanged.
            String textString = TextViewBindingAdapter.getTextString(mboundView2);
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
     * Slot 20 view to leakageCurrent_enable_r. Its read counterpart is getLeakageCurrent_enable_r.
     */
    private InverseBindingListener mboundView20androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView20);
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
     * Slot 22 view to temperature_actValue_r. The threshold that tvTemperatureThreshold edits is a
     * separate property, temperature_warnValue_r.
     */
    private InverseBindingListener mboundView22androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView22);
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
     * Slot 23 view to temperature_actTm_r, following the same null-checked write-back path.
     */
    private InverseBindingListener mboundView23androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView23);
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
     * Slot 24 view to temperature_enable_r. Like the others, it writes the text as a plain String,
     * with no conversion.
     */
    private InverseBindingListener mboundView24androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView24);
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
     * Slot 26 view to overload_actValue_r. The value that tvOverloadThreshold edits is
     * overload_warnValue_r, a different property.
     */
    private InverseBindingListener mboundView26androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView26);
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
     * Slot 27 view to overload_actTm_r, through the same view model, LiveData and value checks.
     */
    private InverseBindingListener mboundView27androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView27);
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
     * Slot 28 view to overload_enable_r. This is the highest slot that carries an expression;
     * slots above 28 come from sViewsWithIds.
     */
    private InverseBindingListener mboundView28androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView28);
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
     * Slot 4 view to cur_rated_r. Its read counterpart in executeBindings is getCur_rated_r.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView4);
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
     * Slot 7 view to overVoltage_actTm_r. It appears beside tvOverVoltageActThreshold and
     * tvOverVoltageWarnThreshold, which edit overVoltage_actValue_r and overVoltage_warnValue_r.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView7);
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
     * Slot 8 view to overVoltage_enable_r, with the same silent drop when any link in the chain is
     * null.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView8);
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
     * Base-class view tvBelowVoltageActThreshold to underVoltage_actValue_r. The name says below
     * voltage while the property says underVoltage; this pairing is the one the code uses for both
     * the read and the write.
     */
    private InverseBindingListener tvBelowVoltageActThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvBelowVoltageActThreshold);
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
     * tvBelowVoltageWarnThreshold to underVoltage_warnValue_r. executeBindings fills this view
     * from getUnderVoltage_warnValue_r.
     */
    private InverseBindingListener tvBelowVoltageWarnThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvBelowVoltageWarnThreshold);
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
     * tvCcoid to ccoid_r. It is edited and displayed exactly like the numeric settings, as a plain
     * String.
     */
    private InverseBindingListener tvCcoidandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvCcoid);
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
     * tvLeakageActThreshold to leakageCurrent_actValue_r. Its warning counterpart is
     * tvLeakageWarnThreshold below.
     */
    private InverseBindingListener tvLeakageActThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvLeakageActThreshold);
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
     * tvLeakageWarnThreshold to leakageCurrent_warnValue_r, through the same null checks.
     */
    private InverseBindingListener tvLeakageWarnThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvLeakageWarnThreshold);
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
     * tvOverCurrentThreshold to overCurrent_warnValue_r. The act value of the same group is edited
     * through the slot 14 view instead.
     */
    private InverseBindingListener tvOverCurrentThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvOverCurrentThreshold);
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
     * tvOverVoltageActThreshold to overVoltage_actValue_r. The view model field is read fresh on
     * each edit, so replacing the view model redirects later edits without reinstalling the
     * watcher.
     */
    private InverseBindingListener tvOverVoltageActThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvOverVoltageActThreshold);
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
     * tvOverVoltageWarnThreshold to overVoltage_warnValue_r.
     */
    private InverseBindingListener tvOverVoltageWarnThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvOverVoltageWarnThreshold);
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
     * tvOverloadThreshold to overload_warnValue_r. The act value of the same group is edited
     * through the slot 26 view.
     */
    private InverseBindingListener tvOverloadThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvOverloadThreshold);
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
     * tvTemperatureThreshold to temperature_warnValue_r. The act value of the same group is edited
     * through the slot 22 view.
     */
    private InverseBindingListener tvTemperatureThresholdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvTemperatureThreshold);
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
     * tvVolRated to vol_rated_r. This is the last of the 28 listeners; each has exactly one
     * setTextWatcher call in executeBindings.
     */
    private InverseBindingListener tvVolRatedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(tvVolRated);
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
     * Constructor used when the layout is inflated. mapBindings walks the tree under root and
     * returns 60 slots: the tagged views with expressions, plus the ids in sViewsWithIds. The
     * private constructor then takes the views out of that array.
     */
    public ActivityParamSettingList2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts after the count must match the parameter order of the base class
     * constructor. A wrong slot index or type here fails with ClassCastException when the binding
     * is built.
     */
    private ActivityParamSettingList2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields the base class tracks. This binding has
        // one, local field id 0, which is the view model's MutableLiveData registered in
        // executeBindings.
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
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker through which
        // mapBindings found it, so the layout's binding tag does not stay on the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and each mboundViewN are cast and stored before any binding runs. The inverse
        // listeners and executeBindings read these final fields directly.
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
        // These views were passed to the base constructor in the super call. Here they only have
        // their binding tags cleared, the same as the mboundView fields.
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
        // Attaches this binding to the root view, so code that holds only the view can get its
        // binding back.
        setRootTag(root);
        // Sets the 0x4 flag and schedules the first executeBindings. That pass fills every text
        // and attaches every watcher; without it the screen would show only layout defaults, and
        // edits would never reach the object.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, because that one bit passes both tests in
     * executeBindings: 0x4 & 0x7 = 4 and 0x4 & 0x4 = 4. The -1 that mDirtyFlags starts with is
     * replaced here on the constructor's first call.
     */
    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags take the lock on this. A flag set from another
        // thread is therefore not lost between executeBindings copying the flags and clearing
        // them.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any change sets a bit until executeBindings clears the flags.
     * This binding has no included bindings, so the flags are all it checks.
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
     * 15 is the variable id that setCircuitBreakerViewModel passes to notifyPropertyChanged. For
     * any other id the value is ignored and false is returned. For id 15, an object of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setCircuitBreakerViewModel((net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. The next executeBindings then stops observing the old
     * LiveData and sets all 28 texts to null, which empties them.
     */
    @Override
    public void setCircuitBreakerViewModel(@Nullable net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel CircuitBreakerViewModel) {
        // The field is written before the flag is set and the rebind requested, so the pass that
        // the rebind triggers reads the new view model.
        this.mCircuitBreakerViewModel = CircuitBreakerViewModel;
        synchronized(this) {
            // Worked example: only 0x2 set gives 0x2 & 0x7 = 2, so all texts are refreshed, and
            // 0x2 & 0x4 = 0, so watchers are not attached again. That is enough, because the
            // listeners read mCircuitBreakerViewModel at each edit.
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding's properties that variable 15 changed. It does not
        // itself update any view.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observed local field reports a change. Returning true
     * makes it request a rebind; false, as for any localFieldId other than 0, ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot filled by updateLiveDataRegistration(0, ...) in
                // executeBindings. The object is the MutableLiveData observed at that time.
                return onChangeCircuitBreakerViewModelCircuitBreakerMutableLiveData((androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker>) object, fieldId);
        }
        return false;
    }
    /**
     * The LiveData observer reports with field id 0, which means the whole value changed. Setting
     * 0x1 makes the next executeBindings reread every property, because 0x1 & 0x7 is nonzero.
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

    /**
     * Runs after requestRebind. Flag bits: 0x1 means the LiveData changed, 0x2 means the view
     * model was replaced, and 0x4 means a full refresh. Any of them refreshes all texts; only 0x4
     * also attaches the watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A change that arrives while the views
        // are being written sets fresh bits and causes another pass, and is not erased by a clear
        // done later.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a missing view model, LiveData or LiveData value leaves
        // all 28 texts null. The texts are cleared rather than keeping old content.
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltage_actTm_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverload_actTm_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerTemperature_actTm_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverload_enable_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerLeakageCurrent_actValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerCcoid_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerVol_rated_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverload_warnValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltage_warnValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltage_actValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverCurrent_warnValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerMeterid_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerLeakageCurrent_actTm_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverload_actValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltage_actValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltage_enable_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerLeakageCurrent_warnValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerLeakageCurrent_enable_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverCurrent_enable_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverCurrent_actValue_r = null;
        androidx.lifecycle.MutableLiveData<net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker> circuitBreakerViewModelCircuitBreakerMutableLiveData = null;
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker circuitBreakerViewModelCircuitBreaker = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltage_enable_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerTemperature_enable_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerUnderVoltage_warnValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverCurrent_actTm_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerOverVoltage_actTm_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerTemperature_warnValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerTemperature_actValue_r = null;
        java.lang.String circuitBreakerViewModelCircuitBreakerCur_rated_r = null;
        // The view model is read once, so registration and reads in this pass all use the same
        // reference.
        net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerViewModel circuitBreakerViewModel1 = mCircuitBreakerViewModel;

        // 0x7 covers all three flag bits. Any reason for the rebind therefore causes the whole
        // chain to be reread; no property is updated on its own.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, the LiveData local stays null and the registration below
                // drops any earlier observation.
                if (circuitBreakerViewModel1 != null) {
                    // read circuitBreakerViewModel.circuitBreakerMutableLiveData
                    circuitBreakerViewModelCircuitBreakerMutableLiveData = circuitBreakerViewModel1.getCircuitBreakerMutableLiveData();
                }
            // Registration must come before getValue and must run even with null. It moves
            // observation to the current LiveData and detaches from a previous one; later changes
            // to the current LiveData arrive as onFieldChange with local field id 0.
            updateLiveDataRegistration(0, circuitBreakerViewModelCircuitBreakerMutableLiveData);

                // getValue gives null until a value has been put into the LiveData. All texts are
                // then set to null and shown empty.
                if (circuitBreakerViewModelCircuitBreakerMutableLiveData != null) {
                    // read circuitBreakerViewModel.circuitBreakerMutableLiveData.getValue()
                    circuitBreakerViewModelCircuitBreaker = circuitBreakerViewModelCircuitBreakerMutableLiveData.getValue();
                }


                // All 28 getters are read here in one block, so the texts written below come from
                // a single object at one point in time.
                if (circuitBreakerViewModelCircuitBreaker != null) {
                    // read circuitBreakerViewModel.circuitBreaker.underVoltage_actTm_r
                    circuitBreakerViewModelCircuitBreakerUnderVoltage_actTm_r = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_actTm_r();
                    // read circuitBreakerViewModel.circuitBreaker.overload_actTm_r
                    circuitBreakerViewModelCircuitBreakerOverload_actTm_r = circuitBreakerViewModelCircuitBreaker.getOverload_actTm_r();
                    // read circuitBreakerViewModel.circuitBreaker.temperature_actTm_r
                    circuitBreakerViewModelCircuitBreakerTemperature_actTm_r = circuitBreakerViewModelCircuitBreaker.getTemperature_actTm_r();
                    // read circuitBreakerViewModel.circuitBreaker.overload_enable_r
                    circuitBreakerViewModelCircuitBreakerOverload_enable_r = circuitBreakerViewModelCircuitBreaker.getOverload_enable_r();
                    // read circuitBreakerViewModel.circuitBreaker.leakageCurrent_actValue_r
                    circuitBreakerViewModelCircuitBreakerLeakageCurrent_actValue_r = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_actValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.ccoid_r
                    circuitBreakerViewModelCircuitBreakerCcoid_r = circuitBreakerViewModelCircuitBreaker.getCcoid_r();
                    // read circuitBreakerViewModel.circuitBreaker.meterid_r
                    circuitBreakerViewModelCircuitBreakerMeterid_r = circuitBreakerViewModelCircuitBreaker.getMeterid_r();
                    // read circuitBreakerViewModel.circuitBreaker.vol_rated_r
                    circuitBreakerViewModelCircuitBreakerVol_rated_r = circuitBreakerViewModelCircuitBreaker.getVol_rated_r();
                    // read circuitBreakerViewModel.circuitBreaker.overload_warnValue_r
                    circuitBreakerViewModelCircuitBreakerOverload_warnValue_r = circuitBreakerViewModelCircuitBreaker.getOverload_warnValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.overVoltage_warnValue_r
                    circuitBreakerViewModelCircuitBreakerOverVoltage_warnValue_r = circuitBreakerViewModelCircuitBreaker.getOverVoltage_warnValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.overVoltage_actValue_r
                    circuitBreakerViewModelCircuitBreakerOverVoltage_actValue_r = circuitBreakerViewModelCircuitBreaker.getOverVoltage_actValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.overCurrent_warnValue_r
                    circuitBreakerViewModelCircuitBreakerOverCurrent_warnValue_r = circuitBreakerViewModelCircuitBreaker.getOverCurrent_warnValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.leakageCurrent_actTm_r
                    circuitBreakerViewModelCircuitBreakerLeakageCurrent_actTm_r = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_actTm_r();
                    // read circuitBreakerViewModel.circuitBreaker.overload_actValue_r
                    circuitBreakerViewModelCircuitBreakerOverload_actValue_r = circuitBreakerViewModelCircuitBreaker.getOverload_actValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.underVoltage_actValue_r
                    circuitBreakerViewModelCircuitBreakerUnderVoltage_actValue_r = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_actValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.overVoltage_enable_r
                    circuitBreakerViewModelCircuitBreakerOverVoltage_enable_r = circuitBreakerViewModelCircuitBreaker.getOverVoltage_enable_r();
                    // read circuitBreakerViewModel.circuitBreaker.leakageCurrent_warnValue_r
                    circuitBreakerViewModelCircuitBreakerLeakageCurrent_warnValue_r = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_warnValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.leakageCurrent_enable_r
                    circuitBreakerViewModelCircuitBreakerLeakageCurrent_enable_r = circuitBreakerViewModelCircuitBreaker.getLeakageCurrent_enable_r();
                    // read circuitBreakerViewModel.circuitBreaker.overCurrent_enable_r
                    circuitBreakerViewModelCircuitBreakerOverCurrent_enable_r = circuitBreakerViewModelCircuitBreaker.getOverCurrent_enable_r();
                    // read circuitBreakerViewModel.circuitBreaker.overCurrent_actValue_r
                    circuitBreakerViewModelCircuitBreakerOverCurrent_actValue_r = circuitBreakerViewModelCircuitBreaker.getOverCurrent_actValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.underVoltage_enable_r
                    circuitBreakerViewModelCircuitBreakerUnderVoltage_enable_r = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_enable_r();
                    // read circuitBreakerViewModel.circuitBreaker.temperature_enable_r
                    circuitBreakerViewModelCircuitBreakerTemperature_enable_r = circuitBreakerViewModelCircuitBreaker.getTemperature_enable_r();
                    // read circuitBreakerViewModel.circuitBreaker.underVoltage_warnValue_r
                    circuitBreakerViewModelCircuitBreakerUnderVoltage_warnValue_r = circuitBreakerViewModelCircuitBreaker.getUnderVoltage_warnValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.overCurrent_actTm_r
                    circuitBreakerViewModelCircuitBreakerOverCurrent_actTm_r = circuitBreakerViewModelCircuitBreaker.getOverCurrent_actTm_r();
                    // read circuitBreakerViewModel.circuitBreaker.overVoltage_actTm_r
                    circuitBreakerViewModelCircuitBreakerOverVoltage_actTm_r = circuitBreakerViewModelCircuitBreaker.getOverVoltage_actTm_r();
                    // read circuitBreakerViewModel.circuitBreaker.temperature_warnValue_r
                    circuitBreakerViewModelCircuitBreakerTemperature_warnValue_r = circuitBreakerViewModelCircuitBreaker.getTemperature_warnValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.temperature_actValue_r
                    circuitBreakerViewModelCircuitBreakerTemperature_actValue_r = circuitBreakerViewModelCircuitBreaker.getTemperature_actValue_r();
                    // read circuitBreakerViewModel.circuitBreaker.cur_rated_r
                    circuitBreakerViewModelCircuitBreakerCur_rated_r = circuitBreakerViewModelCircuitBreaker.getCur_rated_r();
                }
        }
        // Same condition as the read block above. Texts are written only in a pass that also
        // reread the values.
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current one. Rebinding a value that an edit just stored therefore does not
            // reset the field or move its cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, circuitBreakerViewModelCircuitBreakerUnderVoltage_actTm_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, circuitBreakerViewModelCircuitBreakerUnderVoltage_enable_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, circuitBreakerViewModelCircuitBreakerOverCurrent_actValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, circuitBreakerViewModelCircuitBreakerOverCurrent_actTm_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, circuitBreakerViewModelCircuitBreakerOverCurrent_enable_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, circuitBreakerViewModelCircuitBreakerLeakageCurrent_actTm_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, circuitBreakerViewModelCircuitBreakerMeterid_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, circuitBreakerViewModelCircuitBreakerLeakageCurrent_enable_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, circuitBreakerViewModelCircuitBreakerTemperature_actValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, circuitBreakerViewModelCircuitBreakerTemperature_actTm_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, circuitBreakerViewModelCircuitBreakerTemperature_enable_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, circuitBreakerViewModelCircuitBreakerOverload_actValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, circuitBreakerViewModelCircuitBreakerOverload_actTm_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, circuitBreakerViewModelCircuitBreakerOverload_enable_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, circuitBreakerViewModelCircuitBreakerCur_rated_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, circuitBreakerViewModelCircuitBreakerOverVoltage_actTm_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, circuitBreakerViewModelCircuitBreakerOverVoltage_enable_r);
            // The thresholds held in base-class fields get their text the same way.
            // tvBelowVoltageActThreshold and tvBelowVoltageWarnThreshold take the underVoltage act
            // and warn values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBelowVoltageActThreshold, circuitBreakerViewModelCircuitBreakerUnderVoltage_actValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBelowVoltageWarnThreshold, circuitBreakerViewModelCircuitBreakerUnderVoltage_warnValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcoid, circuitBreakerViewModelCircuitBreakerCcoid_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeakageActThreshold, circuitBreakerViewModelCircuitBreakerLeakageCurrent_actValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeakageWarnThreshold, circuitBreakerViewModelCircuitBreakerLeakageCurrent_warnValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverCurrentThreshold, circuitBreakerViewModelCircuitBreakerOverCurrent_warnValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverVoltageActThreshold, circuitBreakerViewModelCircuitBreakerOverVoltage_actValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverVoltageWarnThreshold, circuitBreakerViewModelCircuitBreakerOverVoltage_warnValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverloadThreshold, circuitBreakerViewModelCircuitBreakerOverload_warnValue_r);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemperatureThreshold, circuitBreakerViewModelCircuitBreakerTemperature_warnValue_r);
            // tvVolRated takes vol_rated_r. This is the 28th setText, one for each getter read
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVolRated, circuitBreakerViewModelCircuitBreakerVol_rated_r);
        }
        // Only the full-refresh bit attaches watchers. For example, a LiveData change (0x1) gives
        // 0x1 & 0x4 = 0, so this block is skipped; in practice it runs after invalidateAll,
        // starting with the constructor's call.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is passed; the three callback slots are null.
            // setTextWatcher replaces any watcher it attached to the view before, so a second
            // invalidateAll does not stack duplicates.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            // The slot 2 view's watcher reports to mboundView2androidTextAttrChanged, which stores
            // into meterid_r. Each view here is paired with the listener that carries its own
            // name.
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
            // Watchers for the base-class views follow, ending with tvVolRated. Every one of the
            // 28 text views gets exactly one listener.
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
