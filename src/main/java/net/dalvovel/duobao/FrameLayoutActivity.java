/*
 * Hosts three tab fragments in one container and switches them with a radio group. onCreate sets
 * up the action bar, inflates the layout, clears fragments restored from an earlier instance and
 * builds the fragment list. It then wires the radio group and checks the first button, which shows
 * the first fragment. A switch hides the current fragment and adds or shows the target, so each
 * fragment is added once and afterwards only toggled. mContent tracks the visible one.
 */
package net.dalvovel.duobao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.top.MainDbFragment;
import net.dalvovel.duobao.fragment.top.MeFrameFragment;
import net.dalvovel.duobao.fragment.top.SmartFrameFragment;

/**
 * 描述：使用framelayout增加flagment切换
 */
public class FrameLayoutActivity extends AppCompatActivity {
    /**
     * Fragments indexed by tab position 0 to 2, created fresh in initFragment.
     */
    private ArrayList<BaseFragment> mBaseFragment;
    /**
     * Currently shown fragment; null until the first tab is checked.
     */
    private Fragment mContent;
    private boolean isExit;
    private Handler handler;
    RadioGroup rg_main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a theme that provides an action bar. The up arrow enabled here is handled in
        // onOptionsItemSelected.
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("FrameLayout");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);

        // Order matters: initListener checks the first button, which fires the listener and reads
        // mBaseFragment, so initFragment must run first.
        initView();
        initFragment();
        initListener();

        // Handler bound to this thread; any message it receives clears isExit.
        handler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isExit = false;
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 描述：
     * 初始化布局
     */
    private void initView() {
        setContentView(R.layout.activity_framelayout);
        rg_main = findViewById(R.id.rg_main);
    }

    /**
     * 描述：
     * 初始化监听
     */
    private void initListener() {
        MyOnCheckedChangeListener listener = new MyOnCheckedChangeListener();
        rg_main.setOnCheckedChangeListener(listener);
        // Checking after the listener is set fires onCheckedChanged, which shows the first
        // fragment.
        rg_main.check(R.id.rb_main_frame);
    }

    /**
     * Maps the checked button to a list position; an unknown id falls back to 0.
     */
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        int position;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //根据点击id，获得对应的fragment
            switch (checkedId) {
                case R.id.rb_main_frame:
                    position = 0;
                    break;
                case R.id.rb_smart_frame:
                    position = 1;
                    break;
                case R.id.rb_me_frame:
                    position = 2;
                    break;
                default:
                    position = 0;
                    break;
            }

            BaseFragment to = getFrament(position);
            switchFragment(mContent, to);
        }
    }

    private void initFragment() {
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager reattaches earlier fragment instances to the
        // container. Removing them keeps them from staying beneath the new ones.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                restored.remove(f);
            }
        }
        // commitNow applies the removal synchronously, before the first tab's fragment is added.
        restored.commitNow();
        mBaseFragment = new ArrayList<>();
        mBaseFragment.add(new MainDbFragment());
        mBaseFragment.add(new SmartFrameFragment());
        mBaseFragment.add(new MeFrameFragment());
    }

    /**
     * 描述：
     * 根据位置得到对应的 Fragment
     *
     * @param position 列表中的位置
     * @return 对应的 Fragment
     */
    private BaseFragment getFrament(int position) {
        return mBaseFragment.get(position);
    }

    /**
     * 描述：
     * 切换Fragment
     *
     * @param from 当前显示的 Fragment
     * @param to   要显示的 Fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Re-checking the visible tab does nothing.
        if (from != to) {
            mContent = to;
            FragmentManager manager = getSupportFragmentManager();
            //开启事务
            FragmentTransaction ft = manager.beginTransaction();
            if (from != null) {
                // Hidden, not removed, so the fragment keeps its view and state for when it is
                // shown again.
                ft.hide(from);//隐藏
            }
            //没有被添加过则添加，否则直接显示
            if (!to.isAdded()) {
                if (to != null) {
                    ft.add(R.id.fl_main, to).commit();
                }
            } else {
                ft.show(to).commit();
            }

        }
    }

}
