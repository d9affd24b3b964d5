/*
 * Shows a scrollable tab strip bound to a ViewPager that pages through twelve ManualAddFragment
 * instances. onCreate builds the fragment list, hands it to MyFragmentPagerAdapter, sets that
 * adapter on the pager and then links the TabLayout to the pager.
 */
package net.dalvovel.duobao;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.adapter.MyFragmentPagerAdapter;
import net.dalvovel.duobao.fragment.add.ManualAddFragment;

public class TabLayoutActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<ManualAddFragment> fragments;
    private MyFragmentPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablelayout);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        fragments = new ArrayList<>();
        // Each page gets title "标题i" and content "内容i" for i from 0 to 11, with null for the two
        // middle arguments.
        for (int i = 0; i < 12; i++) {
            fragments.add(new ManualAddFragment("标题" + i,null,null,"内容" + i));
        }

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(adapter);

        // Bind the tabs to the ViewPager pages.
        tabLayout.setupWithViewPager(viewPager);

        // Scrollable mode lets the twelve tabs scroll instead of squeezing into the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
