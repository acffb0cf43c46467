package com.velvevia.full.Common.Popup.DataPickup.DatePickUpPopup;

/**
 * 日期选择监听器
 */
public  interface OnDatePickUpListener {
    /**
     * 选择完成事件
     * @param date 日期字符串
     */
    void onDatePickUpFinish(String date);
}
