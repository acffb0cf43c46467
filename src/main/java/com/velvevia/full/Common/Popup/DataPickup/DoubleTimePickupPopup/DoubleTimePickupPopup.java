/*
 * Shows a two-time range picker in a popup, with hour and minute wheels for a start and an end
 * time, and reports both as HH:mm strings when done is pressed. show parses the two initial
 * strings, clamps hour to 0..23 and minute to 0..59, selects them, dims the activity window and
 * positions the popup; dismiss restores the opacity. A wheel's item index stands for the hour or
 * minute value itself, both when it is selected and when it is read back.
 */
package com.velvevia.full.Common.Popup.DataPickup.DoubleTimePickupPopup;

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

import kankan.wheel.widget.WheelView;

/**
 * 双时间选择弹出窗
 */
public class DoubleTimePickupPopup extends PopupWindow {

    /**
     * Host activity whose window alpha is lowered in show and restored in dismiss.
     */
    private Activity activity;
    /**
     * While null, done only closes the popup.
     */
    private OnDoubleTimeSelectListener onDoubleTimeSelectListener;

    private WheelView wheelView_start_hour;
    private WheelView wheelView_start_minute;

    private WheelView wheelView_end_hour;
    private WheelView wheelView_end_minute;

    public DoubleTimePickupPopup(Activity activity) {
        // The static createContentView supplies the view for the super call, before any instance
        // method can run.
        super(createContentView(activity), PopupRender.getStyleTwoPopupWidth(activity), PopupRender.getStyleTwoPopupHeight(activity));
        this.activity = activity;
        View view = getContentView();
        initContentView(view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.datepickup_anim);
        // A tap on the root view closes the popup; the buttons have their own listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.popup_double_time_pickup, null);
    }

    private void initContentView(View contentView) {
        wheelView_start_hour = (WheelView)contentView.findViewById(R.id.WheelView_start_hour);
        wheelView_start_minute = (WheelView)contentView.findViewById(R.id.WheelView_start_minute);

        wheelView_end_hour = (WheelView)contentView.findViewById(R.id.WheelView_end_hour);
        wheelView_end_minute = (WheelView)contentView.findViewById(R.id.WheelView_end_minute);

        WheelViewRender.renderStyleTwo(wheelView_start_hour);
        WheelViewRender.renderStyleTwo(wheelView_start_minute);

        WheelViewRender.renderStyleTwo(wheelView_end_hour);
        WheelViewRender.renderStyleTwo(wheelView_end_minute);

        // Cyclic wheels let the hour scroll from 23 to 0 and the minute from 59 to 0 without
        // stopping.
        wheelView_start_hour.setCyclic(true);
        wheelView_start_minute.setCyclic(true);

        wheelView_end_hour.setCyclic(true);
        wheelView_end_minute.setCyclic(true);

        Context context = contentView.getContext();

        wheelView_start_hour.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(context, DateStr.HOURS));
        wheelView_start_minute.setViewAdapter(WheelViewRender.getArrayAdapterStyleTwo(context, DateStr.MINUTES));

        // The end wheels reuse the start wheels' adapter objects, so both sides show the same
        // label lists.
        wheelView_end_hour.setViewAdapter(wheelView_start_hour.getViewAdapter());
        wheelView_end_minute.setViewAdapter(wheelView_start_minute.getViewAdapter());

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
                    // The popup closes first, then the listener receives the two times.
                    dismiss();
                    if (onDoubleTimeSelectListener != null) {
                        // Item indexes are written as the values, so hour item 8 and minute item
                        // 30 give 08:30.
                        onDoubleTimeSelectListener.onDoubleTimeSelect(
                                String.format("%02d:%02d", wheelView_start_hour.getCurrentItem(), wheelView_start_minute.getCurrentItem()),
                                String.format("%02d:%02d", wheelView_end_hour.getCurrentItem(), wheelView_end_minute.getCurrentItem()));
                    }
                    break;
            }
        }
    };

    public void setOnDoubleTimeSelectListener(OnDoubleTimeSelectListener onDoubleTimeSelectListener) {
        this.onDoubleTimeSelectListener = onDoubleTimeSelectListener;
    }

    /**
     * 时间
     */
    private class WheelDate {
        /**
         * Hour is kept as split; minute is zero-padded below 10.
         */
        public String hour;
        public String minute;
    }

    /**
     * 解析时间，解析失败时使用当前时间
     */
    private WheelDate praseDate(String param) {
        // Splits on ':'. A null input, a missing minute part or a non-numeric minute throws, and
        // the catch retries with the current time, so '9' alone falls back to now.
        WheelDate wheelDate = new WheelDate();
        try {
            String[] split = param.split(":");
            wheelDate.hour = String.valueOf(split[0]);
            wheelDate.minute = Integer.parseInt(split[1]) < 10 ? "0" + split[1] : split[1];
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            wheelDate = praseDate(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        }
        return wheelDate;
    }

    /**
     * Clamps out-of-range values instead of rejecting them: hour 25 selects 23 and minute -3
     * selects 0.
     */
    private void updateDate(WheelView wheelView_hour, WheelView wheelView_minute, WheelDate wheelDate) {
        int hour = Integer.parseInt(wheelDate.hour);
        if (hour < 0) {
            hour = 0;
        } else if (hour > 23) {
            hour = 23;
        }
        wheelView_hour.setCurrentItem(hour);

        int minute = Integer.parseInt(wheelDate.minute);
        if (minute < 0) {
            minute = 0;
        } else if (minute > 59) {
            minute = 59;
        }
        wheelView_minute.setCurrentItem(minute);
    }

    /**
     * 显示弹窗
     *
     * @param view 用于定位弹窗位置
     * @param start_time 初始显示的开始时间
     * @param end_time 初始显示的结束时间
     */
    public void show(View view, String start_time, String end_time) {
        // Both sides are selected before the popup appears.
        updateDate(wheelView_start_hour, wheelView_start_minute, praseDate(start_time));
        updateDate(wheelView_end_hour, wheelView_end_minute, praseDate(end_time));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The offset cancels the anchor's window y and height so the popup's top sits at the top
        // of the window.
        this.showAsDropDown(view, 0, -location[1] - view.getHeight());
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the host window's alpha is reset to 1.0.
        super.dismiss();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }


    public interface OnDoubleTimeSelectListener {
        /**
         * @param start_time 格式：08:30
         * @param end_time 格式：08:30
         */
        void onDoubleTimeSelect(String start_time, String end_time);
    }
}
