/*
 * Shows a two-date range picker in a popup, with year, month and day wheels for both a start and
 * an end date, and reports both as yyyy-MM-dd strings when done is pressed. show must run before
 * the wheels hold dates, because only it sets the year adapters and the first day adapters. It
 * parses the two initial strings, clamps each part and selects it, dims the activity window and
 * places the popup; dismiss restores the window's opacity. After that, a year or month change on
 * either side rebuilds that side's day wheel to fit the month. A year item index always counts
 * from the current year minus ten, both when the wheel is filled and when it is read back.
 */
package com.velvevia.full.Common.Popup.DataPickup.DoubleDatePickupPopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velvevia.full.Common.Popup.DataPickup.DateStr;
import com.velvevia.full.Common.Popup.DataPickup.PopupRender;
import com.velvevia.full.Common.Popup.DataPickup.WheelViewRender;
import com.velvevia.full.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 双日期选择弹出窗
 */
public class DoubleDatePickupPopup extends PopupWindow {

    /**
     * Host activity whose window is dimmed in show and restored in dismiss.
     */
    private Activity activity;
    /**
     * Receives the chosen range on done; while it is null, done only closes the popup.
     */
    private OnDoubleDateSelectListener onDoubleDateSelectListener;

    /**
     * Start wheels: the year item is an offset from the current year minus ten, and the month and
     * day items are zero-based.
     */
    private WheelView wheelView_start_year;
    private WheelView wheelView_start_month;
    private WheelView wheelView_start_day;

    /**
     * End wheels, filled and read the same way as the start wheels.
     */
    private WheelView wheelView_end_year;
    private WheelView wheelView_end_month;
    private WheelView wheelView_end_day;


