/*
 * Integer codes for the modes PassVerifyActivity runs in, passed as its "type" extra and held in
 * its type field.
 */
package net.dalvovel.guest;

public class TypeSetOrCtl {
    public static final int Type_Entry_SetOrCtl_NEW = 1;
    public static final int Type_Entry_SetOrCtl_NEW2 = 2;
    public static final int Type_Entry_SetOrCtl_Modify = 3;
    public static final int Type_Entry_SetOrCtl_Disable = 4;
    public static final int Type_Entry_SetOrCtl_Verify = 5;
    public static final int Type_Entry_SetOrCtl_ForgetGuest = 10;
}
