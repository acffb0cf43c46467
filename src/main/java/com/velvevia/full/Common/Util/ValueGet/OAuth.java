/*
 * Builds an HTTP Basic authorization value from the configured credentials.
 */
package com.velvevia.full.Common.Util.ValueGet;

import android.util.Base64;

import static com.velvevia.full.Common.Util.Contants.NetRequest.BASIC;
import static com.velvevia.full.Common.Util.Contants.NetRequest.BASIC_USER_NAMEPWD;

public class OAuth {
    /**
     * NO_WRAP keeps the Base64 text on one line. getBytes uses the platform default charset.
     */
    public static String getBasicAuthString() {
        return BASIC +
                Base64.encodeToString(BASIC_USER_NAMEPWD.getBytes(),
                        Base64.NO_WRAP);

    }
}