    public DoubleDatePickupPopup(Activity activity) {
        // createContentView is static because the view must exist for the super constructor call,
        // before any instance method can run; the size comes from the shared style-two popup
        // dimensions.
        super(createContentView(activity), PopupRender.getStyleTwoPopupWidth(activity), PopupRender.getStyleTwoPopupHeight(activity));
        this.activity = activity;
        View view = getContentView();
        initContentView(view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.datepickup_anim);
        // A tap on the root view itself closes the popup, while the two buttons keep their own
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private static View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.popup_double_date_pickup, null);
    }

    private void initContentView(View contentView) {
        wheelView_start_year = (WheelView) contentView.findViewById(R.id.WheelView_start_year);
        wheelView_start_month = (WheelView) contentView.findViewById(R.id.WheelView_start_month);
        wheelView_start_day = (WheelView) contentView.findViewById(R.id.WheelView_start_day);

        wheelView_end_year = (WheelView) contentView.findViewById(R.id.WheelView_end_year);
        wheelView_end_month = (WheelView) contentView.findViewById(R.id.WheelView_end_month);
        wheelView_end_day = (WheelView) contentView.findViewById(R.id.WheelView_end_day);

        WheelViewRender.renderStyleTwo(wheelView_start_year);
        WheelViewRender.renderStyleTwo(wheelView_start_month);
        WheelViewRender.renderStyleTwo(wheelView_start_day);

        WheelViewRender.renderStyleTwo(wheelView_end_year);
        WheelViewRender.renderStyleTwo(wheelView_end_month);
        WheelViewRender.renderStyleTwo(wheelView_end_day);


        Context context = contentView.getContext();

        // Only the month wheels get fixed labels here; the year and day adapters depend on the
        // current year and the chosen month, so updateDate sets them later.
        wheelView_start_month.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(context, DateStr.MONTHS));
        wheelView_end_month.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(context, DateStr.MONTHS));

        // Each side has its own listener, so a start year or month change rebuilds only the start
        // day wheel, and likewise for the end; day wheels need no listener because a day change
        // alters no other wheel.
        wheelView_start_year.addChangingListener(onWheelChangedListener);
        wheelView_start_month.addChangingListener(onWheelChangedListener);

        wheelView_end_year.addChangingListener(onWheelChangedListener2);
        wheelView_end_month.addChangingListener(onWheelChangedListener2);

        contentView.findViewById(R.id.Button_cancle).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.Button_done).setOnClickListener(onClickListener);

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_cancle:
                    dismiss();
                    break;
                case R.id.Button_done:
                    // The popup closes before the callback runs, so the listener sees it already
                    // dismissed.
                    dismiss();
                    if (onDoubleDateSelectListener != null) {
                        // The year is rebuilt as current year minus ten plus the item, and month
                        // and day add one to their zero-based items; with current year Y, year
                        // item 13, month item 6 and day item 21 give (Y+3)-07-22.
                        Calendar calendar = Calendar.getInstance();
                        onDoubleDateSelectListener.onDoubleDateSelect(
                                String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR) - 10 + wheelView_start_year.getCurrentItem(), wheelView_start_month.getCurrentItem() + 1, wheelView_start_day.getCurrentItem() + 1),
                                String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR) - 10 + wheelView_end_year.getCurrentItem(), wheelView_end_month.getCurrentItem() + 1, wheelView_end_day.getCurrentItem() + 1));
                    }
                    break;
            }
        }
    };

    private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDate(wheelView_start_year, wheelView_start_month, wheelView_start_day);
        }
    };

    private OnWheelChangedListener onWheelChangedListener2 = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDate(wheelView_end_year, wheelView_end_month, wheelView_end_day);
        }
    };

    /**
     * Rebuilds the day wheel for the year and month now selected on one side and keeps the chosen
     * day inside the new month.
     */
    private void updateDate(WheelView wheelView_year, WheelView wheelView_month, WheelView wheelView_day) {
        Calendar calendar = Calendar.getInstance();
        // Day is set to 1 before year and month so the lenient Calendar cannot roll over: if today
        // were the 31st, moving to a 30-day month would spill into the next month and report that
        // month's length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 10 + wheelView_year.getCurrentItem());
        calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());

        int maxdays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        NumericWheelAdapter adapter = WheelViewRender.getNumericAdapterStyleTwo(getContentView().getContext(), 1, maxdays);
        adapter.setFormat("%02d");

        wheelView_day.setViewAdapter(adapter);
        // If day item 30 (the 31st) was selected and the month becomes a 28-day February, min(28,
        // 31) gives 28 and item 27 is selected.
        int currdays = Math.min(maxdays, wheelView_day.getCurrentItem() + 1);
        wheelView_day.setCurrentItem(currdays - 1);
    }



    /**
     * Fills one side from a parsed date: the year wheel spans current year minus ten to plus ten
     * (21 items), then year, month and day are each clamped and selected in turn.
     */
    private void updateDate(WheelView wheelView_year, WheelView wheelView_month, WheelView wheelView_day,WheelDate wheelDate) {
        Calendar calendar = Calendar.getInstance();

        int minYear = calendar.get(Calendar.YEAR) - 10;
        int maxYear = minYear + 20;
        NumericWheelAdapter adapter = WheelViewRender.getNumericAdapterStyleTwo(getContentView().getContext(), minYear, maxYear);
        wheelView_year.setViewAdapter(adapter);

        // With current year Y, a year of Y-15 clamps to Y-10 and selects item 0, while Y+2 selects
        // item 12.
        int year = Integer.parseInt(wheelDate.year);
        if (year < minYear) {
            year = minYear;
        } else if (year > maxYear) {
            year = maxYear;
        }
        wheelView_year.setCurrentItem(year - minYear);

        int month = Integer.parseInt(wheelDate.month);
        if (month < 1) {
            month = 1;
        } else if (month > 12) {
            month = 12;
        }
        wheelView_month.setCurrentItem(month - 1);

        // The month length comes from the selected items rather than the parsed strings, so it
        // reflects the clamped year and month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + wheelView_year.getCurrentItem());
        calendar.set(Calendar.MONTH, wheelView_month.getCurrentItem());

        int maxdays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        adapter = WheelViewRender.getNumericAdapterStyleTwo(getContentView().getContext(), 1, maxdays);
        adapter.setFormat("%02d");

        wheelView_day.setViewAdapter(adapter);
        // A day of 31 in a 30-day month is clamped to 30 and selects item 29.
        int day = Integer.parseInt(wheelDate.day);
        if (day < 1) {
            day = 1;
        } else if (day > maxdays) {
            day = maxdays;
        }
        wheelView_day.setCurrentItem(day - 1);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnDoubleDateSelectListener(OnDoubleDateSelectListener onDoubleDateSelectListener) {
        this.onDoubleDateSelectListener = onDoubleDateSelectListener;
    }

    /**
     * 日期
     */
    private class WheelDate {
        /**
         * Parts are kept as strings: year as split, month and day padded to two digits by
         * praseDate.
         */
        public String year;
        public String month;
        public String day;
    }

    /**
     * 解析日期，解析失败时使用当前日期
     */
    private WheelDate praseDate(String param) {
        // Splits on '-' and zero-pads a month or day below 10, so '7' becomes '07'. A null input,
        // fewer than three parts or a non-numeric month or day throws, and the catch retries with
        // today's date in the same three-part format.
        WheelDate wheelDate = new WheelDate();
        try {
            String[] split = param.split("-");
            wheelDate.year = String.valueOf(split[0]);
            wheelDate.month = Integer.parseInt(split[1]) < 10 ? "0" + split[1] : split[1];
            wheelDate.day = Integer.parseInt(split[2]) < 10 ? "0" + split[2] : split[2];
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            wheelDate = praseDate(String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        return wheelDate;
    }


    /**
     * 显示弹窗
     * @param view 用于定位弹窗位置
     * @param start_date 初始显示的开始日期
     * @param end_date 初始显示的结束日期
     */
    public void show(View view, String start_date, String end_date) {
        // Both sides are filled before the popup appears, so the wheels open on the given dates.
        updateDate(wheelView_start_year, wheelView_start_month, wheelView_start_day,praseDate(start_date));
        updateDate(wheelView_end_year, wheelView_end_month, wheelView_end_day,praseDate(end_date));


        // Lowers the host window's alpha to 0.7 while the popup is open.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A drop-down would put the popup below the anchor, at its window y plus its height;
        // subtracting both moves the popup's top to the top of the window.
        this.showAsDropDown(view, 0, -location[1] - view.getHeight());
    }

    @Override
    public void dismiss() {
        // Overridden so that dismissals through this method, including both buttons and the root
        // tap, set the host window's alpha back to 1.0.
        super.dismiss();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }


    public interface OnDoubleDateSelectListener {
        /**
         * @param start_date 格式：2016-07-22
         * @param end_date 格式：2016-07-22
         */
        void onDoubleDateSelect(String start_date, String end_date);
    }
}
