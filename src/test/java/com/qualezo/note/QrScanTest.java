/*
 * Robolectric tests of the main screen's scan action, fed pictures as if chosen from the gallery.
 * scan() writes a bitmap to a PNG, clicks the scan button and hands the file back as the activity
 * result; the QRBean overload first draws the code's JSON as a QR image. One test checks what each
 * code type leads to: a person opens the add-person page, a book asks to open it, a team asks to
 * join and then joins on the server. The other checks the toasts for a picture with no code and
 * for a code that is not the app's JSON.
 */
package com.qualezo.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.fz.fzst.R;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.QRCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest extends TestBackend {

    /** Picks the picture through the main screen's scan action, as the gallery would hand it back. */
    private static void scan(MainActivity main, Bitmap picture) {
        try {
            File file = File.createTempFile("scan", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Old toasts are cleared so that the awaited toast can only come from this scan.
            ShadowToast.reset();
            main.findViewById(R.id.btn_scan).performClick();
            shadowOf(main).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            // Wrapping the IOException keeps both scan overloads free of checked exceptions in the
            // tests.
            throw new IllegalStateException(e);
        }
    }

    private static void scan(MainActivity main, QRBean code) {
        scan(main, QRCodeUtil.createQRCode(GsonUtil.toJson(code), 300));
    }

    private static Dialog awaitDialog(int viewId) {
        // Dialogs are told apart by a view only one of them has: btn_open for the book prompt,
        // tv_tips for the join prompt. An older dialog therefore cannot satisfy the wait.
        await("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scannedPersonBookAndTeamEachDoTheirJob() {
        String owner = apiLogin(newPhone());
        long teamId = api(owner, GlobalUrl.API_CREATE_TEAM, "teamName", "扫码团队", "industry", "教育", "teamSize", "10").getAsJsonObject().get("id").getAsLong();
        // The team code the join prompt resolves is made by the team's owner through the API,
        // before the scanning user signs in.
        String teamCode = api(owner, GlobalUrl.API_CREATE_TEAM_CODE, "groupId", String.valueOf(teamId)).getAsJsonObject().get("teamCode").getAsString();
        String phone = newPhone();
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        scan(main, new QRBean(QRBean.TYPE_PERSON, "1001"));
        Intent person = awaitStarted(main, PersonalPageActivity.class);
        assertEquals("1001", person.getStringExtra("userId"));
        assertEquals(PersonalPageActivity.TYPE_ADD, person.getStringExtra("type"));

        QRBean book = new QRBean(QRBean.TYPE_BOOK, "B-20");
        book.setMaterialsName("数学练习册");
        scan(main, book);
        Dialog prompt = awaitDialog(R.id.btn_open);
        assertEquals("识别到笔记本：数学练习册", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.btn_open).performClick();
        Intent opened = awaitStarted(main, MainActivity.class);
        // Opening the book restarts MainActivity with the code as JSON in the "qrBean" extra, and
        // its code must survive the round trip.
        assertEquals("B-20", GsonUtil.fromJson(opened.getStringExtra("qrBean"), QRBean.class).getCode());

        scan(main, new QRBean(QRBean.TYPE_GROUP, teamCode));
        Dialog join = awaitDialog(R.id.tv_tips);
        assertEquals("是否申请加入\"扫码团队\"团队", ((TextView) join.findViewById(R.id.tv_tips)).getText().toString());
        join.findViewById(R.id.btn_confirm).performClick();
        awaitToast("加入团队成功");
        assertTrue(server.team("扫码团队").members.containsKey(server.user(phone).id));
    }

    @Test
    public void pictureWithoutACodeOrWithAForeignOneIsRefused() {
        login(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan(main, blank);
        awaitToast("图片中没有二维码");
        // A valid QR whose text is a URL rather than a QRBean JSON is decoded but refused as an
        // unknown code.
        scan(main, QRCodeUtil.createQRCode("https://example.com/not-ours", 300));
        awaitToast("无法识别的二维码");
    }
}
