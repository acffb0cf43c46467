/*
 * Shows a popup over a dimmed activity with cyclic hour and minute wheels and reports the chosen
 * time as an "HH:mm" string. The constructor inflates the layout, fills both wheels from DateStr
 * arrays and wires the buttons. show() parses the given time, moves the wheels to it and dims the
 * window. Scrolling either wheel rewrites the time text. The confirm button formats the two wheel
 * indexes directly as hour and minute, so each index is treated as its own value.
 */
package com.velvevia.full.Common.Popup.DataPickup.SingleTimePickupPopup;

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

/**
 * 单日时间选择弹窗
 *
 */
public class SingleTimePickupPopup extends PopupWindow {

    /**
     * Kept so that show() and dismiss() can change the alpha of this activity's window.
     */
    private Activity activity;
    private WheelView wheelView_hour;
    private WheelView wheelView_minute;
    private TextView textView_timeStr;
    private SingleTimePickupPopup.OnSingleTimeSelectListener onSingleTimeSelectListener;

    /**
     * 修改数据监听
     */
    private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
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
                // Closes first, then sends the wheel indexes as a zero-padded hour and minute.
                // Indexes 9 and 5 give "09:05".
                case R.id.Button_set:
                    dismiss();
                    if (onSingleTimeSelectListener != null) {
                        onSingleTimeSelectListener.onSingleTimeSelect(
                                String.format("%02d:%02d",
                                        wheelView_hour.getCurrentItem(),
                                        wheelView_minute.getCurrentItem()));
                    }
                    break;
            }
        }
    };


    /**
     * 创建单日时间选择弹窗
     *
     * @param activity 从哪个activity启动的
     */
    public SingleTimePickupPopup(Activity activity) {
        // The layout is inflated by a static helper because it must be passed to the superclass
        // constructor before instance state exists.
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
        // Gives the popup a transparent background, which older platform versions need before an
        // outside touch dismisses a PopupWindow.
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
        return LayoutInflater.from(activity).inflate(R.layout.popup_single_time_pickup, null);
    }


    private void initContentView(View view) {
        // 获取视图控件
        textView_timeStr = (TextView) view.findViewById(R.id.TextView_timestr);
        wheelView_hour = (WheelView) view.findViewById(R.id.WheelView_hour);
        wheelView_minute = (WheelView) view.findViewById(R.id.WheelView_minute);

        //渲染方案
        WheelViewRender.renderStyleOne(wheelView_hour);
        WheelViewRender.renderStyleOne(wheelView_minute);
        // 设置循环滚动
        wheelView_hour.setCyclic(true);
        wheelView_minute.setCyclic(true);

        //设置数据
        Context context = view.getContext();
        // Both wheels are filled once here. show() only moves their selections.
        wheelView_hour.setViewAdapter(WheelViewRender.getArrayAdapterStyleOne(context, DateStr.HOURS));
        wheelView_minute.setViewAdapter(WheelViewRender.getArrayAdapterStyleOne(context, DateStr.MINUTES));

        //监听更改
        wheelView_hour.addChangingListener(onWheelChangedListener);
        wheelView_minute.addChangingListener(onWheelChangedListener);
        //监听点击事件
        view.findViewById(R.id.Button_cancle).setOnClickListener(onClickListener);
        view.findViewById(R.id.Button_set).setOnClickListener(onClickListener);
    }
    //视图部分（以上）


    /**
     * 选定时间的监听接口
     */
    public interface OnSingleTimeSelectListener {
        void onSingleTimeSelect(String time);
    }


    /**
     * 设置监听器
     */
    public void setOnSingleTimeSelectListener(SingleTimePickupPopup.OnSingleTimeSelectListener onSingleTimeSelectListener) {
        this.onSingleTimeSelectListener = onSingleTimeSelectListener;
    }

    /**
     * 显示弹窗
     *
     * @param parent  superview
     * @param timeStr "hh:mm"
     */
    public void show(View parent, String timeStr) {
        // A time that fails to split or parse falls back to the current time inside praseDate.
        WheelDate dialogDate = this.praseDate(timeStr);

        this.updateDate(wheelView_hour, wheelView_minute, dialogDate);


        //设置半透明效果
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);


        int[] location = new int[2];
        parent.getLocationInWindow(location);

        // Moves the popup from below the anchor to the top of the window. An anchor at y 300 that
        // is 50 tall gives an offset of -350.
        showAsDropDown(parent, 0, -location[1] - parent.getHeight());
    }


    /**
     * 分解时间数据，解析失败时使用当前时间
     *
     * @param timeStr "hh:mm"
     */
    private WheelDate praseDate(String timeStr) {
        // Splits on ":" and pads a single-digit minute with a leading zero. A missing part or a
        // non-numeric field throws. The catch then formats the current hour and minute and parses
        // that instead.
        WheelDate dialogDate = new WheelDate();
        try {
            String[] dates = timeStr.split(":");
            // The hour is checked as a number here and kept as text until the wheels are set.
            dialogDate.hour = String.valueOf(Integer.parseInt(dates[0]));
            dialogDate.minute = Integer.parseInt(dates[1]) < 10 ? "0" + dates[1] : dates[1];
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            String dataStr = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            dialogDate = this.praseDate(dataStr);
        }
        return dialogDate;
    }


    /**
     * 关闭弹窗时取消半透明效果
     */
    @Override
    public void dismiss() {
        // Overridden so that every close path, including the outside click and both buttons,
        // restores the window alpha set in show().
        super.dismiss();

        //取消半透明效果
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }


    /**
     * Clamps the hour to 0..23 and the minute to 0..59 and uses each value as its wheel index.
     * "25:70" selects 23 and 59.
     */
    private void updateDate(WheelView wheelView_hour, WheelView wheelView_minute, WheelDate dialogDate) {
        //设置小时
        int hour = Integer.parseInt(dialogDate.hour);
        if (hour < 0) hour = 0;
        if (hour > 23) hour = 23;
        wheelView_hour.setCurrentItem(hour);

        //设置分钟
        int minute = Integer.parseInt(dialogDate.minute);
        if (minute < 0) minute = 0;
        if (minute > 59) minute = 59;
        wheelView_minute.setCurrentItem(minute);
    }

    private void updataDateText() {
        // Builds the text from the wheel indexes, so it matches the value the confirm button
        // sends.
        int hour = wheelView_hour.getCurrentItem();
        int minute = wheelView_minute.getCurrentItem();
        textView_timeStr.setText(String.format("%02d:%02d", hour, minute));
    }


    //内部
    private class WheelDate {
        /**
         * Holds the parsed fields as text until updateDate parses them into numbers.
         */
        public String hour;
        public String minute;
    }

}
