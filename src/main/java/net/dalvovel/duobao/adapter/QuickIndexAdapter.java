/*
 * Fills a list with countries in the caller's order, reusing recycled rows, and shows a letter
 * header only where the pinyin initial changes from the row above, so one header per letter needs
 * the list grouped by initial.
 */
package net.dalvovel.duobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.Country;

/**
 * The country list, sorted by pinyin; the first country of each initial shows that letter above
 * it.
 */
public class QuickIndexAdapter extends BaseAdapter {
    private final List<Country> countries;
    private final Context context;

    public QuickIndexAdapter(List<Country> countries, Context context) {
        this.countries = countries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent for its layout params but not attached, since the list
            // attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.country_item, parent, false);
        }
        TextView tv_word = convertView.findViewById(R.id.tv_word);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_code = convertView.findViewById(R.id.tv_code);
        Country country = countries.get(position);
        String word = initial(country);
        // A header shows on row 0 and on any row whose initial differs from the row before;
        // initials a, a, b give headers on rows 0 and 2. The comparison is case-sensitive, made
        // before toUpperCase.
        boolean first = position == 0 || !word.equals(initial(countries.get(position - 1)));
        // Set on every call because a recycled row may still carry the previous row's visibility.
        tv_word.setVisibility(first ? View.VISIBLE : View.GONE);
        tv_word.setText(word.toUpperCase());
        tv_name.setText(country.getName());
        tv_code.setText("+" + country.getCode());
        return convertView;
    }

    /**
     * An empty pinyin gives an empty initial, which matches only other empty initials.
     */
    private static String initial(Country country) {
        String pinYin = country.getNamePinYin();
        return pinYin.isEmpty() ? "" : pinYin.substring(0, 1);
    }
}
