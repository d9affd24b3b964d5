package net.dalvovel.duobao;

/**
 * A utility class that is used to map the <code>id</code> assigned to a variable in the
 * binding layout to a resource file URI within an <code>app</code> module.
 */
public class BR {
  /**
   * The unique resource id for the variable <code>_all</code> that can
   * be assigned in a layout resource file.
   */
  public static final int _all = 0;

  /**
   * The unique resource id for the variable <code>PRIVACY_OPEN</code> that can
   * be assigned in a layout resource file.
   */
  public static final int PRIVACY_OPEN = 1;

  /**
   * The unique resource id for the variable <code>bLock</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bLock = 2;

  /**
   * The unique resource id for the variable <code>bShowCheckbox</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bShowCheckbox = 3;

  /**
   * The unique resource id for the variable <code>bShowNicesPinner</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bShowNicesPinner = 4;

  /**
   * The unique resource id for the variable <code>bShowRadiobutton</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bShowRadiobutton = 5;

  /**
   * The unique resource id for the variable <code>bShowTextView</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bShowTextView = 6;

  /**
   * The unique resource id for the variable <code>bSwitching</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bSwitching = 7;

  /**
   * The unique resource id for the variable <code>bTrialJump</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bTrialJump = 8;

  /**
   * The unique resource id for the variable <code>bUnlock</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bUnlock = 9;

  /**
   * The unique resource id for the variable <code>bean</code> that can
   * be assigned in a layout resource file.
   */
  public static final int bean = 10;

  /**
   * The unique resource id for the variable <code>breakerFlag</code> that can
   * be assigned in a layout resource file.
   */
  public static final int breakerFlag = 11;

  /**
   * The unique resource id for the variable <code>breakerSwitch</code> that can
   * be assigned in a layout resource file.
   */
  public static final int breakerSwitch = 12;

  /**
   * The unique resource id for the variable <code>channel</code> that can
   * be assigned in a layout resource file.
   */
  public static final int channel = 13;

  /**
   * The unique resource id for the variable <code>channelBean</code> that can
   * be assigned in a layout resource file.
   */
  public static final int channelBean = 14;

  /**
   * The unique resource id for the variable <code>circuitBreakerViewModel</code> that can
   * be assigned in a layout resource file.
   */
  public static final int circuitBreakerViewModel = 15;

  /**
   * The unique resource id for the variable <code>clickEvent</code> that can
   * be assigned in a layout resource file.
   */
  public static final int clickEvent = 16;

  /**
   * The unique resource id for the variable <code>clickEvent2</code> that can
   * be assigned in a layout resource file.
   */
  public static final int clickEvent2 = 17;

  /**
   * The unique resource id for the variable <code>clickEvent_2</code> that can
   * be assigned in a layout resource file.
   */
  public static final int clickEvent_2 = 18;

  /**
   * The unique resource id for the variable <code>clickView</code> that can
   * be assigned in a layout resource file.
   */
  public static final int clickView = 19;

  /**
   * The unique resource id for the variable <code>curveDayViewModel</code> that can
   * be assigned in a layout resource file.
   */
  public static final int curveDayViewModel = 20;

  /**
   * The unique resource id for the variable <code>curveItemData</code> that can
   * be assigned in a layout resource file.
   */
  public static final int curveItemData = 21;

  /**
   * The unique resource id for the variable <code>dataType</code> that can
   * be assigned in a layout resource file.
   */
  public static final int dataType = 22;

  /**
   * The unique resource id for the variable <code>dateMap</code> that can
   * be assigned in a layout resource file.
   */
  public static final int dateMap = 23;

  /**
   * The unique resource id for the variable <code>dateReport</code> that can
   * be assigned in a layout resource file.
   */
  public static final int dateReport = 24;

  /**
   * The unique resource id for the variable <code>dateTypeMap</code> that can
   * be assigned in a layout resource file.
   */
  public static final int dateTypeMap = 25;

  /**
   * The unique resource id for the variable <code>delFlag</code> that can
   * be assigned in a layout resource file.
   */
  public static final int delFlag = 26;

  /**
   * The unique resource id for the variable <code>deviceInfo</code> that can
   * be assigned in a layout resource file.
   */
  public static final int deviceInfo = 27;

  /**
   * The unique resource id for the variable <code>deviceName</code> that can
   * be assigned in a layout resource file.
   */
  public static final int deviceName = 28;

  /**
   * The unique resource id for the variable <code>deviceNum</code> that can
   * be assigned in a layout resource file.
   */
  public static final int deviceNum = 29;

