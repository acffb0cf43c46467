/*
 * Narrows BaseAc so captcha screens must supply a CaptchaLayoutHelper and a CaptchaNetHelper. The
 * generic getLayoutHelper and getNetHelper overrides delegate to these typed factories, which
 * BaseAc.onCreate calls in turn.
 */
package com.velvevia.full.Base.Page.Activity.captcha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;

public abstract class BaseCaptchaAc extends BaseAc {
    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        return getCaptchaLayoutHelper(baseAc, bundle, intent);
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return getCaptchaNetHelper(context);
    }

    protected abstract CaptchaLayoutHelper getCaptchaLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent);
    protected abstract CaptchaNetHelper getCaptchaNetHelper(Context context);

}
