/*
 * Wraps the message center's ListView. The constructor sets the title, finds message_list in the
 * activity's layout and attaches a MessageAdapter. setSystemMessageList later pushes each new list
 * into that adapter. The lifecycle hooks do nothing.
 */
package com.velvevia.full.Personal.MessageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Personal.MessageCenter.Model.SystemMessage;
import com.velvevia.full.R;

import java.util.List;

public class MessageCenterLayoutHelper extends LayoutHelper {

    private ListView message_list;
    private MessageAdapter messageAdapter;

    public MessageCenterLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.message_center));
        // The activity's content view must already contain message_list at this point, because the
        // adapter is attached to it straight away.
        message_list = (ListView) baseAc.findViewById(R.id.message_list);
        messageAdapter = new MessageAdapter(baseAc);
        message_list.setAdapter(messageAdapter);
    }

    /**
     * Hands the given list to the adapter through setData; the activity calls this after a
     * successful fetch.
     */
    public void setSystemMessageList(List<SystemMessage> systemMessageList) {
        messageAdapter.setData(systemMessageList);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public interface LayoutHelperCB {

    }

    private LayoutHelperCB layoutHelperCB;
}
