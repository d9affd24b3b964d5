/*
 * Holds process-wide state for the app and sets up startup and activity tracking. onCreate loads
 * or creates the meter data, prepares a per-app-type download folder under internal files and
 * deletes packages there whose version matches the installed one, starts the SDKs, and registers
 * lifecycle callbacks. Those callbacks keep weak references to live activities for exit(), and
 * pair onActivityPaused with onActivityResumed: leaving the foreground sets keyguardRestricted,
 * and the next resume of a non-login screen asks for the gesture unlock once and clears the flag.
 * QR circuit-breaker records and real-time readings are kept in memory and matched through the
 * device id of each record's first closing plate and first device.
 */
package net.dalvovel.duobao;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.stetho.Stetho;
import com.mob.MobSDK;
import com.mob.tools.proguard.ProtectedMemberKeeper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.dalvovel.baselibrary.exception.ExceptionCrashHandler;
import net.dalvovel.duobao.meterdata.MeterRootClass;
import net.dalvovel.duobao.parser.ParseManager;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.guest.GestureUnlock;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.Utils.ServiceUtils;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.json.JSONObject;

public class JtdlApplication extends Application implements ProtectedMemberKeeper {
    private static final String TAG = "JtdlApplication";

    public User userInfo = null;
    /**
     * Weak references let tracked activities and fragments still be garbage collected; activities
     * are added on create and removed on destroy, and exit() walks what is left.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    private List<WeakReference<Fragment>> fragments = new ArrayList<>();
    /**
     * Simple name of the last resumed screen that ran the unlock check; the handler resets it to
     * null 500 ms later, which lets the same screen be checked again.
     */
    private String preActivity = null;
    private MySharedPreferencesHelper mySharedPreferencesHelper;

    List<QRInfo_circuitBreaker> qrInfoList;
    List<RealData_rcd> realDataRcdList;

    /**
     * Set in onCreate to filesDir plus APP_TYPE, so getDownloadPath returns null until onCreate
     * has run.
     */
    String gDownloadPath;
    private ActivityManager activityManager;
    private KeyguardManager keyguardManager;
    /**
     * Three states: null until the first pause, true after a pause found the app leaving the
     * foreground, false once a resume has handled it; null counts as false in onActivityResumed.
     */
    private Boolean keyguardRestricted;

    public MySharedPreferencesHelper getMySharedPreferencesHelper() {
        return mySharedPreferencesHelper;
    }

    /**
     * Writes through the helper built in onCreate, so this needs onCreate to have run first.
     */
    public void saveFilterKey(String key, String value) {
        mySharedPreferencesHelper.putString(key, value);
    }

    public String getFilterKey(String key) {
        return mySharedPreferencesHelper.getString(key);
    }

    public List<QRInfo_circuitBreaker> getQrInfoList() {
        return qrInfoList;
    }


    public void addQrInfoList(QRInfo_circuitBreaker info) {
        if (qrInfoList == null) {
            qrInfoList = new ArrayList<>();
        }
        qrInfoList.add(info);
    }

    /**
     * Compares int values rather than Integer identity, so boxed ids outside the Integer cache
     * still match; a null value throws on unboxing.
     */
    public QRInfo_circuitBreaker getQrInfoById(Integer value) {
        if (qrInfoList == null) return null;
        for (QRInfo_circuitBreaker info : qrInfoList) {
            if (info.getId().intValue() == value.intValue())
                return info;
        }
        return null;
    }

