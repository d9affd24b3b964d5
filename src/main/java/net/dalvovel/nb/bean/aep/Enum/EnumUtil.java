/*
 * Looks up a constant by exact name across both trip-status enums, returning null if neither
 * matches.
 */
package net.dalvovel.nb.bean.aep.Enum;

/**
 * 字符转枚举对象
 */
public class EnumUtil {
    /**
     * 将String转换为枚举对象，依次查找 EnumTripStatus 与 EnumTripStatus_2，找不到返回null
     * @param codename 枚举名
     * @return 匹配的枚举对象
     */
    public static <T extends Enum<T>> T getEnumClass(String codename) {
        EnumTripStatus[] enums1 = EnumTripStatus.values();
        for (EnumTripStatus enum2 : enums1) {
            if (enum2.name().equals(codename)) {
                return (T) enum2;
            }
        }

        // Reached only when the first enum has no match, so the shared name 合闸 always resolves to
        // EnumTripStatus.
        EnumTripStatus_2[] enums2 = EnumTripStatus_2.values();
        for (EnumTripStatus_2 enum2 : enums2) {
            if (enum2.name().equals(codename)) {
                return (T) enum2;
            }
        }

        return null;
    }
}
