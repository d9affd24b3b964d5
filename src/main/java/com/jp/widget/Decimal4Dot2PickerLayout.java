/*
 * Lets the user pick an amount from 0.00 to 9999.99 on six digit wheels, held internally as a
 * whole number of cents. Inflation binds the wheels and gives each one the digits 0 to 9. setValue
 * spreads a rounded cent count over the wheels one digit each, and getValue sums the selections
 * back with matching weights. setEnable and setBitLen act only on the digit wheels.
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

public class Decimal4Dot2PickerLayout extends LinearLayout {
    /**
     * Cent place weights: mThousand 100000, mHundred 10000, mTen 1000, mBit 100, mTen_decimal 10,
     * mBit_decimal 1.
     */
    private WheelView mThousand;
    private WheelView mHundred;
    private WheelView mTen;
    private WheelView mBit;
    private TextView dot;
    private WheelView mBit_decimal;
    private WheelView mTen_decimal;
    private TextView unit;

    public Decimal4Dot2PickerLayout(Context context) {
        this(context, null);
        // The XML path skips this call and gets onFinishInflate from the framework after
        // inflation.
        onFinishInflate();
    }

    public Decimal4Dot2PickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_decimal_4_2_picker, this);
        mThousand = findViewById(R.id.thousand);
        mHundred = findViewById(R.id.hundred);
        mTen = findViewById(R.id.ten);
        mBit = findViewById(R.id.bit);
        dot = findViewById(R.id.dot);
        mBit_decimal = findViewById(R.id.bit_decimal);
        mTen_decimal = findViewById(R.id.ten_decimal);
        unit = findViewById(R.id.unit);
        // Position d holds the digit d, and the same list object is passed to all six wheels.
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
        mThousand.setData(data);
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
        // 123456 cents gives 6, 5, 4, 3, 2, 1 from mBit_decimal up to mThousand. Digits above the
        // thousands are dropped, so 12345.67 shows as 2345.67.
        mBit_decimal.setDefault(num % 10);
        mTen_decimal.setDefault((num / 10) % 10);
        mBit.setDefault((num / 100) % 10);
        mTen.setDefault((num / 1000) % 10);
        mHundred.setDefault((num / 10000) % 10);
        mThousand.setDefault((num / 100000) % 10);
    }

    /**
     * 取值(精度:分)
     *
     * @return 单位:元
     */
    public float getValue() {
        // Mirrors setValue's weights. Selections 1,2,3,4,5,6 from mThousand down give 123456 /
        // 100f, about 1234.56.
        return ((mBit_decimal.getSelected() +
                mTen_decimal.getSelected() * 10 +
                mBit.getSelected() * 100 +
                mTen.getSelected() * 1000 +
                mHundred.getSelected() * 10000 +
                mThousand.getSelected() * 100000) / 100f);
    }

    public void setEnable(boolean isEnable) {
        mBit_decimal.setEnable(isEnable);
        mTen_decimal.setEnable(isEnable);
        mBit.setEnable(isEnable);
        mTen.setEnable(isEnable);
        mHundred.setEnable(isEnable);
        mThousand.setEnable(isEnable);
    }

    public void setBitLen(int len) {
        // A len of 7 or more returns before anything is hidden, so the visibility stays as it was.
        if (len > 6) {
            return;
        }
        mThousand.setVisibility(View.GONE);
        mHundred.setVisibility(View.GONE);
        mTen.setVisibility(View.GONE);
        mBit.setVisibility(View.GONE);
        mTen_decimal.setVisibility(View.GONE);
        mBit_decimal.setVisibility(View.GONE);
        // Cases run on into the ones below them, so len shows the len lowest-order wheels: len 4
        // shows mTen, mBit, mTen_decimal and mBit_decimal. A negative len matches no case and
        // leaves all six hidden.
        switch (len) {
            case 6:
                mThousand.setVisibility(View.VISIBLE);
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
