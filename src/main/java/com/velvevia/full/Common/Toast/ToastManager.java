/*
 * Static helpers that show a toast with the given text on the given context, short or long, with
 * no instance needed.
 */
package com.velvevia.full.Common.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastManager {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
