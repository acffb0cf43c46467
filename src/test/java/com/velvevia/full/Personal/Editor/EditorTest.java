/*
 * Drives the profile editor opened from the settings screen and checks the updateFields request
 * that each child page sends. A child screen is found through the intent the editor started and
 * launched by open. finishInto then delivers the child's result back to the editor, mirroring the
 * system's startActivityForResult round trip. So open must follow the click, and finishInto must
 * come only once the child is finishing. The avatar path hands CropHelper a temporary image and
 * answers the gallery and crop intents by hand, and the After hook clears that image.
 */
package com.velvevia.full.Personal.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lk.photogetter.CropHelper;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.CitySelect.CitySelectAc;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.R;
import com.velvevia.full.Setting.Home.SettingAc;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

/** Editing my profile (avatar, region, nickname, sex, ball age), from the settings screen's "edit profile". */
public class EditorTest extends AppTest {

    @After
    public void noImage() {
        // setImage is a static call on CropHelper, so the image one test set would otherwise still
        // be there for the next test.
        CropHelper.setImage(null);
    }

    /**
     * Signs in, opens settings and follows the edit-profile click to the editor screen it starts.
     */
    private PersonalInfoSettingAc editor() throws Exception {
        signIn();
        SettingAc setting = start(SettingAc.class);
        click(setting, R.id.layout_edit_personcenter);
        return (PersonalInfoSettingAc) follow();
    }

