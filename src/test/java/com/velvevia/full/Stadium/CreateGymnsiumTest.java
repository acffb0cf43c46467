/*
 * Checks the add-stadium screen reached from the stadium tab. The fake location fills the address,
 * and the form is posted to stadium/save with the location's parts. An empty field or a refusing
 * server keeps the screen open with a toast.
 */
package com.velvevia.full.Stadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Detail.Add.CreateGymnsiumAc;
import com.velvevia.full.Stadium.Model.Gymnsium;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;


import backend.Backend;

/** Add a stadium picked on the map, from the stadium tab's title-right button. */
public class CreateGymnsiumTest extends AppTest {

    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    /**
     * The fake location is read from this property as latitude, longitude, province, city and
     * district, in that order, which the save parameters below mirror. The After method clears it
     * so later tests run without it.
     */
    @Before
    public void location() {
        System.setProperty("amap.location", "22.5333,113.9304,广东省,深圳市,南山区");
    }

    private Activity createScreen() throws Exception {
        signIn();
        Activity main = start(MainAc.class);
        click(main, R.id.RadioButton_gymnasium);
        click(main, R.id.Button_titlebar_right);
        return follow();
    }

    @Test
    public void pickOnMapAndSubmit() throws Exception {
        Activity ac = createScreen();
        assertTrue(ac instanceof CreateGymnsiumAc);
        // The located point is reverse-geocoded into the address field.
        assertEquals("深圳市南山区", text(ac, R.id.EditText_address));
        type(ac, R.id.EditText_name, "新羽毛球馆");
        type(ac, R.id.EditText_phone, "0755-1234");
        type(ac, R.id.EditText_address, "深圳市南山区1号");
        click(ac, R.id.Button_submit);

        Backend.Req save = request("/api/v1.0/stadium/save");
        assertEquals("新羽毛球馆", save.params.get("name"));
        // Coordinates and region parts are sent from the location, not from the typed address.
        assertEquals("22.5333", save.params.get("lat"));
        assertEquals("113.9304", save.params.get("lon"));
        assertEquals("广东省", save.params.get("province"));
        assertEquals("深圳市", save.params.get("city"));
        assertEquals("南山区", save.params.get("district"));
        assertEquals("0755-1234", save.params.get("tel"));
        // The typed detailed address goes out as note.
        assertEquals("深圳市南山区1号", save.params.get("note"));
        assertEquals("提交成功", lastToast());
        assertTrue(ac.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
        // The new stadium comes back to the caller with RESULT_OK as a serializable extra under
        // gymnasium.
        Gymnsium made = (Gymnsium) shadowOf(ac).getResultIntent().getSerializableExtra("gymnasium");
        assertEquals("新羽毛球馆", made.getName());
    }

    @Test
    public void emptyFieldsAndServerRefusal() throws Exception {
        Activity ac = createScreen();
        // The address starts filled from geocoding, so it is emptied to reach the empty-field
        // checks. Fields are checked name, phone, then address, and each click toasts only the
        // first one missing.
        type(ac, R.id.EditText_address, "");
        click(ac, R.id.Button_submit);
        assertEquals("请输入球馆名称", lastToast());
        type(ac, R.id.EditText_name, "新羽毛球馆");
        click(ac, R.id.Button_submit);
        assertEquals("请输入球馆联系电话", lastToast());
        type(ac, R.id.EditText_phone, "0755-1234");
        click(ac, R.id.Button_submit);
        assertEquals("请输入球馆详细地址", lastToast());
        // No save request goes out while any field is empty.
        assertNull(request("/api/v1.0/stadium/save"));

        Backend.answer("/api/v1.0/stadium/save", 200, "{\"success\":false,\"msg\":\"球馆已存在\"}");
        type(ac, R.id.EditText_address, "深圳市南山区1号");
        click(ac, R.id.Button_submit);
        // A success false reply shows its msg after the failure prefix, and the screen stays open.
        assertEquals("提交失败！球馆已存在", lastToast());
        assertTrue(!ac.isFinishing());
    }
}
