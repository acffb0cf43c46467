/*
 * Applies one of two visual styles to kankan WheelView wheels and builds array or numeric adapters
 * whose item rows use the matching style layout. Each style pairs a background and a foreground
 * drawable on the wheel with a row layout for the adapters. Callers keep wheel and adapter styles
 * matched, as DatePickUpPopup does with style two.
 */
package com.velvevia.full.Common.Popup.DataPickup;

import android.content.Context;

import com.velvevia.full.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 滚轮渲染.
 */
public class WheelViewRender {

	public static final void renderStyleOne(WheelView wheel) {
		wheel.setWheelBackground(R.drawable.wheel_time_pickup_bg_style1);
		wheel.setWheelForeground(R.drawable.wheel_time_pickup_fg_style1);
		// Fully transparent ARGB values for all three shadow colours remove the fade at the top
		// and bottom of the wheel.
		wheel.setShadowColor(0x00000000, 0x00000000, 0x00000000);
	}

	public static final void renderStyleTwo(WheelView wheel) {
		wheel.setWheelBackground(R.drawable.wheel_time_pickup_bg_style2);
		wheel.setWheelForeground(R.drawable.wheel_time_pickup_fg_style2);
		wheel.setShadowColor(0x00000000, 0x00000000, 0x00000000);
	}

	public static final ArrayWheelAdapter getArrayAdapterStyleOne(
			Context context, String[] list) {
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(context, list);
		adapter.setItemResource(R.layout.wheel_text_item_style1);
		// Tells the adapter which TextView inside the row layout receives each item's text.
		adapter.setItemTextResource(R.id.text);
		return adapter;
	}

	public static final ArrayWheelAdapter getArrayAdapterStyleTwo(
            Context context, String[] list) {
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(context, list);
		adapter.setItemResource(R.layout.wheel_text_item_style2);
		adapter.setItemTextResource(R.id.text);
		return adapter;
	}

	public static final NumericWheelAdapter getNumericAdapterStyleOne(
            Context context, int start, int stop) {
		// The start..stop range is inclusive, which DatePickUpPopup relies on when it passes 1 and
		// the number of days in the month.
		NumericWheelAdapter adapter = new NumericWheelAdapter(context, start,
				stop);
		adapter.setItemResource(R.layout.wheel_text_item_style1);
		adapter.setItemTextResource(R.id.text);
		return adapter;
	}

	public static final NumericWheelAdapter getNumericAdapterStyleTwo(
            Context context, int start, int stop) {
		NumericWheelAdapter adapter = new NumericWheelAdapter(context, start,
				stop);
		adapter.setItemResource(R.layout.wheel_text_item_style2);
		adapter.setItemTextResource(R.id.text);
		return adapter;
	}
}
