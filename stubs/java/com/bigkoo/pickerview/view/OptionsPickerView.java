// Stand-in for Android-PickerView's OptionsPickerView: up to three independent wheels of options;
// confirm reports the index on each.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(View.GONE);
        }
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /** Sets the wheels' items; a null list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clickView);
        }
    }
}
