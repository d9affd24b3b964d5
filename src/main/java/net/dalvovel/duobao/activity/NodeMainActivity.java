package net.dalvovel.duobao.activity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.st.BlueSTSDK.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurAlarm;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurOverlimit;
import net.dalvovel.duobao.database.manager.DBEngine_AftercurRecord;
import net.dalvovel.duobao.database.manager.DBEngine_Gaojing;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectSelfcheck;
import net.dalvovel.duobao.database.manager.DBEngine_ProtectTrip;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.DrawableUtil;

import static net.dalvovel.duobao.util.Constant.TargetDataEnum.*;

/**
 * Screen for a single connected Node; the itemList below fixes the order in which its data items
 * are requested.
 */
public class NodeMainActivity extends AppCompatActivity {

    /**
     * Being static final with no initializer, this must be assigned exactly once in a static
     * initializer, or the class will not compile.
     */
    private static final String TAG;
    private static final int DELAY_TIME = 300;
    /**
     * Static, so the value is shared by every instance of this activity and survives when one
     * instance is destroyed and another is created.
     */
    private static long loaderShowTime;
    /**
     * Instance flags that start false for each new activity instance.
     */
    private boolean bPause, bNest;

    private ImageView iv_back;
    private FrameLayout fl_context;
    private ImageView iv_bleImg;
    private EditText edtName;
    private TextView tv_remove;
    private RecyclerView layRecycler;
    private Toolbar toolbar;

    /**
     * Stays null until a node is assigned, so any use before that must check for null.
     */
    private Node mNode = null;
    /**
     * Despite the constant-style name this is a per-instance, non-final field and can be changed
     * at run time.
     */
    private int LOADER_PROCESS_TIMEOUT = 60;
    /**
     * Default device-type label, kept until a real type replaces it.
     */
    private String devType = "未知设备";
    /**
     * Null until an address is known, so use it only after checking for null.
     */
    private String commAddr = null;
    private boolean waitForAckFlag;
    AddNodeActivity.NodeBaseInfo baseInfo;


    /**
     * Static and not initialized here, so it is shared across instances and stays null until
     * something assigns it.
     */
    private static List<Integer> mImagsId;
    /**
     * Unlike the static lists beside it, each activity instance gets its own empty list.
     */
    List<String> mColors = new ArrayList<String>();
    /**
     * Static like mImagsId, so every instance sees the same titles once they are set.
     */
    private static List<String> mTitles;

    /**
     * Starts false for each new instance of the activity.
     */
    private boolean bGetDate = false;

    private ArrayList<BaseFragment> mBaseFragments;

    private String devAlias;

    DatabaseUtils httpUtils;

    /**
     * The database engine fields are public, so other classes can reach them directly through the
     * activity instance.
     */
    public DBEngine_Gaojing dbEngineGaojing;

    public DBEngine_ProtectTrip dbEngineProtectTrip;

    public DBEngine_AftercurAlarm dbEngineAftercurAlarm;

    public DBEngine_AftercurOverlimit dbEngineAftercurOverlimit;

    public DBEngine_ProtectSelfcheck dbEngineProtectSelfcheck;

    public DBEngine_AftercurRecord dbEngineAftercurRecord;

