// Stand-in for the Alipay payment SDK (a billing service, not rebuilt): takes no money and answers "6001" (not paid) unless a test calls setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paid;
    private static String lastOrderInfo;

    /** For tests only: make the next payments answer "9000" (paid). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** The signed order string last handed over to pay(). */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * This stub drops the activity, while the real SDK uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** Returns the raw result, whose resultStatus is "9000" paid or "6001" not paid. */
    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={}";
    }
}
