/*
 * Full-window popup with five wheels for year, month, day, hour and minute that shows a
 * weekday-plus-date preview and hands the chosen value to a listener as "yyyy-MM-dd HH:mm". show()
 * parses the initial string, falling back to the current time, sets every wheel, refreshes the
 * preview, dims the activity and places the popup; dismiss() restores the dimming. The year wheel
 * spans ten years either side of the current year, so each conversion from wheel index to year
 * adds the current year minus 10. Year and month changes rebuild the day wheel to that month's
 * length, while day, hour and minute changes only refresh the text.
 */
package com.velvevia.full.Common.Popup.DataPickup.DatePickUpPopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevia.full.Common.Popup.DataPickup.DateStr;
import com.velvevia.full.Common.Popup.DataPickup.PopupRender;
import com.velvevia.full.Common.Popup.DataPickup.WheelViewRender;
import com.velvevia.full.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 时间选择器弹出窗体
 */
public class DatePickUpPopup extends PopupWindow {


	// ============================================================================================
	// Variable
	// ============================================================================================ 

	/** 编辑内容 */
	private TextView textView_date;
	private WheelView wheelView_year;
	private WheelView wheelView_month;
	private WheelView wheelView_day;
	private WheelView wheelView_hour;
	private WheelView wheelView_minute;

	/** 侦听器 */
	private OnDatePickUpListener onDatePickUpListener;



	// ============================================================================================
	// ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊ Constant Variable ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	// ============================================================================================ 

	/** 当前项颜色 */
	private static final int CURRENT_ITEM_COLOR = 0xFFFF0000;

	// ============================================================================================
	// Method
	// ============================================================================================ 

