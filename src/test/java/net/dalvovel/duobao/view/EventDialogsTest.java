/*
 * Robolectric tests of the event detail dialogs. One test binds a single alarm record into
 * MyAlarmEventAdapter inside a laid-out RecyclerView, taps the row's detail button, and reads the
 * dialog's fields. The other test shows each of the three detail dialogs on one activity and
 * destroys it. It then checks that getInstance on a new activity returns a dialog built on that
 * new activity.
 */
package net.dalvovel.duobao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.MyAlarmEventAdapter;
import net.dalvovel.duobao.database.entity.Event_GaoJing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Date;

/**
 * Event dialogs, as the meter's alarm list opens them (the list's own adapter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventDialogsTest {

    @Test
    public void alarmRowDetailShowsTheRecord() {
        // A bare set-up Activity only hosts the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyAlarmEventAdapter adapter = new MyAlarmEventAdapter();
        // an over-voltage on phase B that happened, 236.04 V and 5.26 A on phase A before it
        adapter.setItems(Collections.singletonList(new Event_GaoJing((byte) 1, (byte) 0x09, (byte) 2, new Date(0),
                30, 236.04f, 230f, 229f, 5.26f, 0f, 0f, (byte) 0)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter holds the one record before the list is attached.
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        // Measuring and laying out the list makes it create view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 2000);

        // The tap goes to tv_detail inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("过压发生", ((TextView) detail.findViewById(R.id.tv_alarm_reason)).getText().toString());
        assertEquals("B相", ((TextView) detail.findViewById(R.id.tv_alarm_phase)).getText().toString());
        // The value 236.04 is shown with one decimal as "236.0", and 5.26 below rounds to "5.3".
        assertEquals("236.0", ((TextView) detail.findViewById(R.id.tv_a_vol)).getText().toString());
        assertEquals("5.3", ((TextView) detail.findViewById(R.id.tv_a_cur)).getText().toString());
    }

    /** A screen rebuilt, as on rotation, gets detail dialogs of its own window, not of the destroyed one. */
    @Test
    public void detailDialogsOfARebuiltScreenBelongToIt() {
        // The first screen shows all three dialogs and is then fully torn down.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        DialogEventDetail.getInstance(first.get()).show();
        DialogEventDetail_2.getInstance(first.get()).show();
        DialogEventDetail_3.getInstance(first.get()).show();
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // A Dialog wraps the context it was given, so the activity is reached through
        // getBaseContext. It must be the new activity, not the destroyed one.
        assertSame(second, ((ContextWrapper) DialogEventDetail.getInstance(second).getContext()).getBaseContext());
        assertSame(second, ((ContextWrapper) DialogEventDetail_2.getInstance(second).getContext()).getBaseContext());
        assertSame(second, ((ContextWrapper) DialogEventDetail_3.getInstance(second).getContext()).getBaseContext());
    }
}
