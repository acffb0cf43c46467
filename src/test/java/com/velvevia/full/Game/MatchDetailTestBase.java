package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvevia.full.AppTest;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.R;

import backend.Backend;

/** Tests that begin on the match detail screen of the sample match (api/v1.0/game/findOne.json, id 1). */
public abstract class MatchDetailTestBase extends AppTest {

    /** The sample match with the given JSON fields changed: pairs of field name and value (string, number, boolean, array). */
    protected static String match(Object... fieldsAndValues) throws Exception {
        // The sample is read afresh on each call, so changes never carry over from one call to the
        // next.
        JsonObject m = JsonParser.parseString(sample("api/v1.0/game/findOne.json")).getAsJsonObject();
        // Entries come in name/value pairs, and an odd count runs past the end of the array. add()
        // replaces a field the sample already has.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            m.add((String) fieldsAndValues[i], new Gson().toJsonTree(fieldsAndValues[i + 1]));
        }
        return m.toString();
    }

    /** Signs in and opens the detail screen (as a match row opens it) on the sample match changed as match() does. */
    protected MatchDetailAc detail(Object... fieldsAndValues) throws Exception {
        signIn();
        Backend.answer("/api/v1.0/game/findOne", 200, match(fieldsAndValues));
        return start(MatchDetailAc.class, new Intent().putExtra("id", 1));
    }

    /** Opens the detail screen's "more" popup; its content. */
    protected View openMore(Activity detail) {
        click(detail, R.id.Button_more);
        // The popup the click just opened.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Taps a row (a Button_ id) of the "more" popup, which must show it. */
    protected void tapMore(Activity detail, int row) {
        View popup = openMore(detail);
        // The row is hidden through its parent, so the check is made on the parent.
        assertEquals(View.VISIBLE, ((View) popup.findViewById(row).getParent()).getVisibility());
        popup.findViewById(row).performClick();
        settle();
    }

    /** As tapMore(), then opens the screen the row started. */
    protected Activity more(Activity detail, int row) {
        tapMore(detail, row);
        return follow();
    }
}
