/*
 * Lets the user pick an amount from 0.00 to 999.99 on five digit wheels, held internally as a
 * whole number of cents. Inflation binds the wheels and loads each one with the digits 0 to 9.
 * setValue splits a rounded cent count into one digit per wheel, and getValue rebuilds the amount
 * from the selections using the same place weights.
 */
package com.jp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.wheelview.R;
import com.jp.wheelview.WheelView;

import java.util.ArrayList;

/**
 *
 * @description: 三位整数两位小数选择器
 *
 */
public class Decimal3Dot2PickerLayout extends LinearLayout {
    /**
     * Cent place weights shared by setValue and getValue: mHundred 10000, mTen 1000, mBit 100,
     * mTen_decimal 10, mBit_decimal 1.
     */
    private WheelView mHundred;
    private WheelView mTen;
    private WheelView mBit;
    private TextView dot;
    private WheelView mBit_decimal;
    private WheelView mTen_decimal;
    private TextView unit;

    public Decimal3Dot2PickerLayout(Context context) {
        this(context, null);
        // Only this constructor inflates by itself; for XML the framework calls onFinishInflate
        // once inflation is done.
        onFinishInflate();
    }

    public Decimal3Dot2PickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated here; the context-only constructor calls this directly. When built
        // from XML, every field below stays null until inflation finishes, and calling setUnit,
        // setValue or setEnable before then throws.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_decimal_3_2_picker, this);
        mHundred = findViewById(R.id.hundred);
        mTen = findViewById(R.id.ten);
        mBit = findViewById(R.id.bit);
        dot = findViewById(R.id.dot);
        mBit_decimal = findViewById(R.id.bit_decimal);
        mTen_decimal = findViewById(R.id.ten_decimal);
        unit = findViewById(R.id.unit);
        // The digits are in order, so position d holds d, and this one list object is given to all
        // five wheels.
        ArrayList<String> data = new ArrayList<String>() {
            {
                add("0");
                add("1");
                add("2");
                add("3");
                add("4");
                add("5");
                add("6");
                add("7");
                add("8");
                add("9");
            }
        };
        mHundred.setData(data);
        mTen.setData(data);
        mBit.setData(data);
        mTen_decimal.setData(data);
        mBit_decimal.setData(data);
    }

    public void setUnit(String str) {
        unit.setText(str);
    }

    /**
     * 存值(精度:分)
     *
     * @param value 单位:元
     */
    public void setValue(Float value) {
        Integer num;
        if (value == null) {
            num = 0;
        } else {
            //转分
            num = Math.round(value * 100);
        }
        // Digits go in lowest first: 12345 cents gives 5, 4, 3, 2, 1 from mBit_decimal up to
        // mHundred. Higher digits are dropped, so 1234.56 (123456 cents) shows as 234.56.
        mBit_decimal.setDefault(num % 10);
        mTen_decimal.setDefault((num / 10) % 10);
        mBit.setDefault((num / 100) % 10);
        mTen.setDefault((num / 1000) % 10);
        mHundred.setDefault((num / 10000) % 10);
    }

    /**
     * 取值(精度:分)
     *
     * @return 单位:元
     */
    public float getValue() {
        // The weighted sum is in cents, then divided by 100f. Selections 1,2,3,4,5 from mHundred
        // down give 12345 / 100f, about 123.45.
        return ((mBit_decimal.getSelected() +
                mTen_decimal.getSelected() * 10 +
                mBit.getSelected() * 100 +
                mTen.getSelected() * 1000 +
                mHundred.getSelected() * 10000) / 100f);
    }

    public void setEnable(boolean isEnable) {
        mBit_decimal.setEnable(isEnable);
        mTen_decimal.setEnable(isEnable);
        mBit.setEnable(isEnable);
        mTen.setEnable(isEnable);
        mHundred.setEnable(isEnable);
    }

    public void setBitLen(int len) {
        if (len > 6) {
            return;
        }
        mHundred.setVisibility(View.GONE);
        mTen.setVisibility(View.GONE);
        mBit.setVisibility(View.GONE);
        mTen_decimal.setVisibility(View.GONE);
        mBit_decimal.setVisibility(View.GONE);
        // No case breaks before 0, so each case also runs every case below it: len 3 shows mBit,
        // mTen_decimal and mBit_decimal. A len with no case, such as a negative one, leaves every
        // wheel hidden, and the dot and unit are never touched.
        switch (len) {
            case 5:
                mHundred.setVisibility(View.VISIBLE);
            case 4:
                mTen.setVisibility(View.VISIBLE);
            case 3:
                mBit.setVisibility(View.VISIBLE);
            case 2:
                mTen_decimal.setVisibility(View.VISIBLE);
            case 1:
                mBit_decimal.setVisibility(View.VISIBLE);
            case 0:
                break;
        }
    }
}
