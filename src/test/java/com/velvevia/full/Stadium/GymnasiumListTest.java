/*
 * Covers the stadium tab's list. On entry it asks for stadiums near the fake location, and the
 * left title button switches to a district filter. Each row can dial its stadium or show it on a
 * map, and the name search queries within the user's city. Helpers read rows straight from the
 * adapter, skipping header and footer views, so the checks see row content whether or not it is
 * laid out.
 */
package com.velvevia.full.Stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.List.Search.GymnasiumSearchAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Start;

/** Stadiums near me or by district, and the search by name, from the stadium tab. */
public class GymnasiumListTest extends AppTest {

    /**
     * The property gives the fake location as lat, lon, province, city and district; the After
     * method removes it.
     */
    @Before
    public void location() {
        System.setProperty("amap.location", "22.5333,113.9304,广东省,深圳市,南山区");
    }

    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    private Activity stadiumTab() throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        click(main, R.id.RadioButton_gymnasium);
        return main;
    }

    /**
     * Each refresh list wraps an inner ListView with id fragment_listview, and this returns that
     * inner view.
     */
    private static ListView list(Activity ac, int refreshListViewId) {
        return (ListView) ac.findViewById(refreshListViewId).findViewById(R.id.fragment_listview);
    }

    private static View row(ListView lv, int position) {
        // Builds a fresh row view with no recycled view, offset by the header count so that
        // position 0 is the first data row.
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
    }

    private static List<String> rows(ListView lv) {
        List<String> texts = new ArrayList<>();
        // Only data rows are walked: with 1 header, 1 footer and an adapter count of 5, i runs
        // from 0 to 2.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); i++) {
            texts.addAll(Start.texts(row(lv, i)));
        }
        return texts;
    }

    @Test
    public void nearbyThenByDistrictThenCallAndLocate() throws Exception {
        Activity main = stadiumTab();
        Backend.Req nearby = request("/api/v1.0/stadium/findByNearby");
        assertEquals("22.5333", nearby.params.get("lat"));
        assertEquals("113.9304", nearby.params.get("lon"));
        assertEquals("3", nearby.params.get("kilo"));
        ListView lv = list(main, R.id.RefreshListView_gymnasium);
        List<String> texts = rows(lv);
        // The list must hold both names and both distance strings, in any order.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("南山体育馆", "0.00m", "深圳湾体育中心", "2.22km")));

        click(main, R.id.Button_titlebar_left);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView districts = (ListView) popup.getContentView();
        assertEquals("[附近, 福田区, 南山区, 罗湖区]", Start.texts(districts).toString());
        // Position 2 picks 南山区; the province and city of the area query come from the location,
        // not from the popup.
        districts.performItemClick(null, 2, 0);
        settle();
        Backend.Req byArea = request("/api/v1.0/stadium/findByArea");
        assertEquals("广东省", byArea.params.get("province"));
        assertEquals("深圳市", byArea.params.get("city"));
        assertEquals("南山区", byArea.params.get("district"));
        assertEquals("南山区", text(main, R.id.TextView_addr));

        // Row 1 is the second stadium of the district list. Its phone button dials the stadium's
        // number, and its locate button opens the map on its coordinates and name.
        row(lv, 1).findViewById(R.id.Button_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86000003", dial.getDataString());
        row(lv, 1).findViewById(R.id.Button_local).performClick();
        Intent map = nextStarted();
        assertEquals(ShowOnMapAc.class.getName(), map.getComponent().getClassName());
        assertEquals(22.5176, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(113.9437, map.getDoubleExtra("lon", 0), 1e-9);
        assertEquals("深圳湾体育中心", map.getStringExtra("title"));
    }

    @Test
    public void searchByName() throws Exception {
        Activity main = stadiumTab();
        click(main, R.id.TextView_name);
        Activity search = follow();
        assertTrue(search instanceof GymnasiumSearchAc);
        type(search, R.id.EditText, "  ");
        // A query made only of spaces sends no search.
        settle();
        assertNull(request("/api/v1.0/stadium/findByNameContains"));
        type(search, R.id.EditText, "湾");
        settle();
        Backend.Req req = request("/api/v1.0/stadium/findByNameContains");
        assertEquals("湾", req.params.get("name"));
        // The city sent with a search comes from the location, not from anything typed.
        assertEquals("深圳市", req.params.get("city"));
        List<String> texts = rows(list(search, R.id.RefreshListView));
        assertTrue(texts.toString(), texts.contains("深圳湾体育中心"));
        assertTrue(texts.toString(), texts.contains("0755-86000003"));
    }
}
