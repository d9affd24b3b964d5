/*
 * Loads native-lib when the class initializes and declares two native methods.
 */
package net.dalvovel.duobao.util;

public class PatchUtil {
    static{
        System.loadLibrary("native-lib");
    }


    public static native String test();

    public static native int patchAPK(String oldAPK,String diff,String newAPK);


}