    /**
     * Data items to be read from the device, in request order.
     */
    private List<Constant.TargetDataEnum> itemList = new ArrayList<>(
            Arrays.asList(
                    TARGET_COMMADDR,
                    TARGET_BAUD_RATE, TARGET_PROTOCOL_VERSION,
                    TARGET_DEVICE_NUMBER, TARGET_DEVICE_TYPE,
                    TARGET_AMC_NUMBER, TARGET_DATE_OF_MANUFACTURE,
                    TARGET_FACTORY_CODE, TARGET_FIRMWARE_VERSION,
                    TARGET_HARDWARE_VERSION,

                    //slave realtime
                    TARGET_DATE, TARGET_TIME, TARGET_VOLTAGE_THREE_PHASE, TARGET_CURRENT_THREE_PHASE,
                    TARGET_AFTER_CURRENT_ALL, TARGET_AFTER_CURRENT_2, TARGET_FREQENCY,

                    //slave realtime unbalance
                    TARGET_VOL_UNBALANCE, TARGET_CUR_UNBALANCE, TARGET_N_CURRENT,

                    //slave power
                    TARGET_POSITIVEACTIVE_ENERGY_TOTAL, TARGET_POSITIVEREACTIVE_ENERGY_TOTAL,
                    TARGET_COMB_TOTAL_ACTIVE_ENERGY, TARGET_POSITIVE_TOTAL_ACTIVE_ENERGY, TARGET_REVERSE_TOTAL_ACTIVE_ENERGY, TARGET_COMB_TOTAL_REACTIVE_ENERGY_1,
                    TARGET_COMB_TOTAL_REACTIVE_ENERGY_2,

                    TARGET_SENSOR_TEMPERATURE_1, TARGET_SENSOR_TEMPERATURE_2,
                    TARGET_SENSOR_TEMPERATURE_INNER,
                    TARGET_AVERAGE_POWER_PER_MIN, TARGET_BATTERY_VOLTAGE, TARGET_TOTAL_ACTIVE_POWER,
                    TARGET_TOTAL_REACTIVE_POWER, TARGET_TOTAL_APPERANT_POWER,
                    TARGET_TOTAL_POWER_FACTOR,


                    TARGET_PARAM_VOLTAGE_OVER_VAL_W,
                    TARGET_PARAM_VOLTAGE_OVER_DELAY,
                    TARGET_PARAM_VOLTAGE_UNDER_VAL_W,
                    TARGET_PARAM_VOLTAGE_UNDER_DELAY,
                    TARGET_PARAM_VOLTAGE_BREAK_VAL_W,
                    TARGET_PARAM_VOLTAGE_BREAK_DELAY,
                    TARGET_PARAM_VOLTAGE_LOSS_VAL,
                    TARGET_PARAM_VOLTAGE_LOSS_DELAY,
                    TARGET_PARAM_VOLTAGE_VAL_BLOCK,

                    TARGET_PARAM_OVERLOAD_PROTECT_CURRENT,
                    TARGET_PARAM_OVERLOAD_PROTECT_TIME,
                    TARGET_PARAM_SHORTCIRCUIT_INSTANT,
                    TARGET_RATED_SETTING,
                    TARGET_CURRENTOVER_ALARM_SETTING,
                    TARGET_CURRENT_LOG_CHANGE_VALUE,
                    TARGET_CURRENT_LOG_INTERVAL_TIME,
                    TARGET_OVER_CURRENT_THRESHOLD,
                    TARGET_OVER_CURRENT_BREAK_TIME,
                    TARGET_CURRENT_SETTING_BLOCK,
                    TARGET_TRIPTEST_TIME_SETTING,


                    TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT,
                    TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE,
                    TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME,
                    TARGET_AFTERCUR_OVER_ALARM_SETTING,
                    TARGET_AFTERCUR_LOG_D_VALUE_SETTING,
                    TARGET_AFTERCUR_LOG_INTERVAL_SETTING,
                    TARGET_AFTERCUR_SETTING_BLOCK,


                    TARGET_PARAM_UNBALANCE_VOL_VAL,
                    TARGET_PARAM_UNBALANCE_VOL_DELAY,
                    TARGET_PARAM_UNBALANCE_CUR_VAL,
                    TARGET_PARAM_UNBALANCE_CUR_DELAY,
                    TARGET_PARAM_REVERSE_PHASE_VOL_DELAY,
                    TARGET_PARAM_REVERSE_PHASE_CUR_DELAY,
                    TARGET_PARAM_RATED_VOLTAGE,
                    TARGET_PARAM_RATED_CURRENT,
                    TARGET_PARAM_MAX_CURRENT,

                    //STATUS
                    TARGET_RUNNING_STATUSWORD_1,
                    TARGET_RUNNING_STATUSWORD_2,
                    TARGET_RUNNING_STATUSWORD,
                    TARGET_CONTROL_WORD_1,
                    TARGET_CONTROL_WORD_2,
                    TARGET_CONTROL_WORD_3,
                    TARGET_CONTROL_WORD_4,
                    TARGET_CONTROL_WORD_5,
                    TARGET_CONTROL_WORD_BLOCK,
                    TARGET_NUMBER_TRIP_BLOCK,
                    TARGET_NUMBER_DATA_ZEROS,
                    TARGET_NUMBER_EXIT_AFTERCUR_PROTECT,
                    TARGET_NUMBER_PROTECT_RUNTIME,
                    TARGET_MAXPHASE_MAXVALUE,
                    TARGET_MAXPHASE_MINVALUE,
                    TARGET_A_MAXVOLTAGE,
                    TARGET_A_MAXCURRENT,
                    TARGET_A_MINVOLTAGE,
                    TARGET_A_MINCURRENT,
                    TARGET_EVENT_PROTECT_ACTION,
                    TARGET_EVENT_PROTECT_FUNCTION_ONOFF,
                    TARGET_EVENT_GATE_POSITION_CHANGE,
                    TARGET_EVENT_ALARM,
                    TARGET_EVENT_HIGHTVOL_LOSSORRESET,
                    TARGET_EVENT_AFTERCUR_OVERLIMIT,
                    TARGET_EVENT_AFTERCUR_ALARM,
                    TARGET_EVENT_AFTERCUR_RECORD,
                    TARGET_EVENT_PROTECT_TRIP,
                    TARGET_EVENT_PROTECT_SELFCHECK,
                    TARGET_ORDER_CANCEL_REMOTE_TRIP,
                    TARGET_ORDER_CANCEL_REMOTE_CLOSING,
                    TARGET_ORDER_CANCEL_SIMULATE_TRIP,
                    TARGET_BROADCAST_TIMING))
            ;


    /*loader*/
    AppDialogLoader loader;
    DrawableUtil drawableUtil;


}
