/*
 * Checks that FamilyAdapter inflates its row through data binding and that binding a position
 * writes that bean's name into the row. The holder's binding must be the one DataBindingUtil finds
 * on the row view, and its tvName the same view as R.id.tv_name, so the later text checks read
 * what the binding wrote.
 */
package net.dalvovel.customdialog.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.bean.FamilyBean;

/** A family row is inflated through data binding: its bound name view shows the bean's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FamilyAdapterBindingTest {

    @Test
    public void rowShowsBoundFamilyName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyAdapter adapter = new FamilyAdapter();
        adapter.setFamilyBeanList(activity, new ArrayList<>(Arrays.asList(
                new FamilyBean(1, "Home", 7), new FamilyBean(2, "Office", 7))), null);
        FrameLayout parent = new FrameLayout(activity);

        FamilyAdapter.ViewHold holder = adapter.onCreateViewHolder(parent, 0);
        assertSame(holder.binding, DataBindingUtil.getBinding(holder.itemView));
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        assertSame(name, holder.binding.tvName);

        // Bound values are applied on a later pass of the main looper, so it is idled before
        // reading; binding position 1 and then 0 shows the same holder is rebound, not just set
        // once.
        adapter.onBindViewHolder(holder, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("Office", name.getText().toString());

        adapter.onBindViewHolder(holder, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Home", name.getText().toString());
    }
}
