/*
 * Reuses PersonalBasicInfoNetHelper unchanged for the ball-age page and narrows only the callback
 * type it accepts.
 */
package com.velvevia.full.Personal.Editor.BallAge;

import android.content.Context;

import com.velvevia.full.Personal.Editor.Home.PersonalBasicInfoNetHelper;

public class SportAgeSettingNetHelper extends PersonalBasicInfoNetHelper {
    public SportAgeSettingNetHelper(Context context, SportAgeSettingNetHelper.NetHelperCB netHelperCB) {
        super(context, netHelperCB);
    }

    /**
     * Adds no methods; it gives the activity a page-specific callback type to implement.
     */
    public interface NetHelperCB extends PersonalBasicInfoNetHelper.NetHelperCB{

    }
}
