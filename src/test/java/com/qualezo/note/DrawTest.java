/*
 * Robolectric tests of the handwriting page, where a simulated pen writes strokes and the results
 * are checked against the server, the local Room cache and the drawn bitmap. Most tests first call
 * penOpens, which opens the page with the first stroke and waits until the stroke is drawn, cached
 * and done uploading, so later reads see a settled state. Further strokes, eraser touches and
 * button clicks then change the page. Helpers read the page back from the server's paged point API
 * and cloud-book list, from the shared AppDatabase, and by counting coloured pixels. The last two
 * tests call the cache and library DAOs directly, with no screen.
 */
package com.qualezo.note;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fz.fzst.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stub.pen.SimulatedPen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest extends TestBackend {

    /** A stroke of n points along a line at height y (pen units), 3 units apart from x = 4. */
    private static float[] stroke(int n, int y) {
        // Points are stored as interleaved x,y pairs, so the array holds 2n floats; stroke(3, 10)
        // gives {4,10, 7,10, 10,10}.
        float[] xy = new float[2 * n];
        for (int i = 0; i < n; i++) {
            xy[2 * i] = 4 + 3 * i;
            xy[2 * i + 1] = y;
        }
        return xy;
    }

    /** The pen's first stroke on page 101.page opens it; gives the page once its writing is on the server, cached and loaded. */
    private static DrawActivity penOpens(SimulatedPen pen, int page, float... xy) {
        // Each x,y pair is one dot, so xy.length / 2 is the dot count the page must show before
        // this returns.
        DrawActivity activity = PenTest.awaitDots(PenTest.penOpens(pen, 101, page, xy), xy.length / 2);
        // The cache is keyed by my copy's bookId and a page id of "101.<page>". Any row there
        // means the stroke has come back from the server.
        await("the stroke cached as the server holds it", () -> !AppDatabase.getInstance().myBookPageInfoDao()
                .getBookPageInfoWithSBookIdAndPageId(copy(activity), "101." + page).isEmpty());
        // Waiting for pending requests here keeps later server reads from racing the upload.
        PenTest.awaitRequestsDone();
        return activity;
    }

    /** My copy of the notebook that the page is on. */
    private static String copy(DrawActivity activity) {
        // This is the "bookId" extra of the intent that opened the page. Reopening with the same
        // intent reaches the same copy.
        return activity.getIntent().getStringExtra("bookId");
    }

    private static String text(DrawActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the page again and waits until n dots are drawn. */
    private static DrawActivity open(DrawActivity page, int n) {
        // A fresh activity is built from the old page's intent, so it loads the same copy and
        // page. setup() takes it through create, start and resume before waiting for n dots.
        return PenTest.awaitDots(Robolectric.buildActivity(DrawActivity.class, page.getIntent()).setup().get(), n);
    }

    /** The page's stored strokes as the server gives them to me, in order. */
    private static List<JsonArray> serverStrokes(String bookId, String pageId) {
        List<JsonArray> strokes = new ArrayList<>();
        // Stroke pages are fetched with orders 1, 2, 3 and so on. The loop has no bound, so it
        // ends only when the server answers nextData false.
        for (int orders = 1; ; orders++) {
            JsonObject data = api(UserManager.getToken(), GlobalUrl.API_GET_BOOK_POINT_CODE, "bookId", bookId, "pageId", pageId, "orders", orders).getAsJsonObject();
            // An order whose data has no "text" array adds no stroke but still lets the loop go
            // on.
            if (data.has("text")) {
                strokes.add(data.getAsJsonArray("text"));
            }
            if (!data.get("nextData").getAsBoolean()) {
                return strokes;
            }
        }
    }

    /**
     * Sums the dots over all strokes; strokes of 6 and 4 dots give 10.
     */
    static int serverDots(String bookId, String pageId) {
        int dots = 0;
        for (JsonArray stroke : serverStrokes(bookId, pageId)) {
            dots += stroke.size();
        }
        return dots;
    }

    private static JsonObject serverPage(String bookId, String pageId) {
        // Scans the whole cloud-book page list for the page. Throwing when the page is absent
        // spares callers a null check.
        for (com.google.gson.JsonElement page : api(UserManager.getToken(), GlobalUrl.API_GET_NOTE_CLOUD_BOOK, "bookId", bookId).getAsJsonArray()) {
            if (page.getAsJsonObject().get("pageId").getAsString().equals(pageId)) {
                return page.getAsJsonObject();
            }
        }
        throw new AssertionError("no page " + pageId);
    }

    private static int pixels(DrawActivity activity, int color) {
        // Pixels are read from the pen view's bitmap, not from the screen.
        Bitmap bitmap = ((PenView) activity.findViewById(R.id.pen_view)).getBitmap();
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // The alpha test skips transparent pixels. OR-ing in full alpha lets a partly
                // transparent pixel of the same RGB count. Without the alpha test, a transparent
                // pixel 0x00000000 would become 0xFF000000, which equals Color.BLACK.
                if (Color.alpha(p) > 0 && (p | 0xFF000000) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Covers drawing from the server and a second open that fetches again only the stroke whose
     * cached dot count no longer matches.
     */
    @Test
    public void penStrokesAreDrawnFromTheServerAndASecondOpenFetchesOnlyWhatChanged() {
        SimulatedPen pen = PenTest.penWithLibrary();
        DrawActivity first = penOpens(pen, 5, stroke(6, 10));
        String copy = copy(first);
        pen.write(0, 0, 101, 5, stroke(4, 20));
        MyBookPageInfoDao dao = AppDatabase.getInstance().myBookPageInfoDao();
        // The second stroke adds a second cached row, one per stroke.
        await("2 strokes cached as the server holds them", () -> dao.getBookPageInfoWithSBookIdAndPageId(copy, "101.5").size() == 2);
        // 6 dots from the first stroke plus 4 from the second.
        assertEquals(10, serverDots(copy, "101.5"));
        PenTest.awaitDots(first, 10);
        assertTrue(pixels(first, Color.BLACK) > 0);
        assertEquals("笔记 " + copy + " · 第 101.5 页", text(first, R.id.tv_page_title));
        pen.write(0, 0, 101, 5, stroke(5, 30));
        await("3 strokes cached", () -> dao.getBookPageInfoWithSBookIdAndPageId(copy, "101.5").size() == 3);
        // 6 + 4 + 5 = 15 dots across three strokes.
        assertEquals(15, serverDots(copy, "101.5"));
        PenTest.awaitRequestsDone();
        // in the cache the first stroke turns red and the third loses its dots: a second open draws
        // the first from the cache, as its count matches, and fetches the third again
        List<MyBookPageInfo> rows = dao.getBookPageInfoWithSBookIdAndPageId(copy, "101.5");
        // Every dot's colour field holds "#000000", so this replace recolours the whole first
        // stroke. It changes the cache only, not the server.
        dao.update(copy, "101.5", rows.get(0).codeId, rows.get(0).text.replace("#000000", "#FF0000"));
        dao.update(copy, "101.5", rows.get(2).codeId, "[]");
        // All 15 dots must still be drawn: the recoloured 6 come from the cache and the emptied
        // stroke's 5 come from the server.
        DrawActivity second = open(first, 15);
        assertTrue(pixels(second, Color.RED) > 0);
        // The emptied row is written back with its 5 dots once the second open fetches it again.
        assertEquals(5, new JsonParser().parse(dao.getBookPageInfoWithSBookIdAndPageIdAndCodeId(copy, "101.5", rows.get(2).codeId).text).getAsJsonArray().size());
    }

    private static void touch(PenView view, int action, float[] xy, int i) {
        // Pen units are scaled into view pixels by the ratio of the background size to the paper
        // size, separately on each axis.
        float x = (float) (xy[2 * i] / view.getPAPER_WIDTH() * view.getBG_WIDTH());
        float y = (float) (xy[2 * i + 1] / view.getPAPER_HEIGHT() * view.getBG_HEIGHT());
        long now = SystemClock.uptimeMillis();
        // The event's down time and event time are both now, with no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void erasingAndDeletingChangeWhatTheServerAndTheNextOpenGive() {
        SimulatedPen pen = PenTest.penWithLibrary();
        float[] xy = stroke(8, 10);
        DrawActivity activity = penOpens(pen, 2, xy);
        String copy = copy(activity);
        click(activity, R.id.btn_eraser);
        PenView view = activity.findViewById(R.id.pen_view);
        // DOWN, MOVE and UP land on dots 0, 1 and 2, so the eraser covers 3 dots.
        touch(view, MotionEvent.ACTION_DOWN, xy, 0);
        touch(view, MotionEvent.ACTION_MOVE, xy, 1);
        touch(view, MotionEvent.ACTION_UP, xy, 2);
        assertEquals("待保存擦除：3 点", text(activity, R.id.tv_page_state));
        click(activity, R.id.btn_save_erase);
        awaitToast("擦除已保存");
        // 8 - 3 = 5 dots remain drawn.
        PenTest.awaitDots(activity, 5);
        JsonArray left = serverStrokes(copy, "101.2").get(0);
        assertEquals(5, left.size());
        // The first surviving dot is index 3, so its x is 4 + 3 * 3 = 13.
        assertEquals(4 + 3 * 3, left.get(0).getAsJsonObject().get("x").getAsInt());
        // Reopening must again show 5 dots, which shows the erase was stored.
        open(activity, 5);

        // a stroke whose upload failed is kept on the phone: deleting takes it too
        PenTest.writeWithTheServerDown(pen, 101, 2, stroke(3, 40));
        // 5 surviving dots + 3 new ones = 8.
        PenTest.awaitDots(activity, 8);
        click(activity, R.id.btn_delete);
        awaitToast("笔迹已删除");
        assertEquals("笔迹点数：0", text(activity, R.id.tv_dot_count));
        assertTrue(serverStrokes(copy, "101.2").isEmpty());
        // Delete must clear the cached server strokes as well as the locally kept dots below.
        assertTrue(AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(copy, "101.2").isEmpty());
        assertTrue(AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(101, 2).isEmpty());
    }

    @Test
    public void bookmarkSealSubmitAndPageImageReachTheServer() {
        // Opens page 101.3 with a 4-dot stroke, then drives bookmark, seal, image and submit
        // through the page's buttons.
        DrawActivity activity = penOpens(PenTest.penWithLibrary(), 3, stroke(4, 10));
        String copy = copy(activity);
        assertEquals("无书签", text(activity, R.id.tv_page_state));
        click(activity, R.id.btn_bookmark);
        awaitToast("已加入书签");
        // The server reports the bookmark flag as the integer 1.
        assertEquals(1, serverPage(copy, "101.3").get("isBookmark").getAsInt());
        click(activity, R.id.btn_seal);
        awaitToast("已封页");
        assertEquals("已加书签 · 已封页", text(activity, R.id.tv_page_state));
        assertEquals(1, serverPage(copy, "101.3").get("isSubmit").getAsInt());
        click(activity, R.id.btn_save_image);
        awaitToast("图片已保存");
        String icon = serverPage(copy, "101.3").get("writeIcon").getAsString();
        // The saved image comes back as a "/icon/" path, which the page then shows.
        assertTrue(icon, icon.startsWith("/icon/"));
        assertEquals("图片：" + icon, text(activity, R.id.tv_page_state));
        click(activity, R.id.btn_submit);
        awaitToast("试卷已提交");
        assertTrue(serverPage(copy, "101.3").get("isSubmitResult").getAsBoolean());
        // A second bookmark click turns the bookmark off.
        click(activity, R.id.btn_bookmark);
        awaitToast("已取消书签");
        assertEquals(0, serverPage(copy, "101.3").get("isBookmark").getAsInt());
    }

    private static ArrayList<DrawDot> dots(int n) {
        ArrayList<DrawDot> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // x runs 10, 11, ... with i. The 12th argument is 0 for the first dot, 2 for the last
            // and 1 in between.
            list.add(new DrawDot(i, 0, 0, 1, 5, 0, 10 + i, 20, 50, 50, 300, i == 0 ? 0 : i == n - 1 ? 2 : 1, 1, "#000000", 0, false));
        }
        return list;
    }

    @Test
    public void pageCacheUpsertsOneRowPerCodeIdAndKeepsTheExposedFields() {
        MyBookPageInfoDao dao = AppDatabase.getInstance().myBookPageInfoDao();
        dao.insertWrapper("7", "1.5", new BookPointDrawDotBean.DataBean("11", dots(3)), 12);
        // Same codeId "11", so the row is updated. Its text now holds dots(4), whose last x is 10
        // + 3 = 13, while countSize stays 12.
        dao.insertWrapper("7", "1.5", new BookPointDrawDotBean.DataBean("11", dots(4)), 16);
        // An empty codeId adds no row and leaves the stored text as it was, as the assertions
        // below show.
        dao.insertWrapper("7", "1.5", new BookPointDrawDotBean.DataBean("", dots(2)), 12);
        List<MyBookPageInfo> rows = dao.getBookPageInfoWithSBookIdAndPageId("7", "1.5");
        assertEquals(1, rows.size());
        // the update rewrites the text only
        assertEquals(12, rows.get(0).countSize);
        assertTrue(rows.get(0).text, rows.get(0).text.contains("\"x\":13") && rows.get(0).text.contains("\"color\":\"#000000\""));
        // The stored JSON leaves out any "counter" field.
        assertFalse(rows.get(0).text.contains("counter"));
    }

    @Test
    public void libraryLookupMatchesThePrintedPageRanges() {
        AppDatabase db = AppDatabase.getInstance();
        // The page-range field may hold several comma-separated entries.
        db.bookLibraryDao().insertWrap(new BookLibrary("a", 12, "3.1.40", "q", 100, 80));
        db.bookLibraryDao().insertWrap(new BookLibrary("b", 12, "4.1.10,5.11.20", "q", 100, 80));
        assertEquals("a", db.bookLibraryDao().getTargetBookLibrary(3, 40).sBookId);
        // Page 5 index 11 matches "b" through its second entry, "5.11.20".
        assertEquals("b", db.bookLibraryDao().getTargetBookLibrary(5, 11).sBookId);
        // Index 10 on page 5 falls outside every stored range, so the lookup gives null.
        assertNull(db.bookLibraryDao().getTargetBookLibrary(5, 10));
        assertTrue(db.bookLibraryDao().notSupportedBook(3, 41));
    }
}
