// Stand-in for BlueSTSDK's Features.Field: describes one value of a feature sample.
package com.st.BlueSTSDK.Features;

public class Field {

    public enum Type { Float, Int64, Int32, UInt32, Int16, UInt16, Int8, UInt8, ByteArray }

    private final String mName;
    private final String mUnit;
    private final Type mType;
    private final Number mMax;
    private final Number mMin;
    private final Integer mDecimal;

    public Field(String name, String unit, Type type, Number max, Number min) {
        this(name, unit, type, max, min, 0);
    }

    public Field(String name, String unit, Type type, Number max, Number min, Number decimal) {
        mName = name;
        mUnit = unit;
        mType = type;
        mMax = max;
        mMin = min;
        mDecimal = decimal.intValue();
    }

    public String getName() { return mName; }

    public String getUnit() { return mUnit; }

    public Type getType() { return mType; }

    public Number getMax() { return mMax; }

    public Number getMin() { return mMin; }

    /** Number of decimal digits of the value. */
    public Integer getDecimal() { return mDecimal; }

    @Override
    public String toString() {
        return mName + (mUnit != null ? " (" + mUnit + ")" : "");
    }
}
