package com.qualezo.note;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fz.fzst.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.surfaceview.PenView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.room.MyBookPageInfoDao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest extends TestBackend {

    /*
     * Each Robolectric sandbox (one per graphics mode) holds its own TestBackend.server, while
     * app.base.url is one for the JVM: this class points the app at its sandbox's server, and
     * leaves none behind for the next class of its sandbox to find after another has moved the
     * setting.
     */
    @BeforeClass
    public static void pointTheAppAtThisServer() {
        System.setProperty("app.base.url", server.url());
    }

    @AfterClass
    public static void stopThisServer() {
        server.stop();
        server = null;
    }

    /** A stroke of n dots along a line at height y (pen units), 3 units apart from x = 4. */
    private static ArrayList<DrawDot> stroke(int n, int y) {
        ArrayList<DrawDot> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new DrawDot(i, 0, 0, 1, 5, 0, 4 + 3 * i, y, 0, 0, 500, i == 0 ? 0 : i == n - 1 ? 2 : 1, 1, "#000000", 0, false));
        }
        return list;
    }

    /** Uploads a stroke as the logged-in user (one new code id on the page). */
    private static void write(String pageId, ArrayList<DrawDot> dots) {
        api(UserManager.getToken(), GlobalUrl.API_UPLOAD_DOT, "bookId", "7", "pageId", pageId, "text", dots);
    }

    private static String text(DrawActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the page as CreateNoteService does and waits until n dots are drawn. */
    private static DrawActivity open(String pageId, int n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("bookId", "7").putExtra("pageId", pageId).putExtra("startType", 1);
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        await(n + " dots drawn", () -> text(activity, R.id.tv_dot_count).equals("笔迹点数：" + n));
        return activity;
    }

    /** The page's stored pages of strokes as the server gives them, in order. */
    private static List<JsonArray> serverStrokes(String pageId) {
        List<JsonArray> strokes = new ArrayList<>();
        for (int orders = 1; ; orders++) {
            JsonObject data = api(UserManager.getToken(), GlobalUrl.API_GET_BOOK_POINT_CODE, "bookId", "7", "pageId", pageId, "orders", orders).getAsJsonObject();
            if (data.has("text")) {
                strokes.add(data.getAsJsonArray("text"));
            }
            if (!data.get("nextData").getAsBoolean()) {
                return strokes;
            }
        }
    }

    private static JsonObject serverPage(String pageId) {
        for (com.google.gson.JsonElement page : api(UserManager.getToken(), GlobalUrl.API_GET_NOTE_CLOUD_BOOK, "bookId", "7").getAsJsonArray()) {
            if (page.getAsJsonObject().get("pageId").getAsString().equals(pageId)) {
                return page.getAsJsonObject();
            }
        }
        throw new AssertionError("no page " + pageId);
    }

    private static int pixels(DrawActivity activity, int color) {
        Bitmap bitmap = ((PenView) activity.findViewById(R.id.pen_view)).getBitmap();
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) > 0 && (p | 0xFF000000) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void savedStrokesAreDrawnAndASecondOpenFetchesOnlyWhatChanged() {
        login(newPhone());
        write("1.5", stroke(6, 10));
        write("1.5", stroke(4, 20));
        DrawActivity first = open("1.5", 10);
        assertTrue(pixels(first, Color.BLACK) > 0);
        assertEquals("笔记 7 · 第 1.5 页", text(first, R.id.tv_page_title));
        MyBookPageInfoDao dao = AppDatabase.getInstance().myBookPageInfoDao();
        List<MyBookPageInfo> rows = dao.getBookPageInfoWithSBookIdAndPageId("7", "1.5");
        assertEquals(2, rows.size());
        // the cached first stroke turns red: it is drawn from the cache as long as its count matches
        MyBookPageInfo cached = rows.get(0);
        dao.update("7", "1.5", cached.codeId, cached.text.replace("#000000", "#FF0000"));
        write("1.5", stroke(5, 30));
        DrawActivity second = open("1.5", 15);
        assertTrue(pixels(second, Color.RED) > 0);
        assertEquals(3, dao.getBookPageInfoWithSBookIdAndPageId("7", "1.5").size());
    }

    private static void touch(PenView view, int action, DrawDot dot) {
        float x = (float) ((dot.x + dot.fx / 100f) / view.getPAPER_WIDTH() * view.getBG_WIDTH());
        float y = (float) ((dot.y + dot.fy / 100f) / view.getPAPER_HEIGHT() * view.getBG_HEIGHT());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void erasingAndDeletingChangeWhatTheServerAndTheNextOpenGive() {
        login(newPhone());
        ArrayList<DrawDot> dots = stroke(8, 10);
        write("2.1", dots);
        DrawActivity activity = open("2.1", 8);
        click(activity, R.id.btn_eraser);
        PenView pen = activity.findViewById(R.id.pen_view);
        touch(pen, MotionEvent.ACTION_DOWN, dots.get(0));
        touch(pen, MotionEvent.ACTION_MOVE, dots.get(1));
        touch(pen, MotionEvent.ACTION_UP, dots.get(2));
        assertEquals("待保存擦除：3 点", text(activity, R.id.tv_page_state));
        click(activity, R.id.btn_save_erase);
        awaitToast("擦除已保存");
        await("5 dots left", () -> text(activity, R.id.tv_dot_count).equals("笔迹点数：5"));
        JsonArray left = serverStrokes("2.1").get(0);
        assertEquals(5, left.size());
        assertEquals(4 + 3 * 3, left.get(0).getAsJsonObject().get("x").getAsInt());
        open("2.1", 5);

        click(activity, R.id.btn_delete);
        awaitToast("笔迹已删除");
        assertEquals("笔迹点数：0", text(activity, R.id.tv_dot_count));
        assertTrue(serverStrokes("2.1").isEmpty());
        assertTrue(AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId("7", "2.1").isEmpty());
    }

    @Test
    public void bookmarkSealSubmitAndPageImageReachTheServer() {
        login(newPhone());
        write("3.1", stroke(4, 10));
        DrawActivity activity = open("3.1", 4);
        assertEquals("无书签", text(activity, R.id.tv_page_state));
        click(activity, R.id.btn_bookmark);
        awaitToast("已加入书签");
        assertEquals(1, serverPage("3.1").get("isBookmark").getAsInt());
        click(activity, R.id.btn_seal);
        awaitToast("已封页");
        assertEquals("已加书签 · 已封页", text(activity, R.id.tv_page_state));
        assertEquals(1, serverPage("3.1").get("isSubmit").getAsInt());
        click(activity, R.id.btn_save_image);
        awaitToast("图片已保存");
        String icon = serverPage("3.1").get("writeIcon").getAsString();
        assertTrue(icon, icon.startsWith("/icon/"));
        assertEquals("图片：" + icon, text(activity, R.id.tv_page_state));
        click(activity, R.id.btn_submit);
        awaitToast("试卷已提交");
        assertTrue(serverPage("3.1").get("isSubmitResult").getAsBoolean());
        click(activity, R.id.btn_bookmark);
        awaitToast("已取消书签");
        assertEquals(0, serverPage("3.1").get("isBookmark").getAsInt());
    }

    private static ArrayList<DrawDot> dots(int n) {
        ArrayList<DrawDot> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new DrawDot(i, 0, 0, 1, 5, 0, 10 + i, 20, 50, 50, 300, i == 0 ? 0 : i == n - 1 ? 2 : 1, 1, "#000000", 0, false));
        }
        return list;
    }

    @Test
    public void pageCacheUpsertsOneRowPerCodeIdAndKeepsTheExposedFields() {
        MyBookPageInfoDao dao = AppDatabase.getInstance().myBookPageInfoDao();
        dao.insertWrapper("7", "1.5", new BookPointDrawDotBean.DataBean("11", dots(3)), 12);
        dao.insertWrapper("7", "1.5", new BookPointDrawDotBean.DataBean("11", dots(4)), 16);
        dao.insertWrapper("7", "1.5", new BookPointDrawDotBean.DataBean("", dots(2)), 12);
        List<MyBookPageInfo> rows = dao.getBookPageInfoWithSBookIdAndPageId("7", "1.5");
        assertEquals(1, rows.size());
        // the update rewrites the text only
        assertEquals(12, rows.get(0).countSize);
        assertTrue(rows.get(0).text, rows.get(0).text.contains("\"x\":13") && rows.get(0).text.contains("\"color\":\"#000000\""));
        assertFalse(rows.get(0).text.contains("counter"));
    }

    @Test
    public void libraryLookupMatchesThePrintedPageRanges() {
        AppDatabase db = AppDatabase.getInstance();
        db.bookLibraryDao().insertWrap(new BookLibrary("a", 12, "3.1.40", "q", 100, 80));
        db.bookLibraryDao().insertWrap(new BookLibrary("b", 12, "4.1.10,5.11.20", "q", 100, 80));
        assertEquals("a", db.bookLibraryDao().getTargetBookLibrary(3, 40).sBookId);
        assertEquals("b", db.bookLibraryDao().getTargetBookLibrary(5, 11).sBookId);
        assertNull(db.bookLibraryDao().getTargetBookLibrary(5, 10));
        assertTrue(db.bookLibraryDao().notSupportedBook(3, 41));
    }
}
