/*
 * Signs in and starts the feedback screen directly, then checks the state of the submit button,
 * the saved note and what follows a success or a refusal.
 */
package com.velvevia.full.Personal.Feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvevia.full.AppTest;
import com.velvevia.full.Personal.Wallet.Feedback.FeedbackAc;
import com.velvevia.full.R;

import org.junit.Test;

import backend.Backend;

/** Feedback (opened by the personal tab's "feedback"): submit is enabled by non-blank text and sends it. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        signIn();
        FeedbackAc ac = start(FeedbackAc.class);
        assertFalse(ac.findViewById(R.id.button_submit).isEnabled());
        type(ac, R.id.editext_feadback, "   ");
        // Spaces alone do not enable submit, and no save request has gone out.
        assertFalse(ac.findViewById(R.id.button_submit).isEnabled());
        assertNull(request("/api/v1.0/feedback/save"));

        type(ac, R.id.editext_feadback, " 场地灯光太暗 ");
        assertTrue(ac.findViewById(R.id.button_submit).isEnabled());
        click(ac, R.id.button_submit);
        waitFor(() -> lastToast() != null);
        Backend.Req req = request("/api/v1.0/feedback/save");
        // The note is trimmed: " 场地灯光太暗 " arrives without its outer spaces.
        assertEquals("场地灯光太暗", req.params.get("note"));
        assertEquals("Bearer sample-access-token", req.auth);
        assertEquals("提交成功", lastToast());
        // On success the screen closes after showing the 提交成功 toast.
        assertTrue(ac.isFinishing());
    }

    @Test
    public void aRefusedFeedbackKeepsTheScreen() throws Exception {
        signIn();
        FeedbackAc ac = start(FeedbackAc.class);
        // Queued after start but before the click, so the save receives this refusal.
        Backend.answer("/api/v1.0/feedback/save", 200, "{\"success\":false,\"msg\":\"内容过短\"}");
        // A single character is not blank, so submit is enabled and the request is sent.
        type(ac, R.id.editext_feadback, "差");
        click(ac, R.id.button_submit);
        waitFor(() -> lastToast() != null);
        assertEquals("内容过短", lastToast());
        // A refusal shows the server's msg and keeps the screen open.
        assertFalse(ac.isFinishing());
    }
}
