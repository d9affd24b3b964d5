/*
 * Looks up fields in two string resource arrays, the service flag array and the service name
 * array, whose entries hold space-separated fields. An entry is picked by array index, given as an
 * int or as decimal text, or, for precision, by matching its request flag. Each method then splits
 * the entry on single spaces and returns one field.
 */
package net.dalvovel.picker_view;

import android.content.Context;

/**
 * 定义常用的数据处理
 */

public class Tools {

    public static String getReqServiceFlag(Context context, String OriginalCode) {
        // The text must be a decimal integer, or Integer.valueOf throws NumberFormatException.
        return getReqServiceFlag(context, Integer.valueOf(OriginalCode));
    }

    /**
     * 根据序列号(可选)获取请求服务号标识
     *
     * @param OriginalCode R.array.ParamServiceFlagArray索引
     * @return 如果没有找到, 返回空字符串
     */
    public static String getReqServiceFlag(Context context, int OriginalCode) {
        String[] mArray;

        mArray = context.getResources().getStringArray(R.array.ParamServiceFlagArray);

        // An index past the end yields an empty string instead of an exception.
        if (mArray.length > OriginalCode) {
            // The request flag is the first field, so an entry "X Y" gives "X".
            return mArray[OriginalCode].split(" ")[0];
        } else {
            return "";
        }
    }

    public static String getRspServiceFlag(Context context, String OriginalCode) {
        return getRspServiceFlag(context, Integer.valueOf(OriginalCode));
    }

    /**
     * 根据序列号(可选)获取响应服务号标识
     */
    public static String getRspServiceFlag(Context context, int OriginalCode) {
        String[] mArray;
        mArray = context.getResources().getStringArray(R.array.ParamServiceFlagArray);

        if (mArray.length > OriginalCode) {
            // The response flag is the second field of the same entry, "Y" for "X Y".
            return mArray[OriginalCode].split(" ")[1];
        } else {
            return "";
        }
    }

    /**
     * 根据服务号标识返回与之对应的精度
     */
    public static String getParamPrecision(Context context, String Flag) {
        String[] mArray;
        String[] mNamePara;
        mArray = context.getResources().getStringArray(R.array.ParamServiceFlagArray);
        mNamePara = context.getResources().getStringArray(R.array.ParamServiceNameArray);

        // Both arrays are read at the same index, so name entry i describes flag entry i. Entries
        // with empty names are skipped, and the first matching flag wins.
        for (int i = 0; i < mArray.length; i++) {
            if (!mNamePara[i].isEmpty()) {
                if (mArray[i].split(" ")[0].equals(Flag)) {
                    // The precision is the third field of the matching name entry.
                    return mNamePara[i].split(" ")[2];
                }
            }
        }
        return "";
    }

    /**
     * 根据序列号返回服务号, 对应名字为空时返回null
     */
    public static Integer getServiceNumber(Context context, String Flag) {
        String[] mNamePara;
        mNamePara = context.getResources().getStringArray(R.array.ParamServiceNameArray);
        // Flag is used as an index into the name array. The first field of a non-empty entry is
        // parsed as the service number.
        if (!(mNamePara[Integer.parseInt(Flag)].isEmpty()))
            return Integer.valueOf(mNamePara[Integer.valueOf(Flag)].split(" ")[0]);
        else
            return null;

    }

    /**
     * 根据服务号序列号(可选)返回与之对应的服务号名字标识
     */
    public static String getServiceName(Context context, String OriginalCode) {
        // The service name is the second field of the entry at that index.
        return context.getResources().getStringArray(R.array.ParamServiceNameArray)[Integer.valueOf(OriginalCode)].split(" ")[1];

    }
}
