package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.google.gson.JsonObject;
import com.qualezo.note.activity.CalendarActivity;
import com.qualezo.note.activity.CalendarDetailActivity;
import com.qualezo.note.activity.CalendarDetailWkActivity;
import com.qualezo.note.activity.CreateCalendarActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTest extends TestBackend {

    private static final String TODAY = LocalDate.now().toString();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A schedule today that the user of the token releases through the API; gives its id. */
    private static int release(String token, String title, String... participantIds) {
        return api(token, GlobalUrl.API_PUBLISH_CALENDAR, "title", title, "startTime", TODAY + " 09:00", "endTime", TODAY + " 10:00",
                "repeatLevel", 0, "isAllDay", 0, "urgentLevel", 1, "participantsList", Arrays.asList(participantIds)).getAsInt();
    }

    /** Today's schedules in the month of the token's user, as the server keys them. */
    private static JsonObject today(String token) {
        JsonObject days = api(token, GlobalUrl.API_CALENDAR, "year", String.valueOf(LocalDate.now().getYear()),
                "month", String.valueOf(LocalDate.now().getMonthValue())).getAsJsonObject();
        return days.has(TODAY) ? days.getAsJsonObject(TODAY) : null;
    }

    /** The calendar, once it shows that many schedules on today. */
    private static CalendarActivity calendar(int schedules) {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        await(schedules + " schedules today", () -> text(calendar, R.id.tv_day)
                .equals(TODAY + (schedules == 0 ? " 暂无日程" : " 共" + schedules + "项日程")));
        return calendar;
    }

    private static String id(String phone) {
        return String.valueOf(server.user(phone).id);
    }

    @Test
    public void createAScheduleWithAContactShowsInBothMonths() {
        login(newPhone());
        String friendPhone = newPhone();
        String friend = apiLogin(friendPhone);
        api(UserManager.getToken(), GlobalUrl.API_ADD_CONTACT, "userId", id(friendPhone), "explain", "", "remarks", "");
        api(friend, GlobalUrl.API_AGREE_APPLY, "id", api(friend, GlobalUrl.API_GET_NEW_CONTACT_LIST)
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong());

        CalendarActivity calendar = calendar(0);
        click(calendar, R.id.btn_create);
        CreateCalendarActivity create = next(calendar, CreateCalendarActivity.class);
        LinearLayout contacts = create.findViewById(R.id.ll_participants);
        await("contacts", () -> contacts.getChildCount() == 1);
        assertEquals(server.user(friendPhone).name, ((CheckBox) contacts.getChildAt(0)).getText().toString());
        ((CheckBox) contacts.getChildAt(0)).setChecked(true);
        assertEquals(TODAY + " 09:00", text(create, R.id.et_start_time));
        click(create, R.id.btn_publish);
        awaitToast("失败");
        assertFalse(create.isFinishing());

        type(create, R.id.et_title, "期末考试");
        type(create, R.id.et_position, "三楼教室");
        create.findViewById(R.id.rb_urgent).performClick();
        click(create, R.id.btn_publish);
        awaitToast("日程已发布");
        assertTrue(create.isFinishing());
        calendar(1);
        JsonObject day = today(friend);
        assertEquals("期末考试", day.getAsJsonArray("scheduleStateArry").get(0).getAsJsonObject().get("title").getAsString());
        JsonObject detail = api(friend, GlobalUrl.API_GET_CALENDAR_DETAIL_BY_ID, "id", day.getAsJsonArray("scheduleList")
                .get(0).getAsJsonObject().get("id").getAsInt()).getAsJsonObject();
        assertEquals("三楼教室", detail.get("position").getAsString());
        assertEquals(1, detail.get("urgentLevel").getAsInt());
        assertFalse(detail.get("isFounder").getAsBoolean());
    }

    @Test
    public void pushJumpAndCalendarButtonShowMyMonth() {
        login(newPhone());
        release(UserManager.getToken(), "晨读");
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jump", 1)).setup().get();
        awaitStarted(pushed, CalendarActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_calendar);
        CalendarActivity calendar = next(main, CalendarActivity.class);
        await("today's schedule", () -> text(calendar, R.id.tv_day).equals(TODAY + " 共1项日程"));
        RecyclerView list = calendar.findViewById(R.id.rv_schedule);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("晨读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_schedule_title)).getText().toString());
        assertTrue(text(calendar, R.id.tv_month).endsWith(LocalDate.now().getMonthValue() + "月"));
    }

    @Test
    public void participantSeesAndRefusesASchedule() {
        String phone = newPhone();
        login(phone);
        String sponsorPhone = newPhone();
        String sponsor = apiLogin(sponsorPhone);
        int id = release(sponsor, "教研会", id(phone));
        calendar(1);

        Activity detail = Robolectric.buildActivity(CalendarDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await("detail", () -> text(detail, R.id.tv_title).equals("教研会"));
        assertEquals("发起人：" + server.user(sponsorPhone).name, text(detail, R.id.tv_sponsor));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_delete).getVisibility());
        click(detail, R.id.btn_refuse);
        awaitToast("已拒绝该日程");
        await("refused", () -> text(detail, R.id.tv_state).equals("你已拒绝该日程"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_refuse).getVisibility());
        calendar(0);
        assertEquals(1, today(sponsor).get("taskTotalCount").getAsInt());
    }

    @Test
    public void sponsorDeletesAScheduleFromTheChatCardsDetail() {
        login(newPhone());
        String otherPhone = newPhone();
        String other = apiLogin(otherPhone);
        int id = release(UserManager.getToken(), "家长会", id(otherPhone));
        assertEquals(1, today(other).getAsJsonArray("scheduleStateArry").size());

        Activity card = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarDetailWkActivity.startActivity(card, id);
        Activity detail = next(card, CalendarDetailWkActivity.class);
        await("detail", () -> text(detail, R.id.tv_participants).equals("参与人：" + server.user(otherPhone).name));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_refuse).getVisibility());
        click(detail, R.id.btn_delete);
        awaitToast("日程已删除");
        assertTrue(detail.isFinishing());
        assertEquals(null, today(other));
        calendar(0);
    }
}