    /** Opens the screen the parent started; started[0] gets the intent it was started with. */
    private Activity open(Intent[] started) throws Exception {
        // Stores the intent so that finishInto can hand the result back against the same request.
        started[0] = nextStarted();
        // Starts the child class named in the intent, passing that same intent, so the child sees
        // the extras the editor put into it.
        return start(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
    }

    /** Hands the finished child's result back to the parent, as the system does. */
    private void finishInto(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        // Passes the child's result code and data to the parent, as if the parent's
        // startActivityForResult had returned.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent handle the result, and run any request it starts, before the caller
        // asserts.
        settle();
    }

    @Test
    public void avatarFromAlbumIsUploadedAndRegionIsSaved() throws Exception {
        PersonalInfoSettingAc editor = editor();
        assertEquals("深圳市", text(editor, R.id.TextView_region));
        File picture = File.createTempFile("avatar", ".png");
        // The test only checks that a file is sent, not its contents, so four arbitrary bytes are
        // enough.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        // Sets the file that CropHelper is given for the crop step answered below.
        CropHelper.setImage(picture);

        click(editor, R.id.Button_avatar);
        // The avatar button opens a dialog, and its album button fires a GET_CONTENT intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_album).performClick();
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries no data intent, and the flow still continues to the upload.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload completes asynchronously, so the test polls until the result toast appears.
        waitFor(() -> lastToast() != null);
        Backend.Req upload = request("/api/v1.0/customers/uploadMyImg");
        assertEquals("POST", upload.method);
        // The params map is the failure message, so a failed check shows what was actually sent.
        assertTrue(upload.params.toString(), upload.params.get("fileData").startsWith("file:"));
        assertEquals("修改成功", lastToast());

        Intent[] started = new Intent[1];
        click(editor, R.id.Button_region);
        // Region picking goes through CitySelectAc, where the province row and then the city row
        // are tapped.
        CitySelectAc city = (CitySelectAc) open(started);
        clickRow(city.findViewById(R.id.RecyclerView), "广东省");
        clickRow(city.findViewById(R.id.RecyclerView), "广州市");
        click(city, R.id.Button_comfirm);
        // The city screen is not finished at once after confirm, so the test waits before handing
        // its result back.
        waitFor(city::isFinishing);
        finishInto(editor, started[0], city);
        Backend.Req update = request("/api/v1.0/customers/updateFields");
        // Region is sent as three #-joined parts. With no district picked, the third part is the
        // text null: "广东省#广州市#null".
        assertEquals("广东省#广州市#null", update.params.get("region"));
        // The update also carries the unchanged nickname and the user id.
        assertEquals("示例用户", update.params.get("nickName"));
        assertEquals("1", update.params.get("id"));
    }

    @Test
    public void nicknameSexAndBallAgeAreSavedAndShown() throws Exception {
        PersonalInfoSettingAc editor = editor();
        Intent[] started = new Intent[1];
        // The answer for me is changed before editing, so any later fetch of me returns the new
        // nickname.
        Backend.answer("/api/v1.0/customers/me", 200, sample("api/v1.0/customers/me.json").replace("示例用户", "小王"));

        click(editor, R.id.Button_nickname);
        Activity nick = open(started);
        // The nickname page opens with the current value already filled in.
        assertEquals("示例用户", text(nick, R.id.EditText));
        // The value is trimmed before it is sent, so 小王 arrives without the spaces.
        type(nick, R.id.EditText, "  小王 ");
        click(nick, R.id.Button_finish);
        waitFor(nick::isFinishing);
        assertEquals("小王", request("/api/v1.0/customers/updateFields").params.get("nickName"));
        finishInto(editor, started[0], nick);
        // The editor shows the new nickname once the result has been handed back.
        assertEquals("小王", text(editor, R.id.TextView_nickname));

        click(editor, R.id.Button_sex);
        Activity sex = open(started);
        // The sample user starts as male; choosing female is sent as sex "0".
        assertTrue(((RadioButton) sex.findViewById(R.id.RadioButton_male)).isChecked());
        ((RadioButton) sex.findViewById(R.id.RadioButton_female)).setChecked(true);
        click(sex, R.id.Button_finish);
        assertEquals("0", request("/api/v1.0/customers/updateFields").params.get("sex"));
        finishInto(editor, started[0], sex);

        click(editor, R.id.Button_sportage);
        Activity age = open(started);
        type(age, R.id.EditText, "12");
        click(age, R.id.Button_finish);
        assertEquals("12", request("/api/v1.0/customers/updateFields").params.get("ballAge"));
        // The ball age goes back to the editor as a Byte extra named sportage.
        assertEquals(Byte.valueOf((byte) 12), shadowOf(age).getResultIntent().getSerializableExtra("sportage"));
        finishInto(editor, started[0], age);
        assertEquals("GET", request("/api/v1.0/customers/me").method);
    }

    @Test
    public void ballAgeIsClampedAndAFailedSaveKeepsTheScreen() throws Exception {
        PersonalInfoSettingAc editor = editor();
        click(editor, R.id.Button_sportage);
        Activity age = open(new Intent[1]);
        type(age, R.id.EditText, "150");
        // Typing 150 is clamped in the field itself to 100, before anything is sent.
        assertEquals("100", text(age, R.id.EditText));
        // An emptied field is sent as ballAge "0".
        type(age, R.id.EditText, "");
        // Queued before the click so that this save receives the refusal.
        Backend.answer("/api/v1.0/customers/updateFields", 200, "{\"success\":false,\"msg\":\"球龄不合理\"}");
        click(age, R.id.Button_finish);
        waitFor(() -> lastToast() != null);
        assertEquals("0", request("/api/v1.0/customers/updateFields").params.get("ballAge"));
        assertEquals("球龄不合理", lastToast());
        // A refused save shows the msg and keeps the page open.
        assertFalse(age.isFinishing());

        click(editor, R.id.Button_nickname);
        Activity nick = open(new Intent[1]);
        type(nick, R.id.EditText, "   ");
        click(nick, R.id.Button_finish);
        // A blank nickname is still posted, trimmed to the empty string, and the page does not
        // close.
        assertEquals("", request("/api/v1.0/customers/updateFields").params.get("nickName"));
        assertFalse(nick.isFinishing());
    }

    /** Taps the row of the city list that shows the name. */
    private void clickRow(View list, String name) {
        RecyclerView rv = (RecyclerView) list;
        // Only attached children are searched, so the row being looked for must already be laid
        // out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), name)) {
                rv.getChildAt(i).performClick();
                // Settles so the list can update before the next tap.
                settle();
                return;
            }
        }
        // Fails the test when no attached row shows the name.
        throw new AssertionError("no row " + name);
    }

    /**
     * Walks the view tree depth first and matches a TextView whose whole text equals the name.
     */
    private static boolean hasText(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), name)) return true;
            }
        }
        return false;
    }
}
