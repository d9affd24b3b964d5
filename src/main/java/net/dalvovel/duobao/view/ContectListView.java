/*
 * A ListView inflated from XML attributes whose only addition is a protected fast-scroll flag that
 * starts false.
 */
package net.dalvovel.duobao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ContectListView extends ListView {
	protected boolean mIsFastScrollEnabled = false;

	public ContectListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
