// Stand-in for the XG push configuration (push service): the debug switch is accepted and changes nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