  /**
   * The unique resource id for the variable <code>deviceNumber</code> that can
   * be assigned in a layout resource file.
   */
  public static final int deviceNumber = 30;

  /**
   * The unique resource id for the variable <code>editFlag</code> that can
   * be assigned in a layout resource file.
   */
  public static final int editFlag = 31;

  /**
   * The unique resource id for the variable <code>energyData</code> that can
   * be assigned in a layout resource file.
   */
  public static final int energyData = 32;

  /**
   * The unique resource id for the variable <code>eventHanlerListener</code> that can
   * be assigned in a layout resource file.
   */
  public static final int eventHanlerListener = 33;

  /**
   * The unique resource id for the variable <code>eventItem</code> that can
   * be assigned in a layout resource file.
   */
  public static final int eventItem = 34;

  /**
   * The unique resource id for the variable <code>eventLogVieModel</code> that can
   * be assigned in a layout resource file.
   */
  public static final int eventLogVieModel = 35;

  /**
   * The unique resource id for the variable <code>eventReport</code> that can
   * be assigned in a layout resource file.
   */
  public static final int eventReport = 36;

  /**
   * The unique resource id for the variable <code>eventReports</code> that can
   * be assigned in a layout resource file.
   */
  public static final int eventReports = 37;

  /**
   * The unique resource id for the variable <code>eventType</code> that can
   * be assigned in a layout resource file.
   */
  public static final int eventType = 38;

  /**
   * The unique resource id for the variable <code>family</code> that can
   * be assigned in a layout resource file.
   */
  public static final int family = 39;

  /**
   * The unique resource id for the variable <code>groupBean</code> that can
   * be assigned in a layout resource file.
   */
  public static final int groupBean = 40;

  /**
   * The unique resource id for the variable <code>handleEvent</code> that can
   * be assigned in a layout resource file.
   */
  public static final int handleEvent = 41;

  /**
   * The unique resource id for the variable <code>httpPresenter</code> that can
   * be assigned in a layout resource file.
   */
  public static final int httpPresenter = 42;

  /**
   * The unique resource id for the variable <code>imei</code> that can
   * be assigned in a layout resource file.
   */
  public static final int imei = 43;

  /**
   * The unique resource id for the variable <code>invite</code> that can
   * be assigned in a layout resource file.
   */
  public static final int invite = 44;

  /**
   * The unique resource id for the variable <code>inviterList</code> that can
   * be assigned in a layout resource file.
   */
  public static final int inviterList = 45;

  /**
   * The unique resource id for the variable <code>masterId</code> that can
   * be assigned in a layout resource file.
   */
  public static final int masterId = 46;

  /**
   * The unique resource id for the variable <code>member</code> that can
   * be assigned in a layout resource file.
   */
  public static final int member = 47;

  /**
   * The unique resource id for the variable <code>nbDevice</code> that can
   * be assigned in a layout resource file.
   */
  public static final int nbDevice = 48;

  /**
   * The unique resource id for the variable <code>newStatus</code> that can
   * be assigned in a layout resource file.
   */
  public static final int newStatus = 49;

  /**
   * The unique resource id for the variable <code>offSwitch</code> that can
   * be assigned in a layout resource file.
   */
  public static final int offSwitch = 50;

  /**
   * The unique resource id for the variable <code>onOff</code> that can
   * be assigned in a layout resource file.
   */
  public static final int onOff = 51;

  /**
   * The unique resource id for the variable <code>onSwitch</code> that can
   * be assigned in a layout resource file.
   */
  public static final int onSwitch = 52;

  /**
   * The unique resource id for the variable <code>paramConfig</code> that can
   * be assigned in a layout resource file.
   */
  public static final int paramConfig = 53;

  /**
   * The unique resource id for the variable <code>paramName</code> that can
   * be assigned in a layout resource file.
   */
  public static final int paramName = 54;

  /**
   * The unique resource id for the variable <code>product_collect_sd</code> that can
   * be assigned in a layout resource file.
   */
  public static final int product_collect_sd = 55;

  /**
   * The unique resource id for the variable <code>progress</code> that can
   * be assigned in a layout resource file.
   */
  public static final int progress = 56;

  /**
   * The unique resource id for the variable <code>progressInfoMap</code> that can
   * be assigned in a layout resource file.
   */
  public static final int progressInfoMap = 57;

  /**
   * The unique resource id for the variable <code>qrInfo</code> that can
   * be assigned in a layout resource file.
   */
  public static final int qrInfo = 58;

