/*
 * Screen that builds a CreateActivityUnableLayoutHelper with itself as callback and creates no
 * network helper. The helper's onCreateClick callback arrives here, where its body is empty.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_create_activity_unable)
public class CreateActivityUnableAc extends BaseAc implements CreateActivityUnableLayoutHelper.LayoutHelperCB {
    private CreateActivityUnableLayoutHelper createActivityUnableLayoutHelper;
    @Override
    protected String getPageName() {
        return getString(R.string.activitycreate_unable);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        // Passing this as the callback sends the helper's create tap to onCreateClick below.
        createActivityUnableLayoutHelper = new CreateActivityUnableLayoutHelper(baseAc, bundle, intent,this);
        return createActivityUnableLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    public void onCreateClick() {

    }
}
