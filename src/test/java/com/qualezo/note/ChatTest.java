/*
 * Drives the chat screens against the inherited backend helpers and the stub chat server ImServer.
 * Users log in through the app or the API, messages are put straight into ImServer, and
 * conversations and cards are read as rows of their RecyclerViews. The helpers lay lists out
 * before reading rows, rebind one holder to check recycled rows, tap a card's content and drain
 * the activities a push starts. GlobalUrl.BASE_URL is static and shared, so the one test that
 * changes it puts it back in a finally block.
 */
package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.qualezo.note.activity.AssistSearchAnalysisActivity;
import com.qualezo.note.activity.CalendarDetailActivity;
import com.qualezo.note.activity.CommentDetailActivity;
import com.qualezo.note.activity.CorrectingActivity;
import com.qualezo.note.activity.CreateTeamNewActivity;
import com.qualezo.note.activity.LiveActivity;
import com.qualezo.note.activity.LookPictureMessageActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.MessageActivity;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.activity.NewContactActivity;
import com.qualezo.note.activity.SplashActivity;
import com.qualezo.note.activity.WindowDetailActivity;
import com.qualezo.note.activity.WorkImageDetailActivity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.message.AdminGroupInvitationMessage;
import com.qualezo.note.message.BuyNoticeMessage;
import com.qualezo.note.message.CalendarMessage;
import com.qualezo.note.message.ErrorBookMessage;
import com.qualezo.note.message.FormulaMessage;
import com.qualezo.note.message.GroupInvitationMessage;
import com.qualezo.note.message.GroupSystemInvitationMessage;
import com.qualezo.note.message.ImageVoiceMessage;
import com.qualezo.note.message.LiveMessage;
import com.qualezo.note.message.ServeNoticeMessage;
import com.qualezo.note.message.TopicAnswerMessage;
import com.qualezo.note.message.TopicCorrectingMessage;
import com.qualezo.note.message.TopicMessage;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.push.MyVivoPushMessageReceiver;
import com.qualezo.note.push.RongPushReceiver;
import com.qualezo.note.play.VoicePlayerManager;
import com.qualezo.note.util.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.MessageListAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import stub.rongcloud.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest extends TestBackend {

    /**
     * Filled only while this test instance is registered with EventBus, which one test does around
     * its sends.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus finds subscribers through this annotation, and the method has to be public for it.
     */
    @Subscribe
    public void onAdminInvitation(Events.ReceiveAdminInvitationMsg event) {
        events.add(event);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String idOf(String phone) {
        // Chat addresses users by the decimal string of the backend's numeric id.
        return String.valueOf(server.user(phone).id);
    }

    /** Logs the phone in through the app and opens the main screen, which connects to chat. */
    private static MainActivity loginAndConnect(String phone) {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen connects on its own, so the helper waits until ImServer reports the user
        // online.
        await("chat connected", () -> ImServer.get().isOnline(idOf(phone)));
        return main;
    }

    /** The other user, logged in through the API, named as given; gives the phone. */
    private static String otherUser(String name) {
        String phone = newPhone();
        // Sets a name, a gender and an icon URL on the test server, so lists and cards have a name
        // to show.
        api(apiLogin(phone), GlobalUrl.API_EDIT_PERSONAL_INFO, "name", name, "gender", "1", "userIcon", server.url() + "/files/icon.png");
        return phone;
    }

    private static void send(String fromPhone, String toPhone, MessageContent content) {
        // Always a private message, addressed from one user's id to the other's.
        ImServer.get().send(idOf(fromPhone), Conversation.ConversationType.PRIVATE, idOf(toPhone), content);
    }

    /** Lays the list out and gives its row at the position. */
    private static View row(RecyclerView list, int position) {
        // The width is fixed at 1000 and the height is capped at 20000, so every card the tests
        // read is laid out. findViewHolderForAdapterPosition gives null for a row that is not laid
        // out, and itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the card at one position and then the card at another to one holder, as a recycled row; gives its view. */
    private static View recycled(RecyclerView list, int from, int to) {
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        // The holder is made for the first position's view type and then bound twice. The second
        // bind shows what the first one left behind, so both positions need the same type of card.
        ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(from));
        adapter.onBindViewHolder(holder, from);
        adapter.onBindViewHolder(holder, to);
        return holder.itemView;
    }

    /** Taps a card's content, as a user taps the message. */
    private static void tapCard(RecyclerView list, int position) {
        ((ViewGroup) ((ViewGroup) row(list, position)).getChildAt(1)).getChildAt(0).performClick();
        // Runs the work the tap posted to the main looper, so any screen it starts is already
        // queued when the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsAfterLoginAndDisconnectsOnLogout() {
        String phone = newPhone();
        MainActivity main = loginAndConnect(phone);
        // RongIM must report the logged-in user as its current user once connected.
        assertEquals(idOf(phone), RongIM.getInstance().getCurrentUserId());

        click(main, R.id.btn_logout);
        await("chat disconnected", () -> !ImServer.get().isOnline(idOf(phone)));
        // After logout, RongIM has no current user and ImServer shows the user offline.
        assertNull(RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void messageScreenListsConversationsWithNamesAndIcons() {
        String phone = newPhone();
        String teacher = otherUser("王老师");
        MainActivity main = loginAndConnect(phone);
        // The teacher creates the team through the API, and its id in the response is also the
        // group's chat id.
        long teamId = api(apiLogin(teacher), GlobalUrl.API_CREATE_TEAM, "teamName", "三年二班", "industry", "教育", "teamSize", "10")
                .getAsJsonObject().get("id").getAsLong();
        // Puts both users in the chat group, so the group message below reaches the user.
        ImServer.get().joinGroup(String.valueOf(teamId), idOf(phone), idOf(teacher));
        send(teacher, phone, FormulaMessage.obtain("x^2"));
        // a card whose content is broken draws empty, and the rest of the conversation still shows
        send(teacher, phone, CalendarMessage.obtain("{broken"));
        send(teacher, phone, TopicAnswerMessage.obtain("{broken"));
        send(teacher, phone, TopicMessage.obtain("{broken"));
        // A notice with no content at all, sent alongside the broken ones.
        send(teacher, phone, new ServeNoticeMessage());
        // a recycled schedule card that hid its empty description shows the next one's
        send(teacher, phone, CalendarMessage.obtain("{\"theme\":\"家长会\"}"));
        send(teacher, phone, CalendarMessage.obtain("{\"theme\":\"运动会\",\"describe\":\"带水\"}"));
        // The group message comes last; the list expects the group at row 0 and the private chat
        // at row 1.
        ImServer.get().send(idOf(teacher), Conversation.ConversationType.GROUP, String.valueOf(teamId), FormulaMessage.obtain("y^2"));

        click(main, R.id.btn_message);
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_conversation);
        // Names arrive after the rows, so the test waits for both conversations and for the
        // teacher's name.
        await("names", () -> list.getAdapter().getItemCount() == 2 && text(row(list, 1), R.id.tv_name).equals("王老师"));
        assertEquals("三年二班", text(row(list, 0), R.id.tv_name));

        row(list, 1).performClick();
        Intent intent = awaitStarted(messages, MyConversationActivity.class);
        // The conversation type is passed as the lower-case word "private".
        assertEquals("private", intent.getStringExtra("ConversationType"));
        assertEquals(idOf(teacher), intent.getStringExtra("id"));
        MyConversationActivity conversation = Robolectric.buildActivity(MyConversationActivity.class, intent).setup().get();
        RecyclerView cards = conversation.findViewById(R.id.rv_message);
        // Seven sends give six cards, with the two readable schedule cards at positions 4 and 5.
        await("the cards", () -> cards.getAdapter().getItemCount() == 6);
        // A formula card shows its source wrapped in double dollar signs: "x^2" becomes "$$x^2$$".
        assertEquals("$$x^2$$", text(row(cards, 0), R.id.latex));
        // The schedule card whose content is broken shows an empty theme.
        assertEquals("", text(row(cards, 1), R.id.tv_item_message_calendar_theme));
        // Position 4 has no description and position 5 has one. After binding 4 and then 5 to one
        // holder, the description row must be visible again.
        assertEquals(View.VISIBLE, recycled(cards, 4, 5).findViewById(R.id.ll_describe).getVisibility());
    }

    @Test
    public void messageScreenSaysWhenTheNamesCannotBeLoaded() {
        String phone = newPhone();
        String teacher = otherUser("李老师");
        loginAndConnect(phone);
        send(teacher, phone, FormulaMessage.obtain("x^2"));
        // Lets the requests already in flight finish before the address changes, so only the
        // screen opened below meets the unreachable server.
        PenTest.awaitRequestsDone();
        String online = GlobalUrl.BASE_URL;
        // A local address that the test expects every request to fail against.
        GlobalUrl.BASE_URL = "http://127.0.0.1:9";
        try {
            // Clears earlier toasts, so only a toast raised by this screen counts.
            ShadowToast.reset();
            Robolectric.buildActivity(MessageActivity.class).setup();
            await("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Put back even when the wait fails, because the address is static and later tests
            // depend on it.
            GlobalUrl.BASE_URL = online;
        }
    }

    @Test
    public void aTeamMadeOnTheScreensHasAConversationThatReachesItsMembers() {
        String phone = newPhone();
        MainActivity main = loginAndConnect(phone);
        click(main, R.id.btn_create_team);
        CreateTeamNewActivity create = next(main, CreateTeamNewActivity.class);
        type(create, R.id.et_team_name, "二班家长群");
        click(create, R.id.btn_create);
        await("created", create::isFinishing);
        // The server finds the team by the name typed on the screen, and its id is the group's
        // chat id.
        String teamId = String.valueOf(server.team("二班家长群").id);
        String teacher = otherUser("赵老师");
        // The teacher joins through the API, so the group holds the creator and the teacher.
        api(apiLogin(teacher), GlobalUrl.API_ADD_GROUP, "groupId", teamId);
        // one who joined and left gets nothing more
        String left = newPhone();
        String leftToken = apiLogin(left);
        api(leftToken, GlobalUrl.API_ADD_GROUP, "groupId", teamId);
        // This member joins and quits before the teacher's messages are sent.
        api(leftToken, GlobalUrl.API_QUIT_GROUP, "groupId", teamId);
        ImServer.get().send(idOf(teacher), Conversation.ConversationType.GROUP, teamId, FormulaMessage.obtain("z^2"));
        ImServer.get().send(idOf(teacher), Conversation.ConversationType.GROUP, teamId, TopicAnswerMessage.obtain("{\"name\":\"小明\",\"type\":1}"));

        MyConversationActivity conversation = Robolectric.buildActivity(MyConversationActivity.class,
                new Intent().putExtra("ConversationType", "group").putExtra("id", teamId).putExtra("name", "二班家长群")).setup().get();
        RecyclerView cards = conversation.findViewById(R.id.rv_message);
        // Both group messages show as cards: the formula at 0 and the answer at 1.
        await("the messages", () -> cards.getAdapter().getItemCount() == 2);
        assertEquals("$$z^2$$", text(row(cards, 0), R.id.latex));
        // The member who quit must have no stored messages for the group.
        assertTrue(ImServer.get().messages(idOf(left), Conversation.ConversationType.GROUP, teamId).isEmpty());
        // an answer opened from the group corrects in the group's chat
        tapCard(cards, 1);
        awaitStarted(conversation, CorrectingActivity.class);
        assertEquals(teamId, UserManager.getCurrentChatInfo().getTargetId());
    }

    @Test
    public void aTeamInvitationShowsOnTheMainScreenAsItArrivesAndItsCardJoinsTheTeam() {
        String phone = newPhone();
        MainActivity main = loginAndConnect(phone);
        String owner = otherUser("周老师");
        String ownerToken = apiLogin(owner);
        // One team after the other, each time waiting until the banner on main shows that team's
        // invitation, so the banner follows the latest one.
        for (String name : new String[]{"英语角", "法语角"}) {
            long teamId = api(ownerToken, GlobalUrl.API_CREATE_TEAM, "teamName", name, "industry", "教育", "teamSize", "10")
                    .getAsJsonObject().get("id").getAsLong();
            api(ownerToken, GlobalUrl.API_ADD_TEAM_PEOPLE, "groupId", String.valueOf(teamId), "userId", idOf(phone));
            await("the invitation to " + name, () -> text(main.getWindow().getDecorView(), R.id.tv_invitation).contains("周老师 邀请你加入「" + name + "」"));
        }

        MyConversationActivity conversation = Robolectric.buildActivity(MyConversationActivity.class,
                new Intent().putExtra("ConversationType", "private").putExtra("id", idOf(owner)).putExtra("name", "周老师")).setup().get();
        RecyclerView cards = conversation.findViewById(R.id.rv_message);
        // Each invitation also leaves a card in the private chat with the owner, the later team at
        // row 1.
        await("the invitation cards", () -> cards.getAdapter().getItemCount() == 2);
        assertEquals("周老师邀请你加入「法语角」", text(row(cards, 1), R.id.tv_item_message_group_invatition_theme));
        row(cards, 1).findViewById(R.id.tv_item_message_group_invatition_submit).performClick();
        await("confirmed", () -> text(row(cards, 1), R.id.tv_item_message_group_invatition_submit).equals("已确认"));
        // Confirming on the card must add the user to the team's members, which are keyed by user
        // id.
        assertTrue(server.team("法语角").members.containsKey(server.user(phone).id));
        // Rebinding the confirmed card's holder to the other card must show the other card's
        // unconfirmed label.
        assertEquals("确认加入", text(recycled(cards, 1, 0), R.id.tv_item_message_group_invatition_submit));
    }

    @Test
    public void aRecycledSystemInvitationRowShowsAnUnconfirmedOneSo() {
        String phone = newPhone();
        String userToken = apiLogin(phone);
        String teacher = otherUser("孙老师");
        // The teacher sends a contact request, and its id from the user's pending list is put on
        // the first invitation.
        api(apiLogin(teacher), GlobalUrl.API_ADD_CONTACT, "userId", idOf(phone), "explain", "加个好友");
        int applyId = api(userToken, GlobalUrl.API_GET_NEW_CONTACT_LIST).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        loginAndConnect(phone);
        GroupSystemInvitationMessage invitation = new GroupSystemInvitationMessage();
        invitation.setContentId(applyId);
        send(teacher, phone, invitation);
        // The second invitation carries no content id and is never confirmed.
        send(teacher, phone, new GroupSystemInvitationMessage());

        MyConversationActivity conversation = Robolectric.buildActivity(MyConversationActivity.class,
                new Intent().putExtra("ConversationType", "private").putExtra("id", idOf(teacher)).putExtra("name", "孙老师")).setup().get();
        RecyclerView cards = conversation.findViewById(R.id.rv_message);
        await("the invitations", () -> cards.getAdapter().getItemCount() == 2);
        row(cards, 0).findViewById(R.id.tv_item_message_group_invatition_submit).performClick();
        await("confirmed", () -> text(row(cards, 0), R.id.tv_item_message_group_invatition_submit).equals("已确认"));
        // A holder that showed the confirmed card must show "确认加入" again when it is bound to the
        // unconfirmed one.
        assertEquals("确认加入", text(recycled(cards, 0, 1), R.id.tv_item_message_group_invatition_submit));
    }

    @Test
    public void eachCardShowsInTheConversationAndItsTapWorks() {
        String phone = newPhone();
        String userToken = apiLogin(phone);
        // Marks the user as a student on the server before logging in, which is the case the
        // answer card refuses later.
        server.user(phone).student = true;
        String teacher = otherUser("李老师");
        String teacherToken = apiLogin(teacher);
        loginAndConnect(phone);
        // Registered before the sends, so the admin invitation's event is not missed.
        EventBus.getDefault().register(this);
        // the teacher asks to become the user's contact; the invitation card carries that request
        api(teacherToken, GlobalUrl.API_ADD_CONTACT, "userId", idOf(phone), "explain", "加个好友");
        int applyId = api(userToken, GlobalUrl.API_GET_NEW_CONTACT_LIST).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();

        // One hour in milliseconds, 3,600,000, used to put times just before or after now.
        long hour = 3600_000L;
        // The schedule ends one hour from now, so it has not passed when the card is tapped.
        send(teacher, phone, CalendarMessage.obtain("{\"id\":\"7\",\"theme\":\"家长会\",\"startTime\":\"明天\",\"endTime\":\""
                + (System.currentTimeMillis() + hour) + "\"}"));
        BuyNoticeMessage buy = new BuyNoticeMessage();
        buy.setMsgTitle("会员开通成功");
        buy.setMsgBuyDate("2026-12-01");
        buy.setMsgEndDate("2027-12-01");
        send(teacher, phone, buy);
        // Expires one hour ago, while the next book expires one hour from now. This splits the
        // refused link from the one that can be generated.
        send(teacher, phone, errorBook("旧错题集", System.currentTimeMillis() - hour));
        send(teacher, phone, errorBook("新错题集", System.currentTimeMillis() + hour));
        GroupInvitationMessage invitation = new GroupInvitationMessage();
        invitation.setContentId(applyId);
        invitation.setMsgTitle("李老师邀请你");
        invitation.setMsgDate("2026-12-12");
        send(teacher, phone, invitation);
        // The picture is served by the test server. The voice URL is registered with the media
        // player shadow before playback, and its length "12" is shown as "12'".
        send(teacher, phone, ImageVoiceMessage.obtain("{\"remoteUrl\":\"" + server.url() + "/files/p.png\",\"voiceUrl\":\"http://voice/1.mp3\",\"voiceTime\":\"12\"}"));
        send(teacher, phone, LiveMessage.obtain("{\"msgTitle\":\"函数\",\"msgLecturer\":\"李老师\",\"msgStartDate\":\"今晚\",\"msgVideoPar\":{\"liveId\":\"L1\",\"voideUrl\":\"http://live/1\"}}"));
        send(teacher, phone, TopicAnswerMessage.obtain("{\"name\":\"小明\",\"topic\":\"1+1=?\",\"type\":1}"));
        send(teacher, phone, TopicCorrectingMessage.obtain("{\"name\":\"加法\",\"topic\":\"1+1=?\",\"correctName\":\"李老师\",\"correctResult\":1}"));
        send(teacher, phone, TopicMessage.obtain("{\"id\":\"5\",\"topic\":\"2+2=?\",\"type\":1}"));
        // Fourteen sends in all. The list expects thirteen cards, in send order, with the admin
        // invitation left out of the positions used below.
        AdminGroupInvitationMessage admin = new AdminGroupInvitationMessage();
        admin.setGroupId("9");
        admin.setToken("T-123");
        send(teacher, phone, admin);
        // One homework image for each source, and each source opens a different screen in the taps
        // at 10, 11 and 12.
        for (String source : new String[]{"窗口", "云记", "点评"}) {
            send(teacher, phone, WorkImageMessage.obtain("{\"msgSource\":\"" + source + "\",\"id\":\"3\",\"workId\":\"4\",\"msgAuthor\":\"小明\","
                    + "\"extra\":{\"bookId\":\"b1\",\"pageId\":\"p1\",\"studentId\":\"s1\",\"width\":10,\"height\":20}}"));
        }

        await("the admin invitation", () -> events.size() == 1);
        // The event must carry the token that was set on the message.
        assertEquals("T-123", ((Events.ReceiveAdminInvitationMsg) events.get(0)).message.token);
        // Unregistered here, so later events do not grow the list.
        EventBus.getDefault().unregister(this);

        MyConversationActivity conversation = Robolectric.buildActivity(MyConversationActivity.class,
                new Intent().putExtra("ConversationType", "private").putExtra("id", idOf(teacher)).putExtra("name", "李老师")).setup().get();
        RecyclerView cards = conversation.findViewById(R.id.rv_message);
        await("every card", () -> cards.getAdapter().getItemCount() == 13);

        // schedule: opens its detail
        assertEquals("主题：家长会", text(row(cards, 0), R.id.tv_item_message_calendar_theme));
        assertEquals("查看", text(row(cards, 0), R.id.tv_btn));
        tapCard(cards, 0);
        // The id "7" is sent as a string in the card's JSON and arrives as the int extra 7.
        assertEquals(7, awaitStarted(conversation, CalendarDetailActivity.class).getIntExtra("id", 0));
        // purchase notice: shows the dates
        assertEquals("会员有效期至：2027-12-01", text(row(cards, 1), R.id.tv_item_message_buy_notice_endtime));
        // error book: an expired link is refused, a live one is generated once and kept so
        row(cards, 2).findViewById(R.id.link).performClick();
        awaitToast("链接已过期");
        row(cards, 3).findViewById(R.id.link).performClick();
        // The live link opens a popup before anything is generated, and the test taps its generate
        // button.
        await("the popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_generate).performClick();
        await("generated", () -> text(row(cards, 3), R.id.link).equals("错题集已生成"));
        // group invitation: accepted through the backend, then marked
        row(cards, 4).findViewById(R.id.tv_item_message_group_invatition_submit).performClick();
        await("confirmed", () -> text(row(cards, 4), R.id.tv_item_message_group_invatition_submit).equals("已确认"));
        assertTrue(api(teacherToken, GlobalUrl.API_GET_CONTACT_LIST).toString().contains("\"friendId\":\"" + idOf(phone) + "\""));
        // picture with voice: the viewer opens and the voice plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://voice/1.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        assertEquals("12'", text(row(cards, 5), R.id.tv_item_image_voice_time));
        tapCard(cards, 5);
        // Robolectric only records a started activity, so the viewer is built from its intent for
        // its playback to run.
        Robolectric.buildActivity(LookPictureMessageActivity.class, awaitStarted(conversation, LookPictureMessageActivity.class)).setup();
        await("the voice playing", () -> VoicePlayerManager.getInstance().checkPlayStatus());
        // Stops the shared player, so playback does not continue into later steps.
        VoicePlayerManager.getInstance().stop();
        // live lecture: opens the live screen
        assertEquals("主讲：李老师", text(row(cards, 6), R.id.tv_item_message_author));
        tapCard(cards, 6);
        assertEquals("L1", awaitStarted(conversation, LiveActivity.class).getStringExtra("liveId"));
        // a student's early look at another's answer is refused
        assertEquals("小明作业完成", text(row(cards, 7), R.id.tv_name));
        tapCard(cards, 7);
        awaitToast("现阶段不可查看!");
        // a correction opens the correcting screen in mode 2
        tapCard(cards, 8);
        Intent correcting = awaitStarted(conversation, CorrectingActivity.class);
        assertEquals(2, correcting.getIntExtra("mode", 0));
        Activity correctingScreen = Robolectric.buildActivity(CorrectingActivity.class, correcting).setup().get();
        // The result line joins the corrector's name and the result number from the card's JSON.
        assertEquals("李老师 批改结果：1", text(correctingScreen.getWindow().getDecorView(), R.id.tv_result));
        // a shared topic opens the topic screen for this chat
        row(cards, 9).findViewById(R.id.v).performClick();
        assertEquals("老师分享题目", awaitStarted(conversation, AssistSearchAnalysisActivity.class).getStringExtra("title"));
        // Opening it also sets the current chat to this conversation's peer.
        assertEquals(idOf(teacher), UserManager.getCurrentChatInfo().getTargetId());
        // homework images open the screen of their source
        tapCard(cards, 10);
        // The window screen gets workId "4" as a string extra, while the comment screen below gets
        // it as the int 4.
        assertEquals("4", awaitStarted(conversation, WindowDetailActivity.class).getStringExtra("taskId"));
        tapCard(cards, 11);
        // The page id comes from the card's nested extra object.
        assertEquals("p1", awaitStarted(conversation, WorkImageDetailActivity.class).getStringExtra("pageId"));
        tapCard(cards, 12);
        assertEquals(4, awaitStarted(conversation, CommentDetailActivity.class).getIntExtra("taskId", 0));

        // the generated book was stored again: a new look at the conversation shows it so, last
        MyConversationActivity again = Robolectric.buildActivity(MyConversationActivity.class, conversation.getIntent()).setup().get();
        RecyclerView cardsAgain = again.findViewById(R.id.rv_message);
        await("the stored book", () -> cardsAgain.getAdapter().getItemCount() == 13
                && text(row(cardsAgain, 12), R.id.name).equals("新错题集") && text(row(cardsAgain, 12), R.id.link).equals("错题集已生成"));
    }

    /** Hands a tapped push to the receiver; gives the screens it started, in order (the latest comes out first). */
    private static List<Intent> tapPush(Conversation.ConversationType type, String targetId, String extra) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Hands the receiver a click broadcast carrying the push's type, target, sender name and
        // extra JSON.
        new RongPushReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_CLICKED)
                .putExtra("message", new PushNotificationMessage(type, targetId, "李老师", extra)));
        List<Intent> started = new ArrayList<>();
        // Empties the queue of started activities, so later checks see only what comes after. Each
        // intent is put first, so the list ends in the order the receiver started them. For
        // example, if main and then the conversation were started, the queue gives the
        // conversation first, and the list becomes [main, conversation].
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    private static Intent tapBusinessPush(String teamId, int type, int subType) {
        // A business push has no conversation type and an empty target. Its extra names the team,
        // the type and subtype, and the ids that each screen reads, all sent as strings.
        List<Intent> started = tapPush(null, "", "{\"teamId\":\"" + teamId + "\",\"type\":" + type + ",\"subType\":" + subType
                + ",\"taskId\":\"8\",\"scheduleId\":\"9\",\"msgId\":\"10\",\"teacherId\":\"11\"}");
        // A push of the user's own team must start exactly one screen.
        assertEquals(1, started.size());
        return started.get(0);
    }

    @Test
    public void aTappedPushOpensTheScreenItNames() {
        String phone = newPhone();
        login(phone);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The team that main selected for this user, which the business pushes below name as their
        // team.
        String team = UserManager.getCurrentGroupId();
        // Drops the screens that main itself started, so only the push's screens are counted.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // a chat push opens its conversation above the main screen; a private target is cut at "_"
        List<Intent> chat = tapPush(Conversation.ConversationType.PRIVATE, "42_web", null);
        assertEquals(MainActivity.class.getName(), chat.get(0).getComponent().getClassName());
        assertEquals(MyConversationActivity.class.getName(), chat.get(1).getComponent().getClassName());
        // The target "42_web" keeps only the part before the underscore, "42".
        assertEquals("42", chat.get(1).getStringExtra("id"));
        assertEquals("private", chat.get(1).getStringExtra("ConversationType"));
        assertEquals("李老师", chat.get(1).getStringExtra("name"));

        // The string ids in the extra reach the screens as int or string extras: "8" becomes the
        // int 8 and "9" becomes 9, while the window keeps "10" as a string.
        assertEquals(8, tapBusinessPush(team, RongPushReceiver.VOICE_COMMENT, 0).getIntExtra("taskId", 0));
        assertEquals(9, tapBusinessPush(team, RongPushReceiver.SCHEDULE_DETAILS, 0).getIntExtra("id", 0));
        Intent window = tapBusinessPush(team, RongPushReceiver.WINDOW, 0);
        assertEquals(WindowDetailActivity.class.getName(), window.getComponent().getClassName());
        assertEquals("10", window.getStringExtra("id"));
        assertEquals(NewContactActivity.class.getName(), tapBusinessPush(team, RongPushReceiver.CONTACTS,
                RongPushReceiver.CONTACTS_PERSON).getComponent().getClassName());
        // A calendar push goes through main with a "jump" extra of 1, which opens the calendar.
        assertEquals(1, tapBusinessPush(team, RongPushReceiver.CALENDAR, 0).getIntExtra("jump", -1));
        // a push of another team opens the conversation list, through the main screen
        Intent other = tapBusinessPush("not-" + team, RongPushReceiver.SCHEDULE_DETAILS, 0);
        // A push for a different team goes to main with a "jump" of 0, which main turns into the
        // message screen.
        assertEquals(0, other.getIntExtra("jump", -1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, other).setup().get();
        awaitStarted(main, MessageActivity.class);
        // a push without its data opens nothing
        assertTrue(tapPush(null, "", null).isEmpty());
        assertTrue(tapPush(null, "", "{broken").isEmpty());

        // a vivo notification opens the app's start
        new MyVivoPushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    /**
     * Builds an error-book card whose link points at the test server. The expiry is in epoch
     * milliseconds, and the tap on the link compares it with now.
     */
    private static ErrorBookMessage errorBook(String name, long expireTime) {
        ErrorBookMessage book = new ErrorBookMessage();
        book.setBookName(name);
        book.setBookUrl(server.url() + "/files/book.pdf");
        book.setExpireTime(expireTime);
        return book;
    }
}
