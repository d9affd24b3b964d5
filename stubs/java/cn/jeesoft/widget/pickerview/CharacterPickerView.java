// Stand-in for CharacterPickerView (cn.jeesoft): a row of one or two linked text wheels (the
// second lists the items of the first's choice), built on the com.contrarywind WheelView stand-in.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class CharacterPickerView extends LinearLayout {
    private final WheelView first;
    private final WheelView second;
    private List<List<String>> secondItems;
    private OnOptionChangedListener listener;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        first = wheel();
        second = wheel();
        second.setVisibility(GONE);
        first.setOnItemSelectedListener(index -> {
            fillSecond(index);
            changed();
        });
        second.setOnItemSelectedListener(index -> changed());
    }

    private WheelView wheel() {
        WheelView w = new WheelView(getContext());
        w.setCyclic(false);
        addView(w, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    private void fillSecond(int index) {
        if (secondItems == null) return;
        second.setAdapter(new ArrayWheelAdapter<>(index < secondItems.size() ? secondItems.get(index) : null));
    }

    private void changed() {
        if (listener != null) listener.onOptionChanged(first.getCurrentItem(), second.getCurrentItem(), 0);
    }

    public void setPicker(List<String> items) {
        setPicker(items, null);
    }

    public void setPicker(List<String> items, List<List<String>> subItems) {
        secondItems = subItems;
        first.setAdapter(new ArrayWheelAdapter<>(items));
        second.setVisibility(subItems == null ? GONE : VISIBLE);
        fillSecond(0);
    }

    public void setMaxTextSize(float size) {
        first.setTextSize(size);
        second.setTextSize(size);
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the wheels without telling the listener. */
    public void setSelectOptions(int option1, int option2) {
        first.setCurrentItem(option1);
        fillSecond(first.getCurrentItem());
        second.setCurrentItem(option2);
    }
}
