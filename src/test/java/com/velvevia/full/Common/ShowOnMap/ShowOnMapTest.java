/*
 * Tests that a stadium row's locate button opens ShowOnMapAc, titled with the stadium's name and
 * centred on the stadium. The map must hold two markers, one at my location and one at the
 * stadium. The location fix comes from the amap.location property, which is set in the test and
 * cleared after it.
 */
package com.velvevia.full.Common.ShowOnMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.R;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** A stadium row's locate button shows the place on a map, with my own location. */
public class ShowOnMapTest extends AppTest {

    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void stadiumShownOnMap() throws Exception {
        System.setProperty("amap.location", "22.5333,113.9304,广东省,深圳市,南山区");
        signIn();
        Activity main = start(MainAc.class);
        click(main, R.id.RadioButton_gymnasium);
        ListView lv = (ListView) main.findViewById(R.id.RefreshListView_gymnasium).findViewById(R.id.fragment_listview);
        // The list adapter counts header views too, so 1 + headers is the second data row.
        lv.getAdapter().getView(1 + lv.getHeaderViewsCount(), null, lv).findViewById(R.id.Button_local).performClick();

        Activity map = follow();
        assertTrue(map instanceof ShowOnMapAc);
        assertEquals("深圳湾体育中心", text(map, R.id.ToolbarTitle));
        AMap aMap = ((MapView) map.findViewById(R.id.MapView)).getMap();
        // The camera centres on the stadium at 22.5176, not on the fix at 22.5333.
        assertEquals(22.5176, aMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(113.9437, aMap.getCameraPosition().target.longitude, 1e-9);
        List<Marker> markers = aMap.getMapScreenMarkers();
        assertEquals(2, markers.size());
        // My location, then the place with its description.
        assertEquals(22.5333, markers.get(0).getPosition().latitude, 1e-9);
        // The stadium marker carries the stadium's name as its title.
        assertEquals("深圳湾体育中心", markers.get(1).getTitle());
        assertEquals(113.9437, markers.get(1).getPosition().longitude, 1e-9);
    }
}
