/*
 * A LinearLayout that stacks its children vertically when inflated from XML.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PropertiesView extends LinearLayout {
	
	public PropertiesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * This constructor and the three-argument one keep LinearLayout's default horizontal
	 * orientation.
	 */
	public PropertiesView(Context context) {
		super(context);
	}

	public PropertiesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
