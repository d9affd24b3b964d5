/*
 * Holds the integer ids that Android data binding uses for bindable variables and properties, one
 * public static final int per name. Generated bindings and observable objects that call
 * notifyPropertyChanged identify a field by one of these ids instead of its string name. The
 * values run from 0 without gaps, and after _all the names are in character-code order, so
 * uppercase names sort before lowercase ones. There are no methods or mutable state, and each
 * member is a compile-time constant that Java inlines where it is used.
 */
package net.dalvovel.nb;

public class BR {
  /**
   * _all is fixed at 0, and passing it to notifyPropertyChanged or notifyChange tells a binding
   * that every property may have changed, so all of its expressions are evaluated again.
   */
  public static final int _all = 0;

  /**
   * PRIVACY_OPEN gets 1 because uppercase letters sort before lowercase ones, which puts it ahead
   * of bLock at 2.
   */
  public static final int PRIVACY_OPEN = 1;

  public static final int bLock = 2;

  public static final int bShowCheckbox = 3;

  public static final int bShowNicesPinner = 4;

  public static final int bShowRadiobutton = 5;

  public static final int bShowTextView = 6;

  public static final int bSwitching = 7;

  public static final int bTrialJump = 8;

  public static final int bUnlock = 9;

  /**
   * bean comes after bUnlock because capital U (0x55) sorts before lowercase e (0x65).
   */
  public static final int bean = 10;

  public static final int breakerFlag = 11;

  public static final int breakerSwitch = 12;

  public static final int channel = 13;

  public static final int channelBean = 14;

  public static final int circuitBreakerViewModel = 15;

  public static final int clickEvent = 16;

  public static final int clickEvent2 = 17;

  /**
   * clickEvent2 comes before clickEvent_2 because the digit 2 sorts before the underscore.
   */
  public static final int clickEvent_2 = 18;

  public static final int clickView = 19;

  public static final int curveDayViewModel = 20;

  public static final int curveItemData = 21;

  public static final int dataType = 22;

  public static final int dateMap = 23;

  public static final int dateReport = 24;

  public static final int dateTypeMap = 25;

  public static final int delFlag = 26;

  public static final int deviceInfo = 27;

  public static final int deviceName = 28;

  public static final int deviceNum = 29;

  public static final int deviceNumber = 30;

  public static final int editFlag = 31;

  public static final int energyData = 32;

  public static final int eventHanlerListener = 33;

  public static final int eventItem = 34;

  public static final int eventLogVieModel = 35;

  public static final int eventReport = 36;

  public static final int eventReports = 37;

  public static final int eventType = 38;

  public static final int family = 39;

  public static final int groupBean = 40;

  public static final int handleEvent = 41;

  public static final int httpPresenter = 42;

  public static final int imei = 43;

  public static final int invite = 44;

  public static final int inviterList = 45;

  public static final int masterId = 46;

  public static final int member = 47;

  public static final int nbDevice = 48;

  public static final int newStatus = 49;

  public static final int offSwitch = 50;

  public static final int onOff = 51;

  public static final int onSwitch = 52;

  public static final int paramConfig = 53;

  public static final int paramName = 54;

  public static final int product_collect_sd = 55;

  public static final int progress = 56;

  public static final int progressInfoMap = 57;

  public static final int qrInfo = 58;

  public static final int qrInfoViewModel = 59;

  public static final int rateCurrent = 60;

  public static final int realData = 61;

  public static final int recordCommand = 62;

  public static final int reqFamily = 63;

  public static final int resImgId = 64;

  public static final int role = 65;

  public static final int room = 66;

  public static final int roomAlias = 67;

  public static final int serverList = 68;

  public static final int serviceInfo = 69;

  public static final int shareFamily = 70;

  public static final int shareUser = 71;

  public static final int show_bwAvMrd = 72;

  public static final int show_bwRvMrd = 73;

  public static final int show_fwAvMrd = 74;

  public static final int show_fwRvMrd = 75;

  public static final int statisticDayBean = 76;

  public static final int subRouteBean = 77;

  public static final int timerPickerBuild = 78;

  public static final int tip = 79;

  public static final int totalEnergy = 80;

  public static final int totalEnergyName = 81;

  public static final int type = 82;

  public static final int user = 83;

  public static final int userId = 84;

  public static final int visible = 85;

  /**
   * warnFlag closes the sequence at 86, which gives 87 ids when _all is counted.
   */
  public static final int warnFlag = 86;
}
