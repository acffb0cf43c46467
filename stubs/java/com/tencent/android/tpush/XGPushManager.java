// Stand-in for the XG push manager (a push service): registerPush always succeeds (the callback hears onSuccess(token, 0) on the
// main looper); onActivityStarted gives no clicked notification (null) unless a test first called setClickedResult, which it
// then hands over once; the registered account is kept for a test to read.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    private static XGPushClickedResult clickedResult;
    private static String account;

    /** For tests: the notification click the next onActivityStarted reports. */
    public static void setClickedResult(XGPushClickedResult result) {
        clickedResult = result;
    }

    /** For tests: the account last registered, null when unregistered. */
    public static String getRegisteredAccount() {
        return account;
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        XGPushClickedResult result = clickedResult;
        clickedResult = null;
        return result;
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        XGPushManager.account = account;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("token-" + account, 0);
            }
        });
    }

    public static void unregisterPush(Context context) {
        account = null;
    }
}
