/*
 * Tests the match photo album opened from the detail's album button: browsing albums, opening the
 * image pager, deleting an album as host, hiding the add and manage buttons from others, and
 * uploading a picture through AddPhotoBookAc. album() sets the canned album list before the button
 * is clicked, so every test starts from the two albums in ALBUM. The upload test gives CropHelper
 * a local file, so a gallery result returned with an empty intent still yields that picture.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lk.photogetter.CropHelper;
import com.velvevia.full.Game.Detail.PhotoBook.AddPhotoBookAc;
import com.velvevia.full.Game.Detail.PhotoBook.ImagePagerActivity;
import com.velvevia.full.Game.Detail.PhotoBook.MatchPhotoBookAc;
import com.velvevia.full.R;

import org.junit.After;
import org.junit.Test;

import java.io.File;

import backend.Backend;

/** Browse and delete match photos, upload photos: from the match detail's album button. */
public class PhotoTest extends MatchDetailTestBase {

    private static final String PHOTO = "http://app.example:8080/game/viewLogo/logo1.png";
    /**
     * The first album has two photos and the second has one, so row 0's second photo opens the
     * pager at index 1, and deleting row 1 sends id 82.
     */
    private static final String ALBUM = "[{\"id\":81,\"title\":\"决赛\",\"photoUrls\":[\"" + PHOTO + "\",\"" + PHOTO + "?2\"]},"
            + "{\"id\":82,\"title\":\"颁奖\",\"photoUrls\":[\"" + PHOTO + "?3\"]}]";

    @After
    public void noPicture() {
        // Clears the image after each test so no picture carries over to the next one.
        CropHelper.setImage(null);
    }

    private Activity album(boolean create) throws Exception {
        Backend.answer("/api/v1.0/gamePictureShare/findByGameId", 200, ALBUM);
        Activity detail = detail("state", 7, "meCreateFlag", create);
        click(detail, R.id.Button_album);
        Activity album = follow();
        assertTrue(album instanceof MatchPhotoBookAc);
        assertEquals("1", request("/gamePictureShare/findByGameId").params.get("gameId"));
        return album;
    }

    private ViewGroup row(Activity album, int position) {
        ListView list = (ListView) album.findViewById(R.id.photo_list);
        // populateItems lays out the rows so getChildAt returns a view for the requested position.
        shadowOf(list).populateItems();
        return (ViewGroup) list.getChildAt(position);
    }

    @Test
    public void hostBrowsesAndDeletesPhotos() throws Exception {
        Activity album = album(true);
        assertTrue(backend.Start.texts(album.getWindow().getDecorView()).contains("颁奖"));
        ((ViewGroup) row(album, 0).findViewById(R.id.Layout_photos)).getChildAt(1).performClick();
        Intent viewer = nextStarted();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{PHOTO, PHOTO + "?2"}, viewer.getStringArrayExtra("image_urls"));
        assertEquals(1, viewer.getIntExtra("image_index", 0));
        Activity pager = start(ImagePagerActivity.class, viewer);
        assertEquals("2/2", text(pager, R.id.TextView_index));

        // The right button opens a menu whose manage entry shows the delete bar and a checkbox on
        // each row.
        click(album, R.id.button_right);
        click(album, R.id.tv_guanli);
        assertTrue(shown(album, R.id.delete_view));
        row(album, 1).findViewById(R.id.CheckBox_select).performClick();
        Backend.answer("/api/v1.0/gamePictureShare/delete", 200, "{\"success\":true}");
        click(album, R.id.delete_view);
        assertEquals("82", request("/gamePictureShare/delete").params.get("id"));
        assertEquals("删除成功", lastToast());
    }

    @Test
    public void visitorCannotAddOrManage() throws Exception {
        Activity album = album(false);
        assertFalse(shown(album, R.id.button_right));
        assertFalse(shown(album, R.id.guanli_view));
    }

    @Test
    public void memberUploadsAPhoto() throws Exception {
        Activity album = album(true);
        click(album, R.id.button_right);
        click(album, R.id.tv_addphoto_right);
        Activity add = follow();
        assertTrue(add instanceof AddPhotoBookAc);

        // A file from the Backend data folder; the upload sends it by file name, which the save
        // params show as file:logo1.png.
        File picture = new File(Backend.data(), "game/viewLogo/logo1.png");
        CropHelper.setImage(picture);
        click(add, R.id.Button_addPhoto);
        // The gallery is started for a result; RESULT_OK with an empty intent is enough, because
        // the picture comes from CropHelper.
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent());
        settle();
        type(add, R.id.EditText_title, "赛后合影");
        Backend.answer("/api/v1.0/gamePictureShare/save", 200, "{\"success\":true}");
        click(add, R.id.Button_submit);
        Backend.Req save = request("/gamePictureShare/save");
        assertEquals("1", save.params.get("gameId"));
        assertEquals("赛后合影", save.params.get("title"));
        assertTrue(save.params.toString(), save.params.toString().contains("file:logo1.png"));
        assertEquals("上传成功", lastToast());
        assertTrue(add.isFinishing());
    }
}
