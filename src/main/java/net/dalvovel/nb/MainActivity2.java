/*
 * Provides a screen for testing event records. createPresenter builds an EventPresenter from the
 * session token, and a click handler asks it for one device's events over a fixed one-day window.
 * Results come back through showEventData, which only prints them to standard output.
 */
package net.dalvovel.nb;

import android.os.Bundle;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.model.EventModel;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.EventPresenter;
import net.dalvovel.nb.view.IEventDataView;

public class MainActivity2 extends BaseActivity implements IEventDataView {

    EventModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(getIntent().getExtras());
        setContentView(R.layout.activity_main2);
    }

    @Override
    protected BasePresenter createPresenter(String token) {
        return new EventPresenter(this, token, 0);
    }

    @Override
    public void showEventData(Object data) {
        System.out.println("msg: " + data.toString());
    }

    /**
     * The method has the public View-parameter signature that an XML onClick handler needs. The
     * bounds are parsed in the default time zone and passed as epoch milliseconds.
     */
    public void getEventData(View view) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date beginTime = simpleDateFormat.parse("2022-01-28 00:00:00");
        Date endTime = simpleDateFormat.parse("2022-01-28 23:59:59");
        presenter.fetchEventData("27184baf8c20486aaf8a5f17c1578b04", null, beginTime.getTime(), endTime.getTime());
    }
}
