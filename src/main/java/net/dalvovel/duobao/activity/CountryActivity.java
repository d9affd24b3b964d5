/*
 * Shows a list of countries sorted by the pinyin of their names. A side letter index jumps the
 * list to the first country under the touched letter and briefly shows that letter in a tip view.
 * Tapping a row hands the chosen Country back to the calling activity as the result and closes the
 * screen. onCreate must build and sort the list before the adapter is created, because the adapter
 * and both listeners read the same countries list, and a shared Handler times the hiding of the
 * tip.
 */
package net.dalvovel.duobao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.QuickIndexAdapter;
import net.dalvovel.duobao.bean.Country;
import net.dalvovel.duobao.view.IndexCharacterView;

/**
 * Lets the user pick a Country and returns it through setResult, so callers should start it
 * expecting a result and read the "Country" extra.
 */
public class CountryActivity extends AppCompatActivity {

    private static final String TAG = "CountryActivity";
    private Toolbar toolbar;
    /**
     * Created in onCreate on the main thread and used only to post the delayed hide of tv_tip;
     * updateWord clears it before each new post, so only one hide is ever pending.
     */
    private Handler handler;
    /**
     * Positions reported by the ListView are used directly as indices here, so the adapter must
     * show its rows in this list's sorted order for clicks and index jumps to land on the right
     * country.
     */
    private List<Country> countries;
    private ListView lv_country;
    private TextView tv_tip;
    private IndexCharacterView iv_words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.country_activity);

        handler = new Handler();
        lv_country = findViewById(R.id.lv_country);
        tv_tip = findViewById(R.id.tv_tip);
        iv_words = findViewById(R.id.iv_words);
        // Registering this before countries exists works because index callbacks only come from
        // touches, which happen after onCreate has run initData.
        iv_words.setOnIndexChangeListener(new MyOnIndexChangeListener());


        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar and shows the up arrow, whose clicks reach
        // onOptionsItemSelected as android.R.id.home.
        initToolBar(toolbar, true,"国家选择");

        // Must run before the adapter is built on the next step, or the adapter would receive a
        // null list.
        initData();

        lv_country.setAdapter(new QuickIndexAdapter(countries, CountryActivity.this));
        lv_country.setOnItemClickListener(new MyOnItemClickListener());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scans the sorted list from the top and scrolls to the first country whose pinyin starts with
     * the touched letter, which is the head of that letter's group. If the word is "B", it stops
     * at the first entry whose pinyin's first character is "B". If nothing matches, the list stays
     * where it is.
     */
    class MyOnIndexChangeListener implements IndexCharacterView.OnIndexChangeListener {

        @Override
        public void OnIndexChange(String word) {
            // Called before the search so the letter is shown even when no country starts with it.
            updateWord(word);
            for(int i=0;i<countries.size();i++){

                // Each pinyin string must be non-empty, since substring(0,1) on an empty string
                // throws StringIndexOutOfBoundsException. The comparison is case-sensitive, so the
                // index letters must match the case getNamePinYin returns.
                if (countries.get(i).getNamePinYin().substring(0,1).equals(word)) {
                    lv_country.setSelection(i);
                    // Stopping here keeps the first match; later matches lie further down the same
                    // group.
                    break;
                }
            }
        }
    }

    /**
     * Shows the letter and hides it 3000 ms after the last call. Clearing every pending callback
     * first restarts the timer, so letters touched at 0 s and at 2 s keep the tip visible until 5
     * s rather than hiding it at 3 s.
     */
    private void updateWord(String word) {
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(word);

        handler.removeCallbacksAndMessages(null);//结束回调和消息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_tip.setVisibility(View.GONE);
            }
        }, 3000);
    }


    /**
     * Returns the tapped country to the caller under the extra key "Country", which the caller
     * must use to read it back.
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent data = new Intent();
            // The cast succeeds only if Country implements Serializable; otherwise this throws
            // ClassCastException on click.
            data.putExtra("Country", (Serializable)countries.get(position));
            setResult(Activity.RESULT_OK, data);
            // setResult must come before finish so the result is attached when the activity
            // closes.
            finish();
        }
    }


    /**
     * Sets the title on the toolbar and then installs it as the support action bar, after which
     * getSupportActionBar returns it, so the next call can enable the up arrow.
     */
    private void initToolBar(Toolbar toolbar, boolean homeAsUpEnable,
                             String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUpEnable);//决定左上角的图标是否可以点击
    }


    /**
     * Handles the up arrow enabled in initToolBar by closing the screen without calling setResult,
     * so the caller gets RESULT_CANCELED and no data; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // 点击自定义的返回按钮
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a new list on each call, with a display name and a number for each entry. Nothing
     * filters the entries, so every added entry becomes its own row. Numbers are not unique, since
     * 1 and 1809 each appear on two entries, so the number alone cannot identify a row.
     */
    private void initData() {
        countries = new ArrayList<>();
        countries.add(new Country("安哥拉", 244));
        countries.add(new Country("阿富汗", 93));
        countries.add(new Country("阿尔巴尼亚", 355));
        countries.add(new Country("阿尔及利亚", 213));
        countries.add(new Country("安道尔共和国", 376));
        countries.add(new Country("安圭拉岛", 1264));
        countries.add(new Country("安提瓜和巴布达", 1268));
        countries.add(new Country("阿根廷", 54));
        countries.add(new Country("亚美尼亚", 374));
        countries.add(new Country("阿森松", 247));
        countries.add(new Country("澳大利亚", 61));
        countries.add(new Country("奥地利", 43));
        countries.add(new Country("阿塞拜疆", 994));
        countries.add(new Country("巴哈马", 1242));
        countries.add(new Country("巴林", 973));
        countries.add(new Country("孟加拉国", 880));
        countries.add(new Country("巴巴多斯", 1246));
        countries.add(new Country("白俄罗斯", 375));
        countries.add(new Country("比利时", 32));
        countries.add(new Country("伯利兹", 501));
        countries.add(new Country("贝宁", 229));
        countries.add(new Country("百慕大群岛", 1441));
        countries.add(new Country("玻利维亚", 591));
        countries.add(new Country("博茨瓦纳", 267));
        countries.add(new Country("巴西", 55));
        countries.add(new Country("文莱", 673));
        countries.add(new Country("保加利亚", 359));
        countries.add(new Country("布基纳法索", 226));
        countries.add(new Country("缅甸", 95));
        countries.add(new Country("布隆迪", 257));
        countries.add(new Country("喀麦隆", 237));
        countries.add(new Country("加拿大", 1));
        countries.add(new Country("开曼群岛", 1345));
        countries.add(new Country("中非共和国", 236));
        countries.add(new Country("乍得", 235));
        countries.add(new Country("智利", 56));
        countries.add(new Country("中国", 86));
        countries.add(new Country("哥伦比亚", 57));
        countries.add(new Country("刚果", 242));
        countries.add(new Country("库克群岛", 682));
        countries.add(new Country("哥斯达黎加", 506));
        countries.add(new Country("古巴", 53));
        countries.add(new Country("塞浦路斯", 357));
        countries.add(new Country("捷克", 420));
        countries.add(new Country("丹麦", 45));
        countries.add(new Country("吉布提", 253));
        countries.add(new Country("多米尼加共和国", 1890));
        countries.add(new Country("厄瓜多尔", 593));
        countries.add(new Country("埃及", 20));
        countries.add(new Country("萨尔瓦多", 503));
        countries.add(new Country("爱沙尼亚", 372));
        countries.add(new Country("埃塞俄比亚", 251));
        countries.add(new Country("斐济", 679));
        countries.add(new Country("芬兰", 358));
        countries.add(new Country("法国", 33));
        countries.add(new Country("法属圭亚那", 594));
        countries.add(new Country("加蓬", 241));
        countries.add(new Country("冈比亚", 220));
        countries.add(new Country("格鲁吉亚", 995));
        countries.add(new Country("德国", 49));
        countries.add(new Country("加纳", 233));
        countries.add(new Country("直布罗陀", 350));
        countries.add(new Country("希腊", 30));
        countries.add(new Country("格林纳达", 1809));
        countries.add(new Country("关岛", 1671));
        countries.add(new Country("危地马拉", 502));
        countries.add(new Country("几内亚", 224));
        countries.add(new Country("圭亚那", 592));
        countries.add(new Country("海地", 509));
        countries.add(new Country("洪都拉斯", 504));
        countries.add(new Country("中国-香港", 852));
        countries.add(new Country("匈牙利", 36));
        countries.add(new Country("冰岛", 354));
        countries.add(new Country("印度", 91));
        countries.add(new Country("印度尼西亚", 62));
        countries.add(new Country("伊朗", 98));
        countries.add(new Country("伊拉克", 964));
        countries.add(new Country("爱尔兰", 353));
        countries.add(new Country("以色列", 972));
        countries.add(new Country("意大利", 39));
        countries.add(new Country("科特迪瓦", 225));
        countries.add(new Country("牙买加", 1876));
        countries.add(new Country("日本", 81));
        countries.add(new Country("约旦", 962));
        countries.add(new Country("柬埔寨", 855));
        countries.add(new Country("哈萨克斯坦", 327));
        countries.add(new Country("肯尼亚", 254));
        countries.add(new Country("韩国", 82));
        countries.add(new Country("科威特", 965));
        countries.add(new Country("吉尔吉斯坦", 331));
        countries.add(new Country("老挝", 856));
        countries.add(new Country("拉脱维亚", 371));
        countries.add(new Country("黎巴嫩", 961));
        countries.add(new Country("莱索托", 266));
        countries.add(new Country("利比里亚", 231));
        countries.add(new Country("利比亚", 218));
        countries.add(new Country("列支敦士登", 423));
        countries.add(new Country("立陶宛", 370));
        countries.add(new Country("卢森堡", 352));
        countries.add(new Country("中国-澳门", 853));
        countries.add(new Country("马达加斯加", 261));
        countries.add(new Country("马拉维", 265));
        countries.add(new Country("马来西亚", 60));
        countries.add(new Country("马尔代夫", 960));
        countries.add(new Country("马里", 223));
        countries.add(new Country("马耳他", 356));
        countries.add(new Country("马里亚那群岛", 1670));
        countries.add(new Country("马提尼克", 596));
        countries.add(new Country("毛里求斯", 230));
        countries.add(new Country("墨西哥", 52));
        countries.add(new Country("摩尔多瓦", 373));
        countries.add(new Country("摩纳哥", 377));
        countries.add(new Country("蒙古", 976));
        countries.add(new Country("蒙特塞拉特岛", 1664));
        countries.add(new Country("摩洛哥", 212));
        countries.add(new Country("莫桑比克", 258));
        countries.add(new Country("纳米比亚", 264));
        countries.add(new Country("瑙鲁", 674));
        countries.add(new Country("尼泊尔", 977));
        countries.add(new Country("荷属安的列斯", 599));
        countries.add(new Country("荷兰", 31));
        countries.add(new Country("新西兰", 64));
        countries.add(new Country("尼加拉瓜", 505));
        countries.add(new Country("尼日尔", 227));
        countries.add(new Country("尼日利亚", 234));
        countries.add(new Country("朝鲜", 850));
        countries.add(new Country("挪威", 47));
        countries.add(new Country("阿曼", 968));
        countries.add(new Country("巴基斯坦", 92));
        countries.add(new Country("巴拿马", 507));
        countries.add(new Country("巴布亚新几内亚", 675));
        countries.add(new Country("巴拉圭", 595));
        countries.add(new Country("秘鲁", 51));
        countries.add(new Country("菲律宾", 63));
        countries.add(new Country("波兰", 48));
        countries.add(new Country("法属玻利尼西亚", 689));
        countries.add(new Country("葡萄牙", 351));
        countries.add(new Country("波多黎各", 1787));
        countries.add(new Country("卡塔尔", 974));
        countries.add(new Country("留尼旺", 262));
        countries.add(new Country("罗马尼亚", 40));
        countries.add(new Country("俄罗斯", 7));
        countries.add(new Country("圣卢西亚", 1758));
        countries.add(new Country("圣文森特岛", 1784));
        countries.add(new Country("东萨摩亚(美)", 684));
        countries.add(new Country("西萨摩亚", 685));
        countries.add(new Country("圣马力诺", 378));
        countries.add(new Country("圣多美和普林西比", 239));
        countries.add(new Country("沙特阿拉伯", 966));
        countries.add(new Country("塞内加尔", 221));
        countries.add(new Country("塞舌尔", 248));
        countries.add(new Country("塞拉利昂", 232));
        countries.add(new Country("新加坡", 65));
        countries.add(new Country("斯洛伐克", 421));
        countries.add(new Country("斯洛文尼亚", 386));
        countries.add(new Country("所罗门群岛", 677));
        countries.add(new Country("索马里", 252));
        countries.add(new Country("南非", 27));
        countries.add(new Country("西班牙", 34));
        countries.add(new Country("斯里兰卡", 94));
        countries.add(new Country("圣卢西亚", 1758));
        countries.add(new Country("圣文森特", 1784));
        countries.add(new Country("苏丹", 249));
        countries.add(new Country("苏里南", 597));
        countries.add(new Country("斯威士兰", 268));
        countries.add(new Country("瑞典", 46));
        countries.add(new Country("瑞士", 41));
        countries.add(new Country("叙利亚", 963));
        countries.add(new Country("中国-台湾省", 886));
        countries.add(new Country("塔吉克斯坦", 992));
        countries.add(new Country("坦桑尼亚", 255));
        countries.add(new Country("泰国", 66));
        countries.add(new Country("多哥", 228));
        countries.add(new Country("汤加", 676));
        countries.add(new Country("特立尼达和多巴哥", 1809));
        countries.add(new Country("突尼斯", 216));
        countries.add(new Country("土耳其", 90));
        countries.add(new Country("土库曼斯坦", 993));
        countries.add(new Country("乌干达", 256));
        countries.add(new Country("乌克兰", 380));
        countries.add(new Country("阿拉伯联合酋长国", 971));
        countries.add(new Country("英国", 44));
        countries.add(new Country("美国", 1));
        countries.add(new Country("乌拉圭", 598));
        countries.add(new Country("乌兹别克斯坦", 998));
        countries.add(new Country("委内瑞拉", 58));
        countries.add(new Country("越南", 84));
        countries.add(new Country("也门", 967));
        countries.add(new Country("南斯拉夫", 381));
        countries.add(new Country("津巴布韦", 263));
        countries.add(new Country("扎伊尔", 243));
        countries.add(new Country("赞比亚", 260));

        // 按名称的拼音进行排序
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country country, Country t1) {
                // String.compareTo orders by UTF-16 character values and is case-sensitive, so
                // every uppercase letter sorts before every lowercase one, and "A..." sorts before
                // "B..." only when both have the same case.
                return country.getNamePinYin().compareTo(t1.getNamePinYin());
            }
        });
    }

}
