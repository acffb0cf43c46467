/*
 * Signs in, opens the message centre directly and waits until its list has rows, because the list
 * fills only when the findByReceiver reply arrives. It then checks that the request was an
 * authorised POST and that the second row shows the expected title, body and time.
 */
package com.velvevia.full.Personal.MessageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.velvevia.full.AppTest;
import com.velvevia.full.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Start;

/** The message centre (opened by the personal tab's "my messages") lists my system messages. */
public class MessageCenterTest extends AppTest {

    @Test
    public void myMessagesAreListed() throws Exception {
        signIn();
        MessageCenterAc ac = start(MessageCenterAc.class);
        ListView list = (ListView) ac.findViewById(R.id.message_list);
        // Without this wait the adapter could still be empty, and the count check of 2 would fail.
        waitFor(() -> list.getAdapter().getCount() > 0);
        Backend.Req req = request("/api/v1.0/systemMessage/findByReceiver");
        assertEquals("POST", req.method);
        assertEquals("Bearer sample-access-token", req.auth);
        assertEquals("消息中心", text(ac, R.id.ToolbarTitle));
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 builds the second row. containsAll ignores order and any extra texts, and
        // row.toString() is the failure message.
        List<String> row = Start.texts(list.getAdapter().getView(1, null, list));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("比赛提醒", "比赛将于明天上午9点开始", "2025-05-31 09:00:00")));
    }
}
