package com.qualezo.note.book;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The pen's writing in notebooks: colours of stored dots ("#RRGGBB" strings, black when none or
 * unreadable), and the upload of a page's pending dots.
 */
public class BookPointDBRebuildUtil {

    /** Pages ("my book/book.page") whose upload is on its way; every call comes on the main thread. */
    private static final Set<String> SENDING = new HashSet<>();

    public static int getColorInt(String color) {
        // A null, empty or unreadable colour all give black.
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    public static String getColorString(int color) {
        // Alpha is dropped and six hex digits are kept. For example, 0x8000FF00 gives "#00FF00",
        // which parses back as opaque.
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * 上传点阵书写数据: sends a page's pending DrawDot rows as writing on my copy of its book. Once
     * the server has them they leave the pending rows for the page's cache, under the code id the
     * server gave them, and the page's writing screen is told to reload; a failure keeps them for
     * the next stroke. Dots written while the page's upload runs are sent when it ends. Nothing is
     * sent before my copy of the book exists.
     */
    public static void saveWriteTask(Context context, int bookID, int pageID) {
        // The page key: book 3, page 12 gives "3.12".
        String pageId = bookID + "." + pageID;
        AppDatabase db = AppDatabase.getInstance();
        BookLibrary library = db.bookLibraryDao().getTargetBookLibrary(bookID, pageID);
        MyBook myBook = library == null ? null : db.myBookDao().getTargetBookWithExerciseId(library.sBookId);
        List<DrawDot> dots = db.drawDotDao().getAllWithBookAndPageID(bookID, pageID);
        // There is nothing to send, or no copy of the book yet. The dots stay in the table for a
        // later call.
        if (myBook == null || dots.isEmpty()) {
            return;
        }
        String sending = myBook.sBookId + "/" + pageId;
        // One upload per page at a time. A call while one runs returns at once, and its dots go
        // out with the follow-up call made after success.
        if (!SENDING.add(sending)) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("bookId", myBook.sBookId);
        data.put("pageId", pageId);
        data.put("countSize", library.countSize);
        // Only fields marked @Expose go into the text; other DrawDot fields stay local.
        data.put("text", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(dots));
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_UPLOAD_DOT, GsonUtil.toJson(data), new IRequestCallback() {
            @Override
            public void onSuccess(String body) {
                // Cleared first, so the follow-up call below and any new stroke can start an
                // upload again.
                SENDING.remove(sending);
                BookPointDrawDotBean bean = GsonUtil.fromJson(body, BookPointDrawDotBean.class);
                if (bean == null || bean.getCode() != 200) {
                    PaperPointDBRebuildUtil.showNetError(context, bean != null ? bean.getMessage() : null);
                    return;
                }
                // Deletes exactly the rows that were sent. Dots added during the upload remain and
                // go out with the call below.
                db.drawDotDao().delete(dots.toArray(new DrawDot[0]));
                db.myBookPageInfoDao().insertWrapper(myBook.sBookId, pageId, new BookPointDrawDotBean.DataBean(bean.getData().getCodeIdStr(), new ArrayList<>(dots)), library.countSize);
                EventBean event = new EventBean(EventBean.CODE_REFRESH_WINDOW_WORKSPACE);
                event.setPageId(pageId);
                EventBus.getDefault().post(event);
                // Sends any dots written while this upload ran; it returns at once when none are
                // left.
                saveWriteTask(context, bookID, pageID);
            }

            @Override
            public void onError(String message, String body) {
                // An error reply is handled like a failure: the key is cleared and the dots stay
                // pending.
                onFailure(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                SENDING.remove(sending);
                PaperPointDBRebuildUtil.showNetError(context, null);
            }
        }, context);
    }
}
