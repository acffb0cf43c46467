/*
 * Message center screen: the base activity gets a layout helper and a net helper from the two
 * factory methods. onCreate starts a system-message request through the net helper. The result
 * comes back through getSystemMsgResponse, which hands the list to the layout helper for display.
 * The activity itself is the callback for both helpers.
 */
package com.velvevia.full.Personal.MessageCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Personal.MessageCenter.Model.SystemMessage;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_messagecenter)
public class MessageCenterAc extends BaseAc implements MessageCenterLayoutHelper.LayoutHelperCB, MessageCenterNetHelper.NetHelperCB {

    private MessageCenterNetHelper messageCenterNetHelper;
    private MessageCenterLayoutHelper messageCenterLayoutHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.message_center);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        messageCenterLayoutHelper = new MessageCenterLayoutHelper(baseAc,savedInstanceState,intent,this);
        return messageCenterLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        messageCenterNetHelper = new MessageCenterNetHelper(context,this);
        return messageCenterNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // messageCenterNetHelper is assigned only in getNetHelper, so this call depends on that
        // factory having run inside super.onCreate.
        messageCenterNetHelper.getMessageSync();
    }

    @Override
    public void getSystemMsgResponse(boolean isSuccess, ArrayList<SystemMessage> systemMessageList, String errorMsg) {
        // Only a successful response reaches the list; on failure the list already shown stays as
        // it was.
        if (isSuccess) messageCenterLayoutHelper.setSystemMessageList(systemMessageList);
    }
}
