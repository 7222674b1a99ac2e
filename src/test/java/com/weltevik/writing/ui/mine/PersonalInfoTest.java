/*
 * Walks from the "me" tab into the personal-info screen, changes the nickname and then the avatar,
 * and checks each change on the server's account. The nickname goes through an edit dialog and
 * must then show on both the info screen and the "me" tab. The avatar goes through the album
 * picker: the test captures the picker's intent and answers it itself with a small PNG written to
 * the cache folder. The upload is confirmed by the account's new head path and by the upload
 * request the server recorded.
 */
package com.weltevik.writing.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void personalInfoEditsReachTheServerAndTheMeTab() throws Exception {
        Activity main = MeTab.open();
        assertEquals("读者甲", ((TextView) Screens.view(main, R.id.tv_mine_name)).getText().toString());

        Activity info = MeTab.tap(main, R.id.ll_mine_user);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        // Opens the nickname dialog, whose text field and left button the next two steps use.
        MeTab.click(Screens.view(info, R.id.ll_info_nickname));
        ((EditText) MeTab.dialogView(R.id.et_dialog_message)).setText("读者乙");
        MeTab.click(MeTab.dialogView(R.id.tv_button_left));

        MeTab.untilText(info, R.id.tv_info_nickname, "读者乙");
        assertEquals("读者乙", me.nickname);
        // The "me" tab, still alive behind the info screen, must pick up the new nickname too.
        MeTab.untilText(main, R.id.tv_mine_name, "读者乙");

        // the avatar: the picker's answer is uploaded, then saved as the head
        MeTab.click(Screens.view(info, R.id.ll_info_avatar));
        MeTab.click(MeTab.dialogView(R.id.tv_select_from_album));
        // The picker's intent is kept so the result below is delivered as the answer to that
        // request.
        Intent picker = Screens.nextStarted();
        File png = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 20 by 20 PNG is written so the upload has a decodable file to send.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(png.getAbsolutePath(), "face.png"));
        // The picked images travel under the "result" extra as a list of Image.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        MeTab.until("the new head", () -> me.head != null);
        // The saved head is a server file path of the form the assertion checks.
        assertTrue(me.head, me.head.contains("files/img-"));
        assertTrue(server.receivedPaths().contains("upload/image"));
    }
}