	/**
	 * 构造函数
	 */
	public DatePickUpPopup(Activity activity) {
		// createContentView is static because the view must exist before super() runs; PopupRender
		// returns FILL_PARENT for both sizes, so the popup covers the window.
		super(createContentView(activity), PopupRender.getStyleTwoPopupWidth(activity), PopupRender.getStyleTwoPopupHeight(activity));

		// Kept for show() and dismiss(), which change the activity window's alpha.
		this.activity = activity;
		// 初始化界面
		final View 内容视图 = getContentView();
		// The listener fields read in here are field initialisers, which Java runs after super()
		// returns and before this line, so they are already set.
		initContentView(内容视图);

		// 窗体参数
		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background is what lets PopupWindow close on outside touches on older
		// platform versions; colour 0 keeps it transparent.
		setBackgroundDrawable(new ColorDrawable(0));
		setAnimationStyle(R.style.datepickup_anim);

		// Taps on the root view that no child consumes close the popup, so tapping the empty area
		// acts as cancel.
		内容视图.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickUpPopup.this.dismiss();
			}
		});
	}


	/**
	 * 创建气泡的内容视图
	 */
    private static View createContentView(Activity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with a null parent, so the popup size comes from the constructor arguments
		// rather than the layout root.
		final View 内容视图 = inflater.inflate(R.layout.popup_date_pickup, null);
		return 内容视图;
	}


	/**
	 * 初始化内容视图
	 * @param 内容视图
	 */
    private void initContentView(View 内容视图) {
		textView_date = (TextView) 内容视图.findViewById(R.id.TextView_date);
		wheelView_year = (WheelView) 内容视图.findViewById(R.id.WheelView_year);
		wheelView_month = (WheelView) 内容视图.findViewById(R.id.WheelView_month);
		wheelView_day = (WheelView) 内容视图.findViewById(R.id.WheelView_day);
		wheelView_hour = (WheelView) 内容视图.findViewById(R.id.WheelView_hour);
		wheelView_minute = (WheelView) 内容视图.findViewById(R.id.WheelView_minute);

		// 渲染滚轮
		WheelViewRender.renderStyleTwo(wheelView_year);
		WheelViewRender.renderStyleTwo(wheelView_month);
		WheelViewRender.renderStyleTwo(wheelView_day);
		WheelViewRender.renderStyleTwo(wheelView_hour);
		WheelViewRender.renderStyleTwo(wheelView_minute);

		// Hour and minute wrap around, for example from 23 back to 0; year, month and day stop at
		// their ends.
		wheelView_hour.setCyclic(true);
		wheelView_minute.setCyclic(true);

		// 创建适配器
		Context 内容视图上下文 = 内容视图.getContext();
		wheelView_month.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(内容视图上下文, DateStr.MONTHS));
		// The day wheel only borrows the month adapter here; updateDate replaces it with a numeric
		// adapter sized to the month before the popup is shown.
		wheelView_day.setViewAdapter(wheelView_month.getViewAdapter());
		wheelView_hour.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(内容视图上下文, DateStr.HOURS));
		wheelView_minute.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(内容视图上下文, DateStr.MINUTES));

		// 侦听器
		wheelView_year.addChangingListener(onWheelChangedListener);
		wheelView_month.addChangingListener(onWheelChangedListener);
		wheelView_day.addChangingListener(onWheelChangedListener2);
		wheelView_hour.addChangingListener(onWheelChangedListener2);
		wheelView_minute.addChangingListener(onWheelChangedListener2);

		// 按钮
		内容视图.findViewById(R.id.Button_cancle).setOnClickListener(onClickListener);
		内容视图.findViewById(R.id.Button_done).setOnClickListener(onClickListener);
	}


	/**
	 * 设置日期选择监听器
     * @param onDatePickUpListener 日期选择监听器
     */
	public void setOnDatePickUpListener(OnDatePickUpListener onDatePickUpListener) {
		this.onDatePickUpListener = onDatePickUpListener;
	}


	/**
	 * 显示日期选择器弹出窗体
	 * @param 布局父级
	 * @param 初始时间 2015-05-30 13:10
	 */
	public void show(View 布局父级, String 初始时间) {
		// Expects "yyyy-MM-dd HH:mm"; a string that cannot be split and parsed falls back to the
		// current time.
		WheelDate wheelDate = praseDate(初始时间);
		// Wheels must be set before the text, because the text is read back from the wheel
		// positions.
		updateDate(wheelDate);
		updataDateText();

		// activity弹出背景
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the whole activity to 70% opacity while the popup is open; dismiss() sets it back
		// to 1.0.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);

		// 以View为锚点，偏移到窗口顶部显示
		int[] location = new int[2];
		布局父级.getLocationInWindow(location);
		// With the anchor at y=300 in the window and 50 high, a plain drop-down would start at
		// y=350; an offset of -350 moves the popup to the top of the window.
		showAsDropDown(布局父级, 0, -location[1] - 布局父级.getHeight());
	}

	@Override
	public void dismiss() {
		// Both buttons and the root-view tap route through here, so the alpha is reset on each of
		// those paths.
		super.dismiss();

		// activity弹出背景
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().setAttributes(lp);
	}



	// ============================================================================================
	// private Method | Nested Class
	// ============================================================================================ 

	/**
	 * 更新日期
	 * @param wheelDate 日期时间 [year|month-day hour:minute]
	 */
	private void updateDate(WheelDate wheelDate) {
		Calendar calendar = Calendar.getInstance();

		// If the current year is Y, the wheel lists Y-10 through Y+10 inclusive, 21 entries, and
		// index i means year Y-10+i.
		int 年基数 = calendar.get(Calendar.YEAR) - 10;

		wheelView_year.setViewAdapter(WheelViewRender.getNumericAdapterStyleTwo(getContentView().getContext(), 年基数, 年基数 + 20));

		int 年 = Integer.parseInt(wheelDate.year);
		// Out-of-range years are clamped to the ends, for example Y-15 becomes index 0.
		if (年 < 年基数)
			年 = 年基数;
		else if (年 > 年基数 + 20)
			年 = 年基数 + 20;
		wheelView_year.setCurrentItem(年 - 年基数);

		int 月 = Integer.parseInt(wheelDate.month);
		if (月 < 1)
			月 = 1;
		else if (月 > 12)
			月 = 12;
		// Month wheel index is the month number minus 1.
		wheelView_month.setCurrentItem(月 -1);

		// The day is set to 1 before year and month so a current day such as 31 cannot roll the
		// lenient Calendar into the next month when a shorter month is set.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, 年基数 + wheelView_year.getCurrentItem());
		calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());

		// 天数下拉表，根据(年,月)而决定
		int 天总数 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter numericWheelAdapter = WheelViewRender.getNumericAdapterStyleTwo(getContentView().getContext(), 1, 天总数);
		// Shows days as two digits, for example 5 as "05".
		numericWheelAdapter.setFormat("%02d");
		wheelView_day.setViewAdapter(numericWheelAdapter);
		int 天 = Integer.parseInt(wheelDate.day);
		// Clamps to the month length, for example day 31 in a 30-day month becomes 30, index 29.
		if (天 < 1)
			天 = 1;
		else if (天 > 天总数)
			天 = 天总数;
		wheelView_day.setCurrentItem(天 -1);

		int 时 = Integer.parseInt(wheelDate.hour);
		if (时 < 0)
			时 = 0;
		else if (时 > 23)
			时 = 23;
		// The index is used as the hour itself, matching how the text and the result read it back;
		// minutes work the same way.
		wheelView_hour.setCurrentItem(时);

		int 分 = Integer.parseInt(wheelDate.minute);
		if (分 < 0) 
			分 = 0;
		else if (分 >59)
			分 = 59;
		wheelView_minute.setCurrentItem(分);
	}


	/**
	 * 更新日期
	 */
	private void updateDate() {
		// Runs when the year or month wheel moves: recomputes the month length from the wheel
		// positions and keeps the chosen day, clamped if the new month is shorter.
		Calendar calendar = Calendar.getInstance();

		int 年派生值 = calendar.get(Calendar.YEAR);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, 年派生值 - 10 + wheelView_year.getCurrentItem());
		calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());

		// 天数下拉表，根据(年,月)而决定
		int 天总数 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter numericWheelAdapter = WheelViewRender.getNumericAdapterStyleTwo(getContentView().getContext(), 1, 天总数);
		numericWheelAdapter.setFormat("%02d");
		wheelView_day.setViewAdapter(numericWheelAdapter);

		// 设置当前日期
		int 当前日 = Math.min(天总数, wheelView_day.getCurrentItem() + 1);
		wheelView_day.setCurrentItem(当前日 - 1);
	}


	/**
	 * 更新TextView显示
	 */
	private void updataDateText() {
		// Builds the preview text from the current wheel positions only.
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR) - 10 + wheelView_year.getCurrentItem();
		int month = wheelView_month.getCurrentItem() + 1;
		int day = wheelView_day.getCurrentItem() + 1;
		int hour = wheelView_hour.getCurrentItem();
		int minute = wheelView_minute.getCurrentItem();

		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());
		// Setting the full date lets DAY_OF_WEEK be computed for the chosen day; the day is valid
		// because the day wheel is sized to the month.
		calendar.set(year, month - 1, day);

		String week = "";
		// Maps the Calendar weekday to its Chinese name, which is prefixed to the date text.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			week = "星期日";
			break;
		case Calendar.MONDAY:
			week = "星期一";
			break;
		case Calendar.TUESDAY:
			week = "星期二";
			break;
		case Calendar.WEDNESDAY:
			week = "星期三";
			break;
		case Calendar.THURSDAY:
			week = "星期四";
			break;
		case Calendar.FRIDAY:
			week = "星期五";
			break;
		case Calendar.SATURDAY:
			week = "星期六";
			break;
		default:
			break;
		}

		// Pads month, day, hour and minute to two digits, for example month 5 and minute 7 become
		// "05" and "07".
		String 结果 = week + " " + String.format("%d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
		textView_date.setText(结果);
	}


	/**
	 * 解析日期字符串
	 * @param 日期
	 * @return 日期
	 */
	private WheelDate praseDate(String 日期) {
		// Splits on the space, then on "-" and ":"; a missing part or a non-numeric month, day,
		// hour or minute throws and is caught below.
		WheelDate wheelDate = null;
		try {
			wheelDate = new WheelDate();
			String[] 分割集1 = 日期.split(" ");		// 将年月日和时分分开
			String[] 分割集2 = 分割集1[0].split("-");	// 分离年月日
			String[] 分割集3 = 分割集1[1].split(":");	// 分离时分

			wheelDate.year = String.valueOf(分割集2[0]);
			// Padding only changes the string form: "5" becomes "05", and "05" also parses as 5
			// and becomes "005", and both parse back to 5 in updateDate.
			wheelDate.month = Integer.parseInt(分割集2[1]) < 10 ? "0" + 分割集2[1] : 分割集2[1];
			wheelDate.day = Integer.parseInt(分割集2[2]) < 10 ? "0" + 分割集2[2] : 分割集2[2];

			wheelDate.hour = Integer.parseInt(分割集3[0]) < 10 ? "0" + 分割集3[0] : 分割集3[0];
			wheelDate.minute = Integer.parseInt(分割集3[1]) < 10 ? "0" + 分割集3[1] : 分割集3[1];

		} catch (Exception e) {
			// 解析失败时使用当前时间
			Calendar calendar = Calendar.getInstance();
			// Builds the current time in the expected format, so the recursive call parses it and
			// the recursion goes only one level deep.
			日期 = String.format("%d-%02d-%02d %02d:%02d",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH),
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE));

			wheelDate = praseDate(日期);
		}
		return wheelDate;
	}


	// ********************************************** 内部类 *****************************************

	/** 监听回调:滚轮变形日期后监听器 */
	private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The day range must be rebuilt before the text reads the day wheel.
			updateDate();
			updataDateText();
		}
	};
	
	/** 监听回调:滚轮变形文字后监听器 */
	private OnWheelChangedListener onWheelChangedListener2 = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			updataDateText();
		}
	};


	/** 单击侦听 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Button_cancle:
				dismiss();
				break;

			case R.id.Button_done:
				// With no listener set, Done does nothing and the popup stays open.
				if (onDatePickUpListener != null) {
					Calendar calendar = Calendar.getInstance();
					int 年派生值 = calendar.get(Calendar.YEAR);
					// Same format as the string show() accepts, so a result can be passed back in
					// as the next initial time.
					String result = String.format("%d-%02d-%02d %02d:%02d",
							年派生值 - 10 + wheelView_year.getCurrentItem(),
							wheelView_month.getCurrentItem() + 1,
							wheelView_day.getCurrentItem() + 1,
							wheelView_hour.getCurrentItem(),
							wheelView_minute.getCurrentItem());
					onDatePickUpListener.onDatePickUpFinish(result);
					dismiss();
				}
				break;

			default:
				break;
			}
		}
	};


	/** 日期时间
	 * [year|month-day hour:minute] */
	private class WheelDate {
		/**
		 * Held as strings and parsed to int in updateDate, where each value is clamped to its
		 * wheel range.
		 */
		public String year;
		public String month;
		public String day;
		public String hour;
		public String minute;
	}

	/** Activity类 */
	private Activity activity;

}
