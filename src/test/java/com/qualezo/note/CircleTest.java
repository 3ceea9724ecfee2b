package com.qualezo.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualezo.note.activity.CollectActivity;
import com.qualezo.note.activity.CollectPictureDetailActivity;
import com.qualezo.note.activity.CommentActivity;
import com.qualezo.note.activity.CommentDetailActivity;
import com.qualezo.note.activity.CommitPublishActivity;
import com.qualezo.note.activity.InteractiveMessageActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.WindowActivity;
import com.qualezo.note.activity.ThumbnailAndMarkActivity;
import com.qualezo.note.activity.WindowDetailActivity;
import com.qualezo.note.activity.WrongQuestionActivity;
import com.qualezo.note.activity.WorkImageDetailActivity;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.DownloadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.pen.SimulatedPen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Class circle, reviews, collections and interaction messages (K1-K7), between a student and a
 * teacher of one team.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends TestBackend {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Lays the list out and clicks a row. */
    static void clickRow(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // Rows are laid out at a width of 1000 and up to 4000 high; a row beyond that is not
        // bound, and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A team of the teacher that the student joins; gives its id. */
    static long team(String teacher, String student) {
        // The same team name is used every time; tests tell teams apart by the returned id.
        long teamId = api(teacher, GlobalUrl.API_CREATE_TEAM, "teamName", "三年级一班", "industry", "教育", "teamSize", "50")
                .getAsJsonObject().get("id").getAsLong();
        api(student, GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(teamId));
        return teamId;
    }

    /** The student submits a page of a notebook to the team's teacher; gives the task id. */
    static long submit(String student, long teamId) {
        // The answer is an array of task ids, one per group; with one group, element 0 is the
        // task.
        return api(student, GlobalUrl.API_SUBMIT_TASK, "pageIds", Collections.singletonList("1.2"), "bookId", "7",
                "groups", Collections.singletonList(Collections.singletonMap("groupId", String.valueOf(teamId))))
                .getAsJsonArray().get(0).getAsLong();
    }

    /** A submitted and published task; gives the post's message id. */
    static String post(String student, String teacher) {
        long taskId = submit(student, team(teacher, student));
        api(teacher, GlobalUrl.API_PUBLISH_TASK, "taskId", taskId, "type", 1);
        // The team is new, so the student's feed holds only this post.
        return feed(student).get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The user writes a stroke of that many dots on a page of a notebook, as the pen uploads it. */
    static void write(String token, String bookId, String pageId, int dots) {
        List<DrawDot> stroke = new ArrayList<>();
        for (int i = 0; i < dots; i++) {
            // The field after 300 is 0 for the first dot, 2 for the last and 1 between; with one
            // dot that dot gets 0, and with zero dots an empty stroke is uploaded.
            stroke.add(new DrawDot(i, 0, 0, 7, 2, 1000 + i, 10 + i, 20, 0, 0, 300, i == 0 ? 0 : i == dots - 1 ? 2 : 1, 255, "#000000", 0, true));
        }
        api(token, GlobalUrl.API_UPLOAD_DOT, "bookId", bookId, "pageId", pageId, "text", stroke);
    }

    static JsonArray feed(String token) {
        return api(token, GlobalUrl.API_GET_WINDOW_DATA, "page", "1", "limit", "10").getAsJsonObject().getAsJsonArray("records");
    }

    static int unread(String token) {
        return api(token, GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC_COUNT, "", "").getAsInt();
    }

    static WindowDetailActivity detail(String msgId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WindowDetailActivity.class).putExtra("id", msgId);
        WindowDetailActivity detail = Robolectric.buildActivity(WindowDetailActivity.class, intent).setup().get();
        // The title stays empty until the post has loaded, which marks the screen as ready.
        await("the post", () -> !text(detail, R.id.tv_title).isEmpty());
        return detail;
    }

    @Test
    public void theFeedShowsPostsPagedPinnedFirstWithTheUnreadCount() {
        String phone = newPhone();
        login(phone);
        String teacher = UserManager.getToken();
        String student = apiLogin(newPhone());
        long teamId = team(teacher, student);
        long first = submit(student, teamId);
        api(teacher, GlobalUrl.API_PUBLISH_TASK, "taskId", first, "type", 1);
        for (int i = 0; i < 10; i++) {
            api(teacher, GlobalUrl.API_PUBLISH_TASK, "taskId", submit(student, teamId), "type", 1);
        }
        api(teacher, GlobalUrl.API_TOP_WINDOW_TASK, "taskId", first);
        // The pinned first post is at the top of the feed, so the student's like lands on it and
        // gives the teacher 1 unread.
        api(student, GlobalUrl.API_LIKE_WINDOW_TASK, "msgId", feed(student).get(0).getAsJsonObject().get("id").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_window);
        WindowActivity window = next(main, WindowActivity.class);
        // The feed pages 10 at a time, so of 11 posts only 10 show until "more" loads the last and
        // hides the button.
        await("a page of 10", () -> rows(window, R.id.rv_window) == 10);
        await("1 unread", () -> text(window, R.id.tv_unread).equals("互动消息 1 条未读"));
        // The first post was published earliest yet leads the list because it is pinned.
        assertEquals(String.valueOf(first), ((WindowBean.RecordsBean) ((WindowAdapter) ((RecyclerView) window.findViewById(R.id.rv_window)).getAdapter()).getData().get(0)).getTaskId());
        click(window, R.id.btn_more);
        await("all 11", () -> rows(window, R.id.rv_window) == 11);
        assertEquals(View.GONE, window.findViewById(R.id.btn_more).getVisibility());
        clickRow(window, R.id.rv_window, 0);
        assertEquals(String.valueOf(first), awaitStarted(window, WindowDetailActivity.class).getStringExtra("taskId"));
        click(window, R.id.tv_unread);
        awaitStarted(window, InteractiveMessageActivity.class);
    }

    @Test
    public void aPostIsLikedCollectedCommentedPinnedAndDeleted() {
        String phone = newPhone();
        login(phone);
        String student = UserManager.getToken();
        String teacher = apiLogin(newPhone());
        String msgId = post(student, teacher);

        WindowDetailActivity detail = detail(msgId);
        assertEquals(server.user(phone).name + " · 三年级一班", text(detail, R.id.tv_title));
        // The voice button is hidden for the student who posted; the next test shows it to the
        // teacher.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_voice).getVisibility());
        click(detail, R.id.btn_like);
        await("liked", () -> text(detail, R.id.tv_info).startsWith("点赞 1 · 收藏 0"));
        click(detail, R.id.btn_collect);
        awaitToast("已收藏");
        await("collected", () -> text(detail, R.id.btn_collect).equals("已收藏"));

        click(detail, R.id.btn_send);
        awaitToast("评论内容不能为空");
        type(detail, R.id.et_comment, "我写完了");
        click(detail, R.id.btn_send);
        await("my comment", () -> rows(detail, R.id.rv_comment) == 1);
        String commentId = api(teacher, GlobalUrl.API_GET_WINDOW_COMMENT_DATA, "msgId", Long.parseLong(msgId), "page", "1", "limit", "10")
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        api(teacher, GlobalUrl.API_ADD_WINDOW_COMMENT_DATA, "msgId", Long.parseLong(msgId), "commentContent", "很好", "parentId", commentId);
        // The student's like, collect and comment give the teacher 3 unread; the teacher's reply
        // gives the student 1.
        assertEquals(3, unread(teacher));
        assertEquals(1, unread(student));

        click(detail, R.id.btn_top);
        // The reply counts as a second comment once the screen reloads after pinning.
        await("pinned and the reply", () -> text(detail, R.id.tv_info).endsWith("评论 2 · 已置顶") && rows(detail, R.id.rv_comment) == 2);
        assertEquals(1, feed(teacher).get(0).getAsJsonObject().get("isTopping").getAsInt());

        click(detail, R.id.btn_delete);
        awaitToast("已删除");
        assertTrue(detail.isFinishing());
        assertEquals(0, feed(teacher).size());
    }

    @Test
    public void theTeacherCorrectsAPostWithAVoiceFile() throws Exception {
        String student = apiLogin(newPhone());
        login(newPhone());
        String msgId = post(student, UserManager.getToken());

        WindowDetailActivity detail = detail(msgId);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_voice).getVisibility());
        click(detail, R.id.btn_voice);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File voice = File.createTempFile("voice", ".mp3");
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // The picked file's bytes do not matter here; only that a file URI comes back as the
        // result.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(voice)));
        awaitToast("批改已上传");
        await("the voice", () -> text(detail, R.id.tv_voice).equals("语音批改 1 条"));
        JsonObject data = api(student, GlobalUrl.API_GET_WINDOW_DETAIL1, "msgId", msgId, "id", "", "type", 0).getAsJsonObject();
        assertEquals(1, data.get("isCorrecting").getAsInt());
    }

    @Test
    public void interactionMessagesListDeleteAndClear() {
        login(newPhone());
        String me = UserManager.getToken();
        String teacher = apiLogin(newPhone());
        String msgId = post(me, teacher);
        api(teacher, GlobalUrl.API_LIKE_WINDOW_TASK, "msgId", msgId);
        api(teacher, GlobalUrl.API_ADD_WINDOW_COMMENT_DATA, "msgId", Long.parseLong(msgId), "commentContent", "订正第三题", "parentId", "");
        // The teacher's like and comment give 2 unread; opening the list marks them read, which is
        // why it is 0 after.
        assertEquals(2, unread(me));

        InteractiveMessageActivity messages = Robolectric.buildActivity(InteractiveMessageActivity.class).setup().get();
        await("2 messages", () -> rows(messages, R.id.rv_message) == 2);
        assertEquals(0, unread(me));
        clickRow(messages, R.id.rv_message, 0);
        // Choosing item 1 in the row's dialog removes that message, as the drop to 1 message
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await("1 message", () -> text(messages, R.id.tv_empty).equals("共 1 条消息"));
        assertEquals(1, api(me, GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC, "current", "1", "size", "10").getAsJsonArray().size());
        click(messages, R.id.btn_clear);
        await("cleared", () -> text(messages, R.id.tv_empty).equals("暂无消息"));
        assertEquals(0, api(me, GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC, "current", "1", "size", "10").getAsJsonArray().size());
    }

    @Test
    public void collectionsListOpenAndDelete() {
        login(newPhone());
        String me = UserManager.getToken();
        String msgId = post(me, apiLogin(newPhone()));
        api(me, GlobalUrl.API_COLLECTION_WINDOW_TASK, "msgId", msgId);
        api(me, GlobalUrl.API_COLLECT_BOOK, "bookId", "7", "pageId", "1.2");

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // The book page is listed at row 0 and the post at row 1.
        await("2 collections", () -> rows(collect, R.id.rv_collect) == 2);
        clickRow(collect, R.id.rv_collect, 1);
        assertEquals(msgId, awaitStarted(collect, WindowDetailActivity.class).getStringExtra("id"));
        clickRow(collect, R.id.rv_collect, 0);
        CollectPictureDetailActivity picture = next(collect, CollectPictureDetailActivity.class);
        // A collected page shows its book id and page id joined by "/".
        assertEquals("7/1.2", text(picture, R.id.tv_content));
        click(picture, R.id.btn_delete);
        awaitToast("已删除收藏");
        assertEquals(1, api(me, GlobalUrl.API_GET_COLLECT_DATA, "page", "1", "limit", "10").getAsJsonArray().size());
        click(picture, R.id.btn_delete);
        // Deleting the same collection again gets the not-found toast and not a second success.
        awaitToast("收藏不存在");
    }

    @Test
    public void theReviewListShowsTasksByDayAndType() {
        String student = apiLogin(newPhone());
        login(newPhone());
        String teacher = UserManager.getToken();
        long taskId = submit(student, team(teacher, student));

        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class).setup().get();
        await("the task to correct", () -> text(comment, R.id.tv_empty).equals("共 1 份作业"));
        click(comment, R.id.btn_corrected);
        await("none corrected", () -> text(comment, R.id.tv_empty).equals("暂无作业"));
        api(teacher, GlobalUrl.API_PUBLISH_TASK, "taskId", taskId, "type", 1);
        click(comment, R.id.btn_corrected);
        await("corrected", () -> text(comment, R.id.tv_empty).equals("共 1 份作业"));
        // Filtering on a day with no tasks empties the list.
        type(comment, R.id.et_date, "2000-01-01");
        click(comment, R.id.btn_corrected);
        await("another day", () -> text(comment, R.id.tv_empty).equals("暂无作业"));
    }

    @Test
    public void theTeacherCorrectsAReviewWithAVoiceFileAndPublishesIt() throws Exception {
        String phone = newPhone();
        String student = apiLogin(phone);
        login(newPhone());
        String teacher = UserManager.getToken();
        write(student, "7", "1.2", 30);
        submit(student, team(teacher, student));

        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class).setup().get();
        await("the task", () -> rows(comment, R.id.rv_comment) == 1);
        clickRow(comment, R.id.rv_comment, 0);
        CommentDetailActivity detail = next(comment, CommentDetailActivity.class);
        // Both pages of the header come from the one submitted page, 1.2, so it reads 1/1.
        await("the review", () -> text(detail, R.id.tv_title).equals(server.user(phone).name + " · 三年级一班 · 第 1/1 页"));
        assertEquals("待批改", text(detail, R.id.tv_state));
        // The 30 dots written before submitting come back as the stroke count.
        await("the student's strokes", () -> text(detail, R.id.tv_dot_count).equals("笔迹点数：30"));
        click(detail, R.id.btn_voice);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File voice = File.createTempFile("voice", ".mp3");
        Files.write(voice.toPath(), new byte[]{4, 5, 6});
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(voice)));
        awaitToast("批改已上传");
        await("corrected", () -> text(detail, R.id.tv_state).equals("语音批改 1 条"));
        click(detail, R.id.btn_publish);
        awaitToast("已发布");
        await("published", () -> text(detail, R.id.tv_state).equals("语音批改 1 条 · 已发布"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_publish).getVisibility());
        assertEquals(1, feed(student).size());
        // Publishing puts the post in both the student's and the teacher's feeds.
        assertEquals(1, feed(teacher).size());
        click(detail, R.id.btn_collect);
        awaitToast("已收藏此页");
    }

    /** The pen's stroke on page 101.page opens it on my copy of the notebook, given once the server holds the stroke. */
    private static String penWrites(SimulatedPen pen, int page, int dots) {
        String bookId = PenTest.penOpens(pen, 101, page, PenTest.stroke(dots)).getIntent().getStringExtra("bookId");
        // The pen uploads without blocking, so the server is polled until it holds every dot of
        // the stroke.
        await("the stroke on the server", () -> DrawTest.serverDots(bookId, "101." + page) == dots);
        return bookId;
    }

    @Test
    public void pagesWrittenWithThePenAreSubmittedToAGroupOrToChosenTeachers() {
        SimulatedPen pen = PenTest.penWithLibrary();
        String bookId = penWrites(pen, 1, 5);
        penWrites(pen, 2, 5);
        String student = UserManager.getToken();
        String teacher = apiLogin(newPhone());
        long teamId = team(teacher, student);
        String other = apiLogin(newPhone());
        api(other, GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(teamId));
        Intent thumbnails = new Intent(RuntimeEnvironment.getApplication(), ThumbnailAndMarkActivity.class).putExtra("bookId", bookId);
        ThumbnailAndMarkActivity pages = Robolectric.buildActivity(ThumbnailAndMarkActivity.class, thumbnails).setup().get();
        await("2 pages", () -> rows(pages, R.id.rv_thumbnail) == 2);
        clickRow(pages, R.id.rv_thumbnail, 0);
        clickRow(pages, R.id.rv_thumbnail, 1);
        click(pages, R.id.btn_submit_pages);
        Intent intent = awaitStarted(pages, CommitPublishActivity.class);
        assertEquals(bookId, intent.getStringExtra("bookId"));
        CommitPublishActivity publish = Robolectric.buildActivity(CommitPublishActivity.class, intent).setup().get();
        // The list holds the team itself and then its two members, the teacher and the other
        // student.
        await("the group and its 2 members", () -> rows(publish, R.id.rv_group) == 3);
        click(publish, R.id.btn_submit);
        // Submitting with nothing chosen is refused before any request.
        awaitToast("请选择老师或群组");
        clickRow(publish, R.id.rv_group, 0);
        click(publish, R.id.btn_submit);
        awaitToast("提交成功");
        JsonObject task = api(teacher, GlobalUrl.API_GET_STUDENT_TASK, "date", "", "type", 0).getAsJsonArray().get(0).getAsJsonObject();
        // Both selected pages go in one task, so it counts 2 pages.
        assertEquals("2", task.get("totalPage").getAsString());

        // A fresh screen starts with nothing chosen; row 2 is the other student, so the teacher's
        // task count stays at 1.
        CommitPublishActivity toMember = Robolectric.buildActivity(CommitPublishActivity.class, intent).setup().get();
        await("the rows", () -> rows(toMember, R.id.rv_group) == 3);
        clickRow(toMember, R.id.rv_group, 2);
        click(toMember, R.id.btn_submit);
        awaitToast("提交成功");
        assertEquals(1, api(other, GlobalUrl.API_GET_STUDENT_TASK, "date", "", "type", 0).getAsJsonArray().size());
        assertEquals(1, api(teacher, GlobalUrl.API_GET_STUDENT_TASK, "date", "", "type", 0).getAsJsonArray().size());
    }

    @Test
    public void aWrongQuestionBookDownloadsWithProgress() throws Exception {
        login(newPhone());
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        await("2 books", () -> rows(wrong, R.id.rv_wrong_question) == 2);
        clickRow(wrong, R.id.rv_wrong_question, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        await("downloaded", () -> text(dialog, R.id.tv_common_dialog_progress_tip).equals("100%"));
        // The dialog closes a little after reaching 100%, so the looper is moved on by a second
        // before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        File book = new File(Environment.getExternalStorageDirectory(), "错题集/1.pdf");
        assertTrue(new String(Files.readAllBytes(book.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // An address where the connection fails gives the failure toast and closes the progress
        // dialog.
        new DownloadUtil(wrong).download("http://127.0.0.1:1/none.pdf");
        awaitToast("下载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The toast is reset so the next wait sees a new failure and not the previous one.
        ShadowToast.reset();
        // A reachable server without the file fails the same way as an unreachable one.
        new DownloadUtil(wrong).download(server.url() + "/files/wrong/none.pdf");
        awaitToast("下载失败");
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aPageWrittenWithThePenReplaysDotByDot() {
        String bookId = penWrites(PenTest.penWithLibrary(), 2, 50);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkImageDetailActivity.class)
                .putExtra("bookId", bookId).putExtra("pageId", "101.2").putExtra("studentId", UserManager.getUserId());
        WorkImageDetailActivity replay = Robolectric.buildActivity(WorkImageDetailActivity.class, intent).setup().get();
        // Replay shows its progress as dots drawn out of the total, 20 of 50 at the first reading
        // checked.
        await("replaying", () -> text(replay, R.id.tv_progress).equals("回放中 20/50"));
        await("replayed", () -> {
            // Each poll moves the looper 20 ms on, letting the timed replay step forward until it
            // completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return text(replay, R.id.tv_progress).equals("回放完成，共 50 个笔迹点");
        });
        click(replay, R.id.btn_replay);
        // Starting the replay again resets the progress at once to its first reading, with no
        // waiting.
        assertEquals("回放中 20/50", text(replay, R.id.tv_progress));
    }
}
