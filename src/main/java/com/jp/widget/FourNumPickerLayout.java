/*
 * Lets the user pick a whole number from 0 to 9999 on four digit wheels, one digit per wheel, with
 * a unit label beside them. Both the code constructor and the XML path go through initViews, which
 * inflates the layout and loads each wheel with the digits 0 to 9. setValue splits a number into
 * digits, and getValue sums the selections back with weights 1000, 100, 10 and 1.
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
 * @description: 整数选择器
 *
 */
public class FourNumPickerLayout extends LinearLayout {

    private WheelView mThousand;
    private WheelView mHundred;
    private WheelView mTen;
    private WheelView mBit;
    private TextView unit;

    public FourNumPickerLayout(Context context) {
        this(context, null);
        // Built in code there is no XML inflation, so initViews is called here; for XML,
        // onFinishInflate calls it instead.
        initViews();
    }

    public FourNumPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_four_num_picker, this);
        mThousand = findViewById(R.id.thousand);
        mHundred = findViewById(R.id.hundred);
        mTen = findViewById(R.id.ten);
        mBit = findViewById(R.id.bit);
        unit = findViewById(R.id.unit);
        // Position d holds the digit d, and this one list is shared by all four wheels.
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
    }

    public void setUnit(String str) {
        unit.setText(str);
    }

    public void setValue(Integer num) {
        if (num == null) {
            num = 0;
        }
        // Lowest digit first: 4321 gives 1, 2, 3, 4 from mBit up to mThousand. A null counts as 0,
        // and digits above the thousands are dropped, so 12345 shows as 2345.
        mBit.setDefault(num % 10);
        mTen.setDefault((num / 10) % 10);
        mHundred.setDefault((num / 100) % 10);
        mThousand.setDefault((num / 1000) % 10);
    }

    public int getValue() {
        // Uses the same weights as setValue, so selections 4,3,2,1 from mThousand down give 4321.
        return (mBit.getSelected() +
                mTen.getSelected() * 10 +
                mHundred.getSelected() * 100 +
                mThousand.getSelected() * 1000);
    }

    public void setEnable(boolean isEnable) {
        mBit.setEnable(isEnable);
        mTen.setEnable(isEnable);
        mHundred.setEnable(isEnable);
        mThousand.setEnable(isEnable);
    }

    public void setBitLen(int len) {
        // A len above 4 returns without changing visibility.
        if (len > 4) {
            return;
        }
        mThousand.setVisibility(View.GONE);
        mHundred.setVisibility(View.GONE);
        mTen.setVisibility(View.GONE);
        mBit.setVisibility(View.GONE);
        // Cases fall through, so len shows the len lowest-order wheels: len 2 shows mTen and mBit.
        // A negative len leaves all four hidden.
        switch (len) {
            case 4:
                mThousand.setVisibility(View.VISIBLE);
            case 3:
                mHundred.setVisibility(View.VISIBLE);
            case 2:
                mTen.setVisibility(View.VISIBLE);
            case 1:
                mBit.setVisibility(View.VISIBLE);
            case 0:
                break;
        }
    }
}
