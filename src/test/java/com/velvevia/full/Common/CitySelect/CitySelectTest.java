/*
 * Tests CitySelectAc with Backend answering the updateFields path with success. The location fix
 * is set through the amap.location system property, which @After clears so it cannot reach later
 * tests. row binds a fresh view holder for one position, rows collects every row's name, and tap
 * clicks the row with a given name and settles. The tests check the region text sent to
 * updateFields and the region kept on the app's user.
 */
package com.velvevia.full.Common.CitySelect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.CitySelect.CitySelectAc;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Select my city — forced by the main screen when my region has no city, or from the profile's region row. */
public class CitySelectTest extends AppTest {

    private static final String UPDATE = "/api/v1.0/customers/updateFields";

    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    @Before
    public void answers() {
        // Superclass @Before methods run first, so this answer is registered after AppTest's reset
        // and is not cleared by it.
        Backend.answer(UPDATE, 200, "{\"success\":true,\"msg\":\"\"}");
    }

    private RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // A holder created and bound outside the RecyclerView's layout, so every position can be
        // read, including rows not on screen.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private List<String> rows(Activity ac) {
        RecyclerView rv = (RecyclerView) ac.findViewById(R.id.RecyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rv, i).itemView.findViewById(R.id.TextView_name)).getText().toString());
        }
        return names;
    }

    private void tap(Activity ac, String name) {
        RecyclerView rv = (RecyclerView) ac.findViewById(R.id.RecyclerView);
        row(rv, rows(ac).indexOf(name)).itemView.performClick();
        // Lets any update request started by the tap finish.
        settle();
    }

    @Test
    public void mainScreenAsksForCityWhenRegionIsMissing() throws Exception {
        // The text is split on commas into latitude, longitude, province, city and district.
        System.setProperty("amap.location", "23.1291,113.2644,广东省,广州市,天河区");
        // Three parts joined by #, each the text null: the missing region the test name refers to.
        signIn().setRegion("null#null#null");
        start(MainAc.class);
        Activity ac = follow();
        assertTrue(ac instanceof CitySelectAc);
        // With no city yet, the located one is saved at once.
        waitFor(() -> request(UPDATE) != null);
        // Only province and city come from the fix. The third part stays null even though a
        // district was given.
        assertEquals("广东省#广州市#null", request(UPDATE).params.get("region"));
        assertEquals("广东省#广州市#null", app().getMe().getRegion());
        assertEquals("广州市", text(ac, R.id.TextView_currCity));
        // Provinces only, before any is expanded.
        assertEquals("[北京市, 上海市, 广东省, 浙江省, 四川省]", rows(ac).toString());

        tap(ac, "浙江省");
        // Tapping a province inserts its cities right after it.
        assertEquals("[北京市, 上海市, 广东省, 浙江省, 杭州市, 宁波市, 四川省]", rows(ac).toString());
        tap(ac, "杭州市");
        assertEquals("杭州市", text(ac, R.id.TextView_currCity));
        click(ac, R.id.Button_comfirm);
        Backend.Req req = request(UPDATE);
        assertEquals("浙江省#杭州市#null", req.params.get("region"));
        // The update also carries the sample user's id and nickname along with the region.
        assertEquals("1", req.params.get("id"));
        assertEquals("示例用户", req.params.get("nickName"));
        assertEquals("浙江省#杭州市#null", app().getMe().getRegion());
        assertTrue(ac.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
    }

    @Test
    public void noCityChosenAndLocationElsewhere() throws Exception {
        // No location fix and no city: confirming asks for a city.
        System.clearProperty("amap.location");
        signIn().setRegion("null#null#null");
        // Started directly, not from MainAc.
        Activity ac = start(CitySelectAc.class);
        click(ac, R.id.Button_comfirm);
        assertEquals("请选择城市", lastToast());
        // Nothing was sent, because no city was chosen.
        assertNull(request(UPDATE));

        // From the profile, with a city set: a fix in another city offers to switch to it.
        System.setProperty("amap.location", "23.1291,113.2644,广东省,广州市,天河区");
        // Signing in again re-reads the sample user, so the region set above is dropped and the
        // screen shows the sample's city, 深圳市.
        signIn();
        Activity profile = start(PersonalInfoSettingAc.class);
        click(profile, R.id.Button_region);
        Activity select = follow();
        assertEquals("深圳市", text(select, R.id.TextView_currCity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前位置为 广东省-广州市,要切换到当前位置吗", ((TextView) dialog.findViewById(R.id.TextView_notice)).getText().toString());
        // Confirming switches the chosen city to the located one.
        dialog.findViewById(R.id.Button_confirm).performClick();
        assertEquals("广州市", text(select, R.id.TextView_currCity));
        click(select, R.id.Button_comfirm);
        assertEquals("广东省#广州市#null", request(UPDATE).params.get("region"));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }
}
