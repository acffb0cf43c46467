/*
 * Shows a popup over a dimmed activity with year, month and day wheels, lets the user pick a date
 * and reports it as a "yyyy-MM-dd" string. The constructor inflates the layout and wires the
 * wheels and buttons. show() parses the given date, builds the year range and day list, selects
 * the wheels and dims the window. Every scroll on any wheel rebuilds the day list for the chosen
 * year and month and refreshes the date and weekday text. The year wheel gets its adapter only in
 * show(), so show() must run before the wheels are used.
 */
package com.velvevia.full.Common.Popup.DataPickup.SingleDatePickupPopup;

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
 * 单日日期选择弹窗
 *
 */
public class SingleDatePickupPopup extends PopupWindow {

    /**
     * Kept so that show() and dismiss() can change the alpha of this activity's window.
     */
    private Activity activity;
    private WheelView wheelView_year;
    private WheelView wheelView_month;
    private WheelView wheelView_day;
    private TextView textView_dateStr;
    private OnSingleDateSelectListener onSingleDateSelectListener;


    /**
     * 修改数据监听
     */
    private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
        // Runs on each wheel change. The day list is rebuilt before the text, so the text never
        // reads a day index past the new month's length.
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDate();
            updataDateText();
        }
    };

    /**
     * 监听点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_cancle:
                    dismiss();
                    break;
                // Closes first, then reports the date. The year is rebuilt as the current year
                // minus 10 plus the wheel index, the same range updateDate(WheelDate) uses.
                // Indexes are zero-based, so month index 2 and day index 4 give "-03-05".
                case R.id.Button_set:
                    dismiss();
                    if (onSingleDateSelectListener != null) {
                        Calendar calendar = Calendar.getInstance();
                        onSingleDateSelectListener.onSingleDateSelect(
                                String.format("%d-%02d-%02d",
                                        calendar.get(Calendar.YEAR) - 10 + wheelView_year.getCurrentItem(),
                                        wheelView_month.getCurrentItem() + 1,
                                        wheelView_day.getCurrentItem() + 1));
                    }
                    break;
            }
        }
    };


    /**
     * 创建单日日期选择弹窗
     *
     * @param activity 从哪个activity启动的
     */
    public SingleDatePickupPopup(Activity activity) {
        // The layout is inflated by a static helper because it must be passed to the superclass
        // constructor before any instance state exists.
        super(createContentView(activity)
                , PopupRender.getStyleOnePopupWidth(activity)
                , PopupRender.getStyleOnePopupHeight(activity));
        this.activity = activity;


        //获取视图，分配视图参数
        View view = getContentView();
        initContentView(view);
        setContentView(view);

        //初始化窗口参数
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the popup a transparent background. PopupWindow needs a background for outside
        // touches to dismiss it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));


        //点击 框体外 关闭 弹出框
        view.setOnClickListener(new View.OnClickListener() {
            // Clicks that land on the root view itself, rather than on a child control, close the
            // popup.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    //视图部分（以下）
    private static View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.popup_single_date_pickup, null);
    }

    /**
     * Fills only the month wheel here. The year and day wheels get their adapters later, in
     * updateDate(WheelDate) and updateDate().
     */
    private void initContentView(View view) {
        //获取视图控件
        textView_dateStr = (TextView) view.findViewById(R.id.TextView_datestr);
        wheelView_year = (WheelView) view.findViewById(R.id.WheelView_year);
        wheelView_month = (WheelView) view.findViewById(R.id.WheelView_month);
        wheelView_day = (WheelView) view.findViewById(R.id.WheelView_day);

        //渲染方案
        WheelViewRender.renderStyleOne(wheelView_year);
        WheelViewRender.renderStyleOne(wheelView_month);
        WheelViewRender.renderStyleOne(wheelView_day);

        //设置数据
        Context context = view.getContext();
        wheelView_month.setViewAdapter(WheelViewRender.getArrayAdapterStyleOne(context, DateStr.MONTHS));

        //监听更改
        wheelView_year.addChangingListener(onWheelChangedListener);
        // One listener serves all three wheels. Moving the day wheel also rebuilds the day list,
        // and the selection is kept because the clamp only lowers a day that falls past the
        // month's end.
        wheelView_month.addChangingListener(onWheelChangedListener);
        wheelView_day.addChangingListener(onWheelChangedListener);

        //监听点击事件
        view.findViewById(R.id.Button_cancle).setOnClickListener(onClickListener);
        view.findViewById(R.id.Button_set).setOnClickListener(onClickListener);


    }
    //视图部分（以上）


    /**
     * 选定日期的监听接口
     */
    public interface OnSingleDateSelectListener {
        void onSingleDateSelect(String date);
    }


    /**
     * 设置监听器
     */
    public void setOnSingleDateSelectListener(OnSingleDateSelectListener onSingleDateSelectListener) {
        this.onSingleDateSelectListener = onSingleDateSelectListener;
    }

    /**
     * 显示弹窗
     *
     * @param parent superview
     * @param date   "yyyy-mm-dd"
     */
    public void show(View parent, String date) {
        // A date that fails to split or parse falls back to today inside praseDate.
        WheelDate dialogDate = this.praseDate(date);

        // Adapters and selections are set first, because the text is read back from those
        // selections.
        updateDate(dialogDate);
        this.updataDateText();

        //设置半透明效果
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window while the popup is open. dismiss() restores full opacity.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);


        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // showAsDropDown places the popup below the anchor, so subtracting the anchor's top and
        // height moves it to the top of the window. For an anchor at y 300 that is 50 tall, the
        // offset is -350.
        showAsDropDown(parent, 0, -location[1] - parent.getHeight());
    }


    @Override
    public void dismiss() {
        // Overridden so that every close path, including the outside click and both buttons,
        // undoes the dimming from show().
        super.dismiss();

        //取消半透明效果
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }


    /**
     * 分解日期数据，解析失败时使用当天日期
     *
     * @param date "yyyy-mm-dd"
     */
    private WheelDate praseDate(String date) {
        // Splits on "-" and pads a single-digit month or day with a leading zero. A missing part
        // or a non-numeric month or day throws. The catch then formats today's date and parses
        // that instead.
        WheelDate dialogDate = new WheelDate();
        try {
            String[] dates = date.split("-");
            dialogDate.year = String.valueOf(dates[0]);
            dialogDate.month = Integer.parseInt(dates[1]) < 10 ? "0" + dates[1] : dates[1];
            dialogDate.day = Integer.parseInt(dates[2]) < 10 ? "0" + dates[2] : dates[2];

        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            String dataStr = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            dialogDate = this.praseDate(dataStr);
        }
        return dialogDate;
    }


    /**
     * 根据当前年月更新日子，6月有30天&12月有31天，闰年
     */
    private void updateDate() {
        // Works out the day count from a fresh Calendar set to the selected year and month.
        Calendar calendar = Calendar.getInstance();

        //获取年月份
        int year = calendar.get(Calendar.YEAR);
        //重新设定日期
        calendar.set(Calendar.DATE, 1);
        // The day is set to 1 first, so a current date such as the 31st cannot spill the chosen
        // month into the next one before getActualMaximum reads it.
        calendar.set(Calendar.YEAR, year - 10 + wheelView_year.getCurrentItem());
        calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());
        //获取日期个数
        int dateCount = calendar.getActualMaximum(Calendar.DATE);

        //设置对于月份的日子加载
        NumericWheelAdapter dayAdapter = WheelViewRender.getNumericAdapterStyleOne(getContentView().getContext(), 1, dateCount);
        // Zero-pads the day labels, so day 5 shows as 05.
        dayAdapter.setFormat("%02d");
        wheelView_day.setViewAdapter(dayAdapter);

        //重新设置目前选中的天数
        int curDay = Math.min(dateCount, wheelView_day.getCurrentItem() + 1);
        // Keeps the selected day if it still exists, otherwise moves to the month's last day. Day
        // 31 in a leap-year February becomes 29, which is index 28.
        wheelView_day.setCurrentItem(curDay - 1);
    }


    /**
     * 根据字符串重新设置日期
     */
    private void updateDate(WheelDate wheelDate) {
        // Builds the year list from ten years before to ten years after the current year and
        // clamps the requested year into it. A year thirty years back selects index 0.
        Calendar calendar = Calendar.getInstance();

        //设置年数据
        int minYear = calendar.get(Calendar.YEAR) - 10;
        int maxYear = minYear + 20;
        wheelView_year.setViewAdapter(WheelViewRender.getNumericAdapterStyleOne(getContentView().getContext(), minYear, maxYear));
        int year = Integer.parseInt(wheelDate.year);
        if (year < minYear) year = minYear;
        if (year > maxYear) year = maxYear;
        wheelView_year.setCurrentItem(year - minYear);


        //设置月数据
        int month = Integer.parseInt(wheelDate.month);
        // Clamps the month to 1..12, which maps to wheel indexes 0..11.
        if (month < 1) month = 1;
        if (month > 12) month = 12;
        wheelView_month.setCurrentItem(month - 1);

        //设置日数据
        calendar.set(Calendar.DATE, 1);
        // The day count comes from the clamped selections, so the day list matches the month that
        // is actually shown.
        calendar.set(Calendar.YEAR, wheelView_year.getCurrentItem() + minYear);
        calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());
        //获取日期个数
        int dateCount = calendar.getActualMaximum(Calendar.DATE);
        //设置对于月份的日子加载
        NumericWheelAdapter dayAdapter = WheelViewRender.getNumericAdapterStyleOne(getContentView().getContext(), 1, dateCount);
        dayAdapter.setFormat("%02d");
        wheelView_day.setViewAdapter(dayAdapter);
        int day = Integer.parseInt(wheelDate.day);
        // Clamps the requested day to the month's length, so day 30 in February selects February's
        // last day.
        if (day < 1) day = 1;
        if (day > dateCount) day = dateCount;
        wheelView_day.setCurrentItem(day - 1);


    }


    /**
     * 更新显示日期的文字
     */
    private void updataDateText() {
        //设置日期
        Calendar calendar = Calendar.getInstance();
        // Reads the date from the wheel indexes the same way the confirm button does, then lets
        // Calendar work out the weekday.
        int year = calendar.get(Calendar.YEAR) - 10 + wheelView_year.getCurrentItem();
        int month = wheelView_month.getCurrentItem() + 1;
        int day = wheelView_day.getCurrentItem() + 1;

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());
        // This three-field set replaces the year and month set just above. Both update methods
        // keep the day index within the month before this runs.
        calendar.set(year, month - 1, day);

        //设置星期
        String weekDay = "";
        // Maps Calendar's day-of-week constant to a Chinese weekday name. The name is appended
        // right after the date with no separator.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekDay = "星期日";
                break;
            case Calendar.MONDAY:
                weekDay = "星期一";
                break;
            case Calendar.TUESDAY:
                weekDay = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "星期三";
                break;
            case Calendar.THURSDAY:
                weekDay = "星期四";
                break;
            case Calendar.FRIDAY:
                weekDay = "星期五";
                break;
            case Calendar.SATURDAY:
                weekDay = "星期六";
                break;
        }


        textView_dateStr.setText(String.format("%d-%02d-%02d", year, month, day) + weekDay);
    }


    //内部
    private class WheelDate {
        /**
         * Holds the parsed fields as text. updateDate(WheelDate) parses them back into numbers.
         */
        public String year;
        public String month;
        public String day;
    }
}
