/*
 * Robolectric tests of the notebook screens: sharing to chosen members, to a team and to another
 * team; making a notebook from a book code and renaming, sealing and deleting it; a shared
 * notebook's pages with voice corrections; page thumbnails with bookmarks. Each test prepares
 * server state through api() calls under per-user tokens, signs the app in with login(), then
 * drives activities with click and type and picks up the screen each one opens with next(). The
 * static helpers lay RecyclerViews out by hand so that rows exist, and they query the shelf and a
 * page's voices over the API. Results are checked on screen, in toasts, in the local Room database
 * and in the backend's `server` records.
 */
package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.activity.GroupBookDetailActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.NoteActivity;
import com.qualezo.note.activity.ShareNote2MembersActivity;
import com.qualezo.note.activity.ShareNoteActivity;
import com.qualezo.note.activity.ThumbnailAndMarkActivity;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stub.backend.Book;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotebookTest extends TestBackend {

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays a list out and clicks a row. */
    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out, so it gets a fixed 1000
        // px width and up to 2000 px of height. findViewHolderForAdapterPosition gives null for a
        // row that is not laid out, and a position beyond what fits in 2000 px would fail at the
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays a list out and gives the title and the info of a row. */
    private static String row(RecyclerView list, int position) {
        // Same layout as clickRow. The result joins tv_title and tv_info with one space, e.g.
        // "数学练习 使用中" for a newly made notebook that is in use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_title)).getText() + " " + ((TextView) item.findViewById(R.id.tv_info)).getText();
    }

    private static long createTeam(String token, String name) {
        // The new team's id is read from the "id" field of the object the create call answers
        // with.
        return api(token, GlobalUrl.API_CREATE_TEAM, "teamName", name).getAsJsonObject().get("id").getAsLong();
    }

    /**
     * Signs the phone in through the API only and joins it to the team, returning that member's
     * token for later calls made as them.
     */
    private static String join(String phone, long teamId) {
        String token = apiLogin(phone);
        api(token, GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(teamId));
        return token;
    }

    private static long addBook(String token, String editionId) {
        // The add-book answer is the new book id itself, not an object. Name and material code are
        // sent empty, and the edition decides the default title, e.g. "A5 方格笔记本" for E101.
        return api(token, GlobalUrl.API_ADD_BOOK, "editionId", editionId, "bookName", "", "materialCode", "").getAsLong();
    }

    /** The notebooks on the shelf of the token's user, as the server lists them. */
    private static JsonArray shelf(String token) {
        return api(token, GlobalUrl.API_CLOUD_BOOK).getAsJsonObject().getAsJsonArray("bookCollection");
    }

    private static boolean onShelf(String token, long bookId) {
        // A linear scan over the listed books, comparing bookId. An empty shelf gives false.
        for (JsonElement book : shelf(token)) {
            if (book.getAsJsonObject().get("bookId").getAsLong() == bookId) {
                return true;
            }
        }
        return false;
    }

    /** Writes a stroke on a page of the notebook through the API. */
    private static void writePage(String token, long bookId, String pageId) {
        // The stroke is a single DrawDot, sent as a one-element list under "text". The page id,
        // e.g. "101.3", is passed as given.
        DrawDot dot = new DrawDot(0, 0, 0, 101, 1, 0, 10, 10, 0, 0, 500, 0, 1, "#000000", 0, false);
        api(token, GlobalUrl.API_UPLOAD_DOT, "bookId", String.valueOf(bookId), "pageId", pageId, "text", Collections.singletonList(dot));
    }

    /** The main screen once the team list is there, with the team in use kept. */
    private static MainActivity main(int teams) {
        // The team list holds one row more than the teams the user created or joined: a fresh user
        // gets 1, and one who made or joined one team gets 2. Awaiting that count means the team
        // in use has been loaded before the test goes on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_team);
        await(teams + " teams", () -> list.getAdapter().getItemCount() == teams);
        return main;
    }

    @Test
    public void shareANotebookToChosenMembersToTheTeamAndToAnotherTeam() {
        String phone = newPhone();
        login(phone);
        String me = UserManager.getToken();
        long teamId = createTeam(me, "语文组");
        String memberPhone = newPhone();
        String member = join(memberPhone, teamId);
        String other = join(newPhone(), teamId);
        long bookId = addBook(me, "E101");
        // Makes the new team the one in use (teamType 1), which is why the share screen later
        // names "语文组" as its target.
        api(me, GlobalUrl.API_CHANGE_ACTIVE, "id", teamId, "teamType", 1);
        MainActivity main = main(2);
        click(main, R.id.btn_note);
        NoteActivity note = next(main, NoteActivity.class);
        RecyclerView books = note.findViewById(R.id.rv_book);
        await("notebook", () -> books.getAdapter().getItemCount() == 1);
        // With no row chosen, the share button must refuse with a toast and open nothing, so the
        // toast can be read right away.
        click(note, R.id.btn_share);
        assertEquals("请选择笔记本", ShadowToast.getTextOfLatestToast());
        clickRow(books, 0);
        click(note, R.id.btn_share);
        ShareNoteActivity share = next(note, ShareNoteActivity.class);
        assertEquals("分享「A5 方格笔记本」到 「语文组」", text(share, R.id.tv_share_book));
        click(share, R.id.btn_share_members);
        ShareNote2MembersActivity members = next(share, ShareNote2MembersActivity.class);
        RecyclerView list = members.findViewById(R.id.rv_member);
        // The team has three people, but the member list shows two. Row 0 is the first joiner, as
        // the userIds assertion below shows.
        await("members", () -> list.getAdapter().getItemCount() == 2);
        // Confirming with nobody ticked must keep the screen open and toast a request to choose
        // members.
        click(members, R.id.btn_confirm_share);
        awaitToast("请选择分享的成员");
        clickRow(list, 0);
        click(members, R.id.btn_confirm_share);
        await("shared", members::isFinishing);
        Book book = server.book(bookId);
        // A share to chosen members is stored under the team id with only their user ids. That is
        // why `member` sees the book on the shelf and `other` does not.
        assertEquals(Collections.singleton(server.user(memberPhone).id), book.shares.get(teamId).userIds);
        assertTrue(onShelf(member, bookId));
        assertTrue(!onShelf(other, bookId));

        // Sharing to the whole team puts the book on every member's shelf, including `other`'s.
        click(share, R.id.btn_share_group);
        awaitToast("已分享到团队");
        assertTrue(onShelf(other, bookId));
        // Closing the share removes the book from the members' shelves. A second close on a book
        // no longer shared must answer with its own toast instead of failing.
        click(share, R.id.btn_close_share);
        awaitToast("已取消分享");
        assertTrue(!onShelf(member, bookId));
        click(share, R.id.btn_close_share);
        awaitToast("该笔记本未分享到该团队");

        // The second team is made after the share screen opened, so the picker must load the list
        // again: it shows 3 rows, and row 2 is the new team. Picking it both shares the book there
        // and makes it the team in use.
        long second = createTeam(me, "数学组");
        click(share, R.id.btn_share_other_team);
        MainActivity pick = next(share, MainActivity.class);
        RecyclerView teams = pick.findViewById(R.id.rv_team);
        await("3 teams", () -> teams.getAdapter().getItemCount() == 3);
        clickRow(teams, 2);
        await("shared to the other team", () -> server.book(bookId).shares.containsKey(second));
        await("team in use", () -> UserManager.getCurrentGroupId().equals(String.valueOf(second)));
    }

    @Test
    public void shelfCreatesANotebookFromABookCodeThenRenamesSealsAndDeletesIt() {
        login(newPhone());
        MainActivity main = main(1);
        click(main, R.id.btn_note);
        NoteActivity shelf = next(main, NoteActivity.class);
        // A new user starts with an empty shelf, and the tip tells them to scan a notebook's QR
        // code.
        await("empty shelf", () -> text(shelf, R.id.tv_book_tips).equals("还没有笔记本，扫描笔记本上的二维码新建"));
        // The book library is stored locally as two entries. The lookup by those two numbers must
        // give edition E202, which the codes below use.
        await("library kept", () -> AppDatabase.getInstance().bookLibraryDao().getAllBookLibrary().size() == 2);
        assertEquals("E202", AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(203, 5).sBookId);
        // A code of type "group" typed into the field must be refused at once with the "not a
        // notebook code" toast.
        type(shelf, R.id.et_qr_code, "{\"codeType\":\"group\",\"code\":\"E202\"}");
        click(shelf, R.id.btn_create);
        assertEquals("不是笔记本的二维码", ShadowToast.getTextOfLatestToast());

        QRBean code = GsonUtil.fromJson("{\"codeType\":\"book\",\"code\":\"E202\",\"editionId\":\"E202\",\"materialsName\":\"数学练习\",\"classifyType\":\"math\"}", QRBean.class);
        // A scanned book code goes through MainActivity, which starts NoteActivity in turn, so two
        // next() calls are needed to reach the shelf.
        MainActivity.startActivity(shelf, code);
        MainActivity scanned = next(shelf, MainActivity.class);
        NoteActivity note = next(scanned, NoteActivity.class);
        RecyclerView list = note.findViewById(R.id.rv_book);
        awaitToast("笔记本已创建");
        await("one notebook", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("数学练习 使用中", row(list, 0));
        long bookId = shelf(UserManager.getToken()).get(0).getAsJsonObject().get("bookId").getAsLong();
        // The server's materialCode comes from the code's classifyType: "math" in the JSON above
        // gives "math" here.
        assertEquals("math", server.book(bookId).materialCode);
        clickRow(list, 0);
        click(note, R.id.btn_material);
        await("materials", () -> text(note, R.id.tv_material).equals("第一单元 讲解\n第二单元 讲解"));

        // Renaming with the name field still empty must be refused with a toast.
        click(note, R.id.btn_rename);
        awaitToast("笔记本名称不能为空");
        type(note, R.id.et_book_name, "期中复习");
        click(note, R.id.btn_rename);
        awaitToast("已重命名");
        await("renamed", () -> row(list, 0).equals("期中复习 使用中"));
        // The rename must reach the local database too, not just the list, since the offline shelf
        // below is read from there.
        assertEquals("期中复习", AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(String.valueOf(bookId)).bookName);
        click(note, R.id.btn_seal);
        awaitToast("已封存");
        await("sealed", () -> row(list, 0).equals("期中复习 已封存"));
        // Sealing an already sealed notebook must be refused with its own toast.
        click(note, R.id.btn_seal);
        awaitToast("该笔记本已封存");

        // BASE_URL is a mutable static, so it is swapped for a loopback address and restored in
        // finally, where later steps and tests need the backend again. The fresh screen must then
        // show the sealed name and the materials saved on earlier visits.
        String online = GlobalUrl.BASE_URL;
        GlobalUrl.BASE_URL = "http://127.0.0.1:9";
        try {
            NoteActivity offline = Robolectric.buildActivity(NoteActivity.class).setup().get();
            RecyclerView cached = offline.findViewById(R.id.rv_book);
            await("cached shelf", () -> cached.getAdapter().getItemCount() == 1 && row(cached, 0).equals("期中复习 已封存"));
            clickRow(cached, 0);
            click(offline, R.id.btn_material);
            await("cached materials", () -> text(offline, R.id.tv_material).equals("第一单元 讲解\n第二单元 讲解"));
        } finally {
            GlobalUrl.BASE_URL = online;
        }

        click(note, R.id.btn_delete);
        awaitToast("已删除");
        await("empty again", () -> list.getAdapter().getItemCount() == 0);
        // Deleting removes the notebook from the server and from the local table alike.
        assertNull(server.book(bookId));
        assertNull(AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(String.valueOf(bookId)));
    }

    @Test
    public void aNotebookCreatedAsTheShelfClosesIsStillMade() {
        login(newPhone());
        ActivityController<NoteActivity> shelf = Robolectric.buildActivity(NoteActivity.class).setup();
        type(shelf.get(), R.id.et_qr_code, "{\"codeType\":\"book\",\"code\":\"E202\",\"editionId\":\"E202\",\"materialsName\":\"数学练习\"}");
        // The shelf is closed before the create request is answered. The server must still have
        // made the notebook, so the shelf holds exactly one.
        GroupTest.closeBeforeTheAnswer(shelf, R.id.btn_create);
        assertEquals(1, shelf(UserManager.getToken()).size());
    }

    @Test
    public void aMemberSeesTheSharedPagesAndRecordsPlaysAndDeletesAVoiceCorrection() throws Exception {
        String ownerPhone = newPhone();
        String owner = apiLogin(ownerPhone);
        long teamId = createTeam(owner, "历史组");
        long bookId = addBook(owner, "E101");
        writePage(owner, bookId, "101.3");
        String phone = newPhone();
        login(phone);
        api(UserManager.getToken(), GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(teamId));
        // Sharing is done by the owner through the API, with the book id in the path. The app's
        // user therefore sees a notebook that is not theirs.
        api(owner, GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + bookId, "groupId", String.valueOf(teamId), "shareType", 1);

        MainActivity main = main(2);
        click(main, R.id.btn_note);
        NoteActivity note = next(main, NoteActivity.class);
        RecyclerView books = note.findViewById(R.id.rv_book);
        await("shared notebook", () -> books.getAdapter().getItemCount() == 1);
        // A notebook shared by someone else shows " · 来自 " and the owner's name after its state.
        assertEquals("A5 方格笔记本 使用中 · 来自 " + server.user(ownerPhone).name, row(books, 0));
        clickRow(books, 0);
        click(note, R.id.btn_share);
        // Sharing a notebook the user does not own must be refused, and no share screen opens.
        assertEquals("只能分享自己的笔记本", ShadowToast.getTextOfLatestToast());
        click(note, R.id.btn_pages);
        GroupBookDetailActivity detail = next(note, GroupBookDetailActivity.class);
        RecyclerView pages = detail.findViewById(R.id.rv_page);
        await("pages", () -> pages.getAdapter().getItemCount() == 1);
        // Page id "101.3" is listed as page 3, with no correction yet.
        assertEquals("第 3 页 未批改", row(pages, 0));
        clickRow(pages, 0);
        // Recording with no file chosen must toast "record first" and upload nothing.
        click(detail, R.id.btn_record);
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());

        // The temp file starts with the "#!AMR\n" header followed by three bytes. Its path, typed
        // into et_voice_file, is what the record button uploads.
        File recorded = File.createTempFile("voice", ".amr");
        Files.write(recorded.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        type(detail, R.id.et_voice_file, recorded.getPath());
        click(detail, R.id.btn_record);
        awaitToast("语音批改已上传");
        String me = server.user(phone).name;
        assertEquals(me + " 的语音批改", text(detail, R.id.tv_voice));
        // After the upload both the voice text and the page's row change, the row now counting one
        // voice correction.
        assertEquals("第 3 页 1 条语音批改", row(pages, 0));
        long friendId = server.user(ownerPhone).id;
        // The voice is looked up as the current user, with the owner as friendId. The bytes
        // downloaded from its URL must equal the uploaded file exactly.
        String url = voiceUrl(friendId, teamId, bookId);
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(recorded.toPath()), file.body().bytes());
        }
        // ShadowMediaPlayer only plays data sources it has media info for: here 1000 ms long with
        // no preparation delay, without which playback of that URL would end in an error.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(detail, R.id.btn_play);
        assertEquals("正在播放 " + me + " 的语音批改", text(detail, R.id.tv_voice));

        click(detail, R.id.btn_delete_voice);
        awaitToast("语音批改已删除");
        assertEquals("暂无语音批改", text(detail, R.id.tv_voice));
        // Once deleted, the server no longer lists the voice, so voiceUrl falls back to "".
        assertEquals("", voiceUrl(friendId, teamId, bookId));
    }

    /** The file of the latest voice correction on the first page of a notebook shared with me, "" when none. */
    private static String voiceUrl(long friendId, long teamId, long bookId) {
        // get(0) takes the first page of the details, so a notebook with no pages would throw
        // here. The last item of voiceCorrection is taken as the latest.
        JsonArray voices = api(UserManager.getToken(), GlobalUrl.API_GET_GROUP_BOOK_DETAILS, "friendId", friendId, "groupId", teamId,
                "bookId", bookId, "type", 5).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("voiceCorrection");
        return voices.size() == 0 ? "" : voices.get(voices.size() - 1).getAsJsonObject().get("fileUrl").getAsString();
    }

    @Test
    public void pagesShowByDayWithTheirBookmarksOpenInTheWritingScreenAndAreDeleted() {
        login(newPhone());
        String me = UserManager.getToken();
        long bookId = addBook(me, "E101");
        // Two pages and a bookmark on 101.5 are made before the app opens, so the list and the
        // bookmark text come from the server on first load.
        writePage(me, bookId, "101.2");
        writePage(me, bookId, "101.5");
        api(me, GlobalUrl.API_SAVE_BOOK_MARK, "pageId", "101.5");

        MainActivity main = main(1);
        click(main, R.id.btn_note);
        NoteActivity note = next(main, NoteActivity.class);
        RecyclerView books = note.findViewById(R.id.rv_book);
        await("notebook", () -> books.getAdapter().getItemCount() == 1);
        clickRow(books, 0);
        click(note, R.id.btn_pages);
        ThumbnailAndMarkActivity pages = next(note, ThumbnailAndMarkActivity.class);
        RecyclerView list = pages.findViewById(R.id.rv_thumbnail);
        await("pages", () -> list.getAdapter().getItemCount() == 2);
        await("bookmarks", () -> text(pages, R.id.tv_mark).equals("书签：第 101.5 页"));
        // Pages are grouped by the day they were written, and both were written now, so row 0 must
        // carry today's date as yyyy-MM-dd.
        assertTrue(row(list, 0).startsWith("第 101.2 页 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        click(pages, R.id.btn_open_page);
        assertEquals("请选择笔记页", ShadowToast.getTextOfLatestToast());
        clickRow(list, 0);
        click(pages, R.id.btn_open_page);
        // awaitStarted returns the intent for DrawActivity, whose string extras must name the book
        // and the chosen page.
        Intent draw = awaitStarted(pages, DrawActivity.class);
        assertEquals(String.valueOf(bookId), draw.getStringExtra("bookId"));
        assertEquals("101.2", draw.getStringExtra("pageId"));

        String online = GlobalUrl.BASE_URL;
        GlobalUrl.BASE_URL = "http://127.0.0.1:9";
        try {
            // The copy opened while BASE_URL points nowhere must show both pages and the bookmark
            // from what the first screen stored.
            ThumbnailAndMarkActivity.startActivity(pages, String.valueOf(bookId));
            ThumbnailAndMarkActivity offline = next(pages, ThumbnailAndMarkActivity.class);
            await("cached pages", () -> ((RecyclerView) offline.findViewById(R.id.rv_thumbnail)).getAdapter().getItemCount() == 2);
            await("cached bookmarks", () -> text(offline, R.id.tv_mark).equals("书签：第 101.5 页"));
        } finally {
            GlobalUrl.BASE_URL = online;
        }
        // The original screen is used again. Row 0 is still chosen from before, and with row 1
        // added both pages are deleted, so the list and the bookmarks end up empty.
        clickRow(list, 1);
        click(pages, R.id.btn_delete_pages);
        awaitToast("已删除所选页");
        await("no pages", () -> list.getAdapter().getItemCount() == 0);
        await("no bookmarks", () -> text(pages, R.id.tv_mark).equals("没有书签"));
    }
}