  /**
   * The unique resource id for the variable <code>qrInfoViewModel</code> that can
   * be assigned in a layout resource file.
   */
  public static final int qrInfoViewModel = 59;

  /**
   * The unique resource id for the variable <code>rateCurrent</code> that can
   * be assigned in a layout resource file.
   */
  public static final int rateCurrent = 60;

  /**
   * The unique resource id for the variable <code>realData</code> that can
   * be assigned in a layout resource file.
   */
  public static final int realData = 61;

  /**
   * The unique resource id for the variable <code>recordCommand</code> that can
   * be assigned in a layout resource file.
   */
  public static final int recordCommand = 62;

  /**
   * The unique resource id for the variable <code>reqFamily</code> that can
   * be assigned in a layout resource file.
   */
  public static final int reqFamily = 63;

  /**
   * The unique resource id for the variable <code>resImgId</code> that can
   * be assigned in a layout resource file.
   */
  public static final int resImgId = 64;

  /**
   * The unique resource id for the variable <code>role</code> that can
   * be assigned in a layout resource file.
   */
  public static final int role = 65;

  /**
   * The unique resource id for the variable <code>room</code> that can
   * be assigned in a layout resource file.
   */
  public static final int room = 66;

  /**
   * The unique resource id for the variable <code>roomAlias</code> that can
   * be assigned in a layout resource file.
   */
  public static final int roomAlias = 67;

  /**
   * The unique resource id for the variable <code>serverList</code> that can
   * be assigned in a layout resource file.
   */
  public static final int serverList = 68;

  /**
   * The unique resource id for the variable <code>serviceInfo</code> that can
   * be assigned in a layout resource file.
   */
  public static final int serviceInfo = 69;

  /**
   * The unique resource id for the variable <code>shareFamily</code> that can
   * be assigned in a layout resource file.
   */
  public static final int shareFamily = 70;

  /**
   * The unique resource id for the variable <code>shareUser</code> that can
   * be assigned in a layout resource file.
   */
  public static final int shareUser = 71;

  /**
   * The unique resource id for the variable <code>show_bwAvMrd</code> that can
   * be assigned in a layout resource file.
   */
  public static final int show_bwAvMrd = 72;

  /**
   * The unique resource id for the variable <code>show_bwRvMrd</code> that can
   * be assigned in a layout resource file.
   */
  public static final int show_bwRvMrd = 73;

  /**
   * The unique resource id for the variable <code>show_fwAvMrd</code> that can
   * be assigned in a layout resource file.
   */
  public static final int show_fwAvMrd = 74;

  /**
   * The unique resource id for the variable <code>show_fwRvMrd</code> that can
   * be assigned in a layout resource file.
   */
  public static final int show_fwRvMrd = 75;

  /**
   * The unique resource id for the variable <code>statisticDayBean</code> that can
   * be assigned in a layout resource file.
   */
  public static final int statisticDayBean = 76;

  /**
   * The unique resource id for the variable <code>subRouteBean</code> that can
   * be assigned in a layout resource file.
   */
  public static final int subRouteBean = 77;

  /**
   * The unique resource id for the variable <code>timerPickerBuild</code> that can
   * be assigned in a layout resource file.
   */
  public static final int timerPickerBuild = 78;

  /**
   * The unique resource id for the variable <code>tip</code> that can
   * be assigned in a layout resource file.
   */
  public static final int tip = 79;

  /**
   * The unique resource id for the variable <code>totalEnergy</code> that can
   * be assigned in a layout resource file.
   */
  public static final int totalEnergy = 80;

  /**
   * The unique resource id for the variable <code>totalEnergyName</code> that can
   * be assigned in a layout resource file.
   */
  public static final int totalEnergyName = 81;

  /**
   * The unique resource id for the variable <code>type</code> that can
   * be assigned in a layout resource file.
   */
  public static final int type = 82;

  /**
   * The unique resource id for the variable <code>user</code> that can
   * be assigned in a layout resource file.
   */
  public static final int user = 83;

  /**
   * The unique resource id for the variable <code>userId</code> that can
   * be assigned in a layout resource file.
   */
  public static final int userId = 84;

  /**
   * The unique resource id for the variable <code>visible</code> that can
   * be assigned in a layout resource file.
   */
  public static final int visible = 85;

  /**
   * The unique resource id for the variable <code>warnFlag</code> that can
   * be assigned in a layout resource file.
   */
  public static final int warnFlag = 86;
}