    /**
     * Keys each record by its first closing plate's first device; a record whose plate or device
     * list is missing or empty throws inside the try, is printed and skipped, and the search goes
     * on.
     */
    public QRInfo_circuitBreaker getQrInfoByDeviceId(String deviceId) {
        if (qrInfoList == null) return null;
        for (QRInfo_circuitBreaker info : qrInfoList) {
            try {
                NBDevice device = info.getClosingPlateList().get(0).getNbDeviceList().get(0);
                if (device.getDeviceId().equals(deviceId)) {
                    return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setQrInfoList(List<QRInfo_circuitBreaker> qrinfoList) {
        if (qrinfoList != null && qrinfoList.size() > 0)
            System.out.println("qrInfoList = ........." + qrinfoList.size());
        this.qrInfoList = qrinfoList;
    }

    /**
     * Two steps: find the QR record whose id equals value, take its first plate's first device id,
     * then return the reading with that device id. Once the id has matched, a missing reading ends
     * the search with null instead of trying later records.
     */
    public RealData_rcd getRealDataByQrInfoId(Integer value) {
        if (realDataRcdList == null) return null;
        for (QRInfo_circuitBreaker info : qrInfoList) {
            if (value.intValue() == info.getId().intValue()) {
                NBDevice device = info.getClosingPlateList().get(0).getNbDeviceList().get(0);
                String deviceId = device.getDeviceId();
                for (RealData_rcd realData : realDataRcdList) {
                    if (deviceId.equals(realData.getDeviceId())) {
                        return realData;
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * Replaces rather than duplicates: the first reading with the same device id is removed and
     * the new one appended. The removal inside the for-each is followed at once by break, so the
     * iterator never advances after the change. E.g. readings A, B plus a new A leave B, A.
     */
    public void addRealData(RealData_rcd realData) {
        if (realDataRcdList == null) {
            realDataRcdList = new ArrayList<>();
        }
        for (RealData_rcd data : realDataRcdList) {
            if (realData.getDeviceId().equals(data.getDeviceId())) {
                realDataRcdList.remove(data);
                break;
            }
        }
        realDataRcdList.add(realData);
    }

    /**
     * Copies into the existing list object, so a list returned earlier by getRealDataRcdList sees
     * the new contents and the caller's list stays separate.
     */
    public void setRealDataList(List<RealData_rcd> realDataList) {
        if (realDataRcdList == null) {
            realDataRcdList = new ArrayList<>();
        } else {
            realDataRcdList.clear();
        }
        realDataRcdList.addAll(realDataList);
    }

    public List<RealData_rcd> getRealDataRcdList() {
        return realDataRcdList;
    }

    public String getDownloadPath() {
        return gDownloadPath;
    }

    /**
     * Same device match as getQrInfoByDeviceId, but with explicit null and size guards on the
     * plate and device lists instead of a catch; returns the first match's group beans, or null.
     */
    public List<GroupBean> getGroupBeanByDeviceId(String deviceId) {
        for (QRInfo_circuitBreaker info : qrInfoList) {
            if (info.getClosingPlateList() != null && info.getClosingPlateList().size() > 0) {
                if (info.getClosingPlateList().get(0).getNbDeviceList() != null && info.getClosingPlateList().get(0).getNbDeviceList().size() > 0) {
                    String deviceId0 = info.getClosingPlateList().get(0).getNbDeviceList().get(0).getDeviceId();
                    if (deviceId0.equals(deviceId)) {
                        return info.getGroupBeans();
                    }
                }
            }
        }
        return null;
    }

    public void setKeyguardRestricted(Boolean keyguardRestricted) {
        this.keyguardRestricted = keyguardRestricted;
    }

    /**
     * Both return null here and are passed to MobSDK.init in onCreate; being protected, a subclass
     * can override them to supply the key and secret.
     */
    protected String getAppkey() {
        return null;
    }

    protected String getAppSecret() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Meter data is loaded this early so meterRootClass is set before any activity is created.
        DataCollect.newInstance(getApplicationContext());
        updateMeterJsonData();
        ServiceUtils.getInstance(getApplicationContext());

        ExceptionCrashHandler.getInstance().init(this);

        // mkdir creates only the last folder level, which is enough since getFilesDir already
        // exists.
        gDownloadPath = getApplicationContext().getFilesDir().getAbsolutePath();
        File file = new File(gDownloadPath, getResources().getString(R.string.APP_TYPE));
        if (!file.exists()) {
            file.mkdir();
        }
        gDownloadPath = gDownloadPath + "/" + getResources().getString(R.string.APP_TYPE);

        // 删除与当前版本号相同的已下载安装包
        final String version = Tools.getVersionName(this);
        final String appType = getResources().getString(R.string.APP_TYPE);
        File file1 = new File(gDownloadPath);
        List<File> fileList = new ArrayList();
        // Names are expected as APP_TYPE + "_V" + version + ".apk" or ".package". E.g. with app
        // type "abc", "abc_V2.1.0.apk" gives begin 5 and ".apk" at 10, so vertemp is "2.1.0" and
        // the file is deleted only if the installed version name is 2.1.0. Names with neither
        // suffix are ignored; matches are collected first and deleted after the loop.
        for (File fi : file1.listFiles()) {
            if (fi.isFile()) {
                if (fi.getName().contains(getResources().getString(R.string.APP_TYPE))) {
                    int len = 0;
                    String str = fi.getName();
                    len = str.indexOf(".apk");
                    if (len == -1)
                        len = str.indexOf(".package");
                    if (len != -1) {
                        int begin = (appType + "_V").length();
                        String vertemp = str.substring(begin, len);
                        if (!vertemp.equals(version)) {
                            continue;
                        } else {
                            fileList.add(fi);
                        }
                    }
                }
            }
        }
        for (File fi : fileList) {
            fi.delete();
        }


        //shareSDK的第三方登录渠道
        MobSDK.init(this, getAppkey(), getAppSecret());

        Stetho.initializeWithDefaults(this);

        // The helper exists only from here on; the earlier steps in onCreate do not use it.
        mySharedPreferencesHelper = new MySharedPreferencesHelper(getApplicationContext(), getResources().getString(R.string.BASE_INFO));
        activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        GestureUnlock.getInstance().init(getApplicationContext());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                System.out.println("onActivityCreated: " + activity.getClass().getSimpleName());
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                System.out.println("onActivityStarted: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Comparison is by simple class name; splash, login, registration, password and
                // gesture screens are skipped so the unlock prompt is not raised over the screens
                // that authenticate.
                final String curActivityClassName = activity.getClass().getSimpleName();
                switch (curActivityClassName) {
                    case "SplashActivity":
                    case "RegisterOrResetpassActivity":
                    case "LoginActivity":
                    case "PassVerifyActivity":
                    case "GestureUnlockActivity":
                        break;
                    default:
                        // E.g. MainActivity resumed twice within 500 ms runs the check once;
                        // clearing pending messages first restarts the 500 ms timer for the new
                        // screen.
                        if (!curActivityClassName.equals(preActivity)) {
                            // 500ms 内同名页面只处理一次
                            handler.removeCallbacksAndMessages(null);
                            preActivity = curActivityClassName;
                            handler.sendEmptyMessageDelayed(0, 500);
                            // The unlock is shown only when a gesture code is set and gesture
                            // unlock is enabled, but the flag is cleared either way, so one trip
                            // to the background gives at most one prompt.
                            if (keyguardRestricted != null && keyguardRestricted) {
                                System.out.println("进入手势解锁页面：。。。 " + curActivityClassName);
                                if (GestureUnlock.getInstance().isGestureCodeSet(getApplicationContext())) {
                                    if (GestureUnlock.getInstance().isEnableGesture(getApplicationContext())) {
                                        GestureUnlock.getInstance().verifyGestureUnlock(activity);
                                    }
                                }
                                keyguardRestricted = false;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // 应用不在前台时将keyguardRestricted置为true，在onActivityResumed中据此弹出手势解锁
                System.out.println("onActivityPaused: " + activity.getClass().getSimpleName() + ", " + keyguardManager.inKeyguardRestrictedInputMode());

                // importance 100 is ActivityManager.IMPORTANCE_FOREGROUND, so any listed process
                // not in the foreground raises the flag; a null list returns early and skips the
                // task check as well.
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
                if (runningAppProcessInfos == null) return;
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
                    if (info.importance != 100) {
                        System.out.println("1. keyguardRestricted = true................");
                        keyguardRestricted = true;
                    }

                }
                // Second test: if the top activity of the most recent task belongs to another
                // package, the app counts as having left the foreground. The loop after it only
                // logs.
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
                if (!runningTaskInfos.isEmpty()) {
                    if (!runningTaskInfos.get(0).topActivity.getPackageName().equals(getPackageName())) {
                        System.out.println("2. keyguardRestricted = true................");
                        keyguardRestricted = true;
                    }
                }
                for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
                    System.out.println("topActivity.getPackageName: ........." + info.topActivity.getPackageName());
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                System.out.println("onActivityStopped: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                System.out.println("onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                System.out.println("onActivityDestroyed: " + activity.getClass().getSimpleName());
                // Activities leave the tracked list when destroyed, so exit() also finishes the
                // stopped ones of the back stack.
                removeActivity(activity);
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).destroyAdapter();
                }
            }
        });

    }

    /**
     * handleMessage only resets preActivity, which ends the 500 ms window used by
     * onActivityResumed.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            preActivity = null;
        }

    };

    public MainActivity mMainActivity;
    public Configuration mConfiguration;

    public MeterRootClass meterRootClass;

    /**
     * When nothing is stored, an empty MeterRootClass is created and its JSON written back, so the
     * next start parses stored data. Any parse or storage failure is printed and leaves
     * meterRootClass as it was.
     */
    public void updateMeterJsonData() {
        try {
            String meterData = Utils.getMeterDataFromLocal(getApplicationContext());
            Log.e(TAG, "meterData ===> " + meterData);
            if (meterData != null) {
                JSONObject jsonObject = new JSONObject(meterData);
                meterRootClass = ParseManager.getInstance().fromJson(jsonObject, MeterRootClass.class);
            } else {
                meterRootClass = new MeterRootClass();
                meterData = ParseManager.getInstance().toJson(meterRootClass);
                Utils.setMeterDataToLocal(getApplicationContext(), meterData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when meter data is loaded and getMyNode returns a node for deviceID.
     */
    public boolean isAlreadyAdded(String deviceID) {
        if (meterRootClass != null) {
            return null != meterRootClass.getMyNode(deviceID);
        }
        return false;
    }


    /**
     * From API 23 on, requests the storage, camera and, from API 26, install-packages permissions
     * not yet granted. The request code adds a value per missing one: read storage 8, write 16,
     * camera 32, install 128; e.g. read storage and camera missing give 40 with those two names.
     * With all granted nothing is requested.
     */
    public void goOn(Activity gActivity) {
        //对于Android 6以上操作系统，需要动态获取权限----start
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck0 = gActivity.checkSelfPermission("android.permission.READ_PHONE_STATE");
            int permissionCheck1 = gActivity.checkSelfPermission("android.permission.RECEIVE_SMS");
            int permissionCheck2 = gActivity.checkSelfPermission("android.permission.READ_CONTACTS");
            int permissionCheck3 = gActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int permissionCheck4 = gActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int permissionCheck5 = gActivity.checkSelfPermission("android.permission.CAMERA");
            int permissionCheck6 = gActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            // 0 equals PERMISSION_GRANTED, so below API 26 this never triggers a request.
            int permissionCheck7 = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                permissionCheck7 = gActivity.checkSelfPermission("android.permission.REQUEST_INSTALL_PACKAGES");
            ArrayList<String> list = new ArrayList<>();
            int REQUEST_PERMISSION_CODE = 0;

            if (permissionCheck3 != PackageManager.PERMISSION_GRANTED) {
                REQUEST_PERMISSION_CODE += 8;
                list.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (permissionCheck4 != PackageManager.PERMISSION_GRANTED) {
                REQUEST_PERMISSION_CODE += 16;
                list.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (permissionCheck5 != PackageManager.PERMISSION_GRANTED) {
                REQUEST_PERMISSION_CODE += 32;
                list.add("android.permission.CAMERA");
            }
            if (permissionCheck7 != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                REQUEST_PERMISSION_CODE += 128;
                list.add("android.permission.REQUEST_INSTALL_PACKAGES");
            }
            if (REQUEST_PERMISSION_CODE > 0)
                gActivity.requestPermissions(list.toArray(new String[list.size()]), REQUEST_PERMISSION_CODE);
        }
        //对于Android 6以上操作系统，需要动态获取权限----end
    }

    /**
     * Logs out by blanking the stored LOGIN value, finishes each tracked activity still alive,
     * clears all weak references and opens SplashActivity. FLAG_ACTIVITY_NEW_TASK is needed
     * because startActivity is called on the application context, not an activity.
     */
    public void exit() {

        // 未登录
        mySharedPreferencesHelper.putString(getResources().getString(R.string.LOGIN), "");

        // 结束存在的Activity
        for (WeakReference<Activity> activity : activities) {
            Activity a = activity.get();

            if (a != null) {
                a.finish();
            }

            activity.clear();
        }

        for (WeakReference<Fragment> fragment : fragments) {
            fragment.clear();
        }

        // 启动启动页面
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Synchronized together with removeActivity so adds and removals on the shared list do not
     * interleave.
     */
    private synchronized void addActivity(Activity activity) {
        WeakReference<Activity> ar = new WeakReference<>(activity);

        activities.add(ar);
    }

    /**
     * Matches by identity and removes only the first matching entry; break stops iteration right
     * after the removal.
     */
    private synchronized void removeActivity(Activity activity) {
        for (WeakReference<Activity> ar : activities) {
            Activity a = ar.get();

            if (activity == a) {
                activities.remove(ar);
                break;
            }
        }
    }

    /**
     * Fragments register themselves here; exit() only clears these references and finishes nothing
     * for them.
     */
    public synchronized void addFragment(Fragment fragment) {
        WeakReference<Fragment> rf = new WeakReference<>(fragment);

        fragments.add(rf);
    }

    /**
     * Same identity match and single removal as removeActivity.
     */
    public synchronized void removeFragment(Fragment fragment) {
        for (WeakReference<Fragment> fr : fragments) {
            Fragment f = fr.get();

            if (fragment == f) {
                fragments.remove(fr);
                break;
            }
        }
    }

}
