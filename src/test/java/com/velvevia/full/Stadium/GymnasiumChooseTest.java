/*
 * Walks the match wizard into the stadium chooser and back. Step one needs a name and a host to
 * move on, and step two's address button starts the chooser. The chooser lists nearby stadiums,
 * filters by district, reloads after a stadium is added and returns the tapped row as the venue.
 * It is started by hand from step two's intent, so its result can be handed back to step two with
 * receiveResult.
 */
package com.velvevia.full.Stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvevia.full.AppTest;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepOneAc;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Detail.Add.CreateGymnsiumAc;
import com.velvevia.full.Stadium.List.Choose.GymnasiumChooseAc;

import org.junit.After;
import org.junit.Test;

import backend.Backend;
import backend.Start;

/** The match wizard's step two opens the stadium chooser; a chosen row becomes the match's venue. */
public class GymnasiumChooseTest extends AppTest {

    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void chooseVenueForMatch() throws Exception {
        System.setProperty("amap.location", "22.5333,113.9304,广东省,深圳市,南山区");
        signIn();
        Activity one = start(MatchEditStepOneAc.class, new Intent().putExtra("gameType", "MATCH"));
        type(one, R.id.EditText_match_name, "周末快速赛");
        type(one, R.id.EditText_mainhost, "南山羽协");
        click(one, R.id.Button_nextstep);
        Activity two = follow();
        click(two, R.id.Button_address);
        Intent toChoose = nextStarted();
        Activity choose = start(GymnasiumChooseAc.class, toChoose);

        waitFor(() -> request("/api/v1.0/stadium/findByNearby") != null);
        // settle lets the list fill from the reply after waitFor has seen the request.
        settle();
        Backend.Req nearby = request("/api/v1.0/stadium/findByNearby");
        assertEquals("22.5333", nearby.params.get("lat"));
        assertEquals("3", nearby.params.get("kilo"));
        ListView lv = (ListView) choose.findViewById(R.id.WaterDropListView).findViewById(R.id.fragment_listview);
        assertTrue(Start.texts(lv).toString(), Start.texts(lv).contains("深圳湾体育中心"));

        // By district: the popup lists the user's city's districts.
        click(choose, R.id.Button_area);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView districts = (ListView) popup.getContentView();
        assertEquals("[附近, 福田区, 南山区, 罗湖区]", Start.texts(districts).toString());
        // Position 2 is 南山区, after 附近 and 福田区.
        districts.performItemClick(null, 2, 0);
        settle();
        assertEquals("南山区", request("/api/v1.0/stadium/findByArea").params.get("district"));
        assertEquals("南山区", text(choose, R.id.TextView_area));

        // A stadium added on the way reloads the list.
        click(choose, R.id.Button_titlebar_right);
        Intent toAdd = nextStarted();
        assertEquals(CreateGymnsiumAc.class.getName(), toAdd.getComponent().getClassName());
        Backend.reset();
        // reset drops the earlier findByArea record. The one checked next proves that the add
        // result made the chooser reload, still filtered by the district chosen before.
        shadowOf(choose).receiveResult(toAdd, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("南山区", request("/api/v1.0/stadium/findByArea").params.get("district"));

        // Header rows come first, so this taps the second data row, the stadium named in the final
        // check.
        lv.performItemClick(null, 1 + lv.getHeaderViewsCount(), 0);
        assertTrue(choose.isFinishing());
        // The chooser's result is passed to step two as if the chooser had returned, and step two
        // shows the venue name.
        shadowOf(two).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("深圳湾体育中心", text(two, R.id.TextView_addr));
    }
}
