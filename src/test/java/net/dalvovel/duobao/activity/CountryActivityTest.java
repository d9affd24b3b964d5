/*
 * Checks the country picker against its real list. A touch on the letter index shows that letter
 * as a tip and scrolls the list so its first visible row is the first country of the letter. A tap
 * then finishes the picker with that Country as the result. A second test finds one country by
 * name and checks the dial code it returns.
 */
package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The country picker: its letter index jumps to the names of that pinyin letter; a tap returns the country. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryActivityTest {

    @Test
    public void theIndexLetterJumpsToItsCountriesAndATapReturnsOne() {
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class).setup().get();
        View index = countries.findViewById(R.id.iv_words);
        // the 13th of 26 letters
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, index.getHeight() * 12.5f / 26, 0));
        // 100 ms of looper time lets the list finish jumping to the letter.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("m", ((TextView) countries.findViewById(R.id.tv_tip)).getText().toString());
        ListView list = countries.findViewById(R.id.lv_country);
        int m = list.getFirstVisiblePosition();
        // The first visible row starts with "m" and the row before it does not, so the jump landed
        // on the first "m" country.
        assertTrue(((Country) list.getItemAtPosition(m)).getNamePinYin().startsWith("m"));
        assertFalse(((Country) list.getItemAtPosition(m - 1)).getNamePinYin().startsWith("m"));

        // The first visible child sits at adapter position m, so clicking it picks that country.
        list.performItemClick(list.getChildAt(0), m, m);
        assertTrue(countries.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
        // The Country comes back as a Serializable under the "Country" extra and must equal the
        // item in that row.
        Country picked = (Country) shadowOf(countries).getResultIntent().getSerializableExtra("Country");
        assertEquals(list.getItemAtPosition(m), picked);
        // The tip is hidden only after a delay, and 3 s of looper time covers it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, countries.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void uzbekistanReturnsItsOwnDialCode() {
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class).setup().get();
        ListView list = countries.findViewById(R.id.lv_country);
        // A linear search by name from the top of the list.
        int at = 0;
        while (!"乌兹别克斯坦".equals(((Country) list.getItemAtPosition(at)).getName())) at++;
        // A null view is enough, because only the position chooses the country.
        list.performItemClick(null, at, at);
        assertEquals(998, ((Country) shadowOf(countries).getResultIntent().getSerializableExtra("Country")).getCode());
    }
}
