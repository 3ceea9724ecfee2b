/*
 * Robolectric tests of the team screens: group settings, management switches, admins, owner
 * transfer, member removal, adding contacts, invitations and announcements. Each test first calls
 * teamOfThree, which leaves the owner logged in on the app and two members joined through the API.
 * The tests then drive activities by clicks, typing and RecyclerView rows, and check the result
 * from toasts, view text and the test server's team record looked up by teamName. login() switches
 * the app user to test what members are refused. RecyclerViews are laid out by hand at a fixed
 * size so row view holders exist before they are read or clicked.
 */
package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.google.gson.JsonArray;
import com.qualezo.note.activity.AddFriendByPhoneActivity;
import com.qualezo.note.activity.AddTeamAnnouncementActivity;
import com.qualezo.note.activity.ConversationSettingGroupActivity;
import com.qualezo.note.activity.FriendJoinTeamActivity;
import com.qualezo.note.activity.GroupManagerActivity;
import com.qualezo.note.activity.GroupManagerListActivity;
import com.qualezo.note.activity.GroupMemberActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.MemberListActivity;
import com.qualezo.note.activity.SelectContactActivity;
import com.qualezo.note.activity.TeamAnnouncementActivity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupTest extends TestBackend {

    /** A team of three: the owner logged in on the app, two members acting through the API. */
    private String ownerPhone;
    private String memberPhone;
    private String member2Phone;
    private String groupId;

    /**
     * Built from the owner's fresh phone number so each run gets its own team. It is the key for
     * every server.team lookup.
     */
    private String teamName;

    /**
     * Must run before anything else in a test: it sets the phones and groupId and logs the owner
     * in, so UserManager.getToken() is the owner's token.
     */
    private void teamOfThree() {
        ownerPhone = newPhone();
        memberPhone = newPhone();
        member2Phone = newPhone();
        login(ownerPhone);
        teamName = "教研组" + ownerPhone;
        // The team is created with the owner's token. The numeric id in the response becomes the
        // string groupId that screens get as an extra.
        long teamId = api(UserManager.getToken(), GlobalUrl.API_CREATE_TEAM, "teamName", teamName,
                "industry", "教育", "teamSize", "10").getAsJsonObject().get("id").getAsLong();
        groupId = String.valueOf(teamId);
        for (String phone : new String[]{memberPhone, member2Phone}) {
            // Each member logs in through the API with its own token and joins the team.
            api(apiLogin(phone), GlobalUrl.API_ADD_GROUP, "groupId", groupId);
        }
    }

    /** The logged-in user asks the phone to be a contact, and its owner agrees. */
    private static void befriend(String phone) {
        String token = apiLogin(phone);
        // The request goes out with the app user's token. The other side then reads its own list
        // with its own token.
        api(UserManager.getToken(), GlobalUrl.API_ADD_FRIEND_BY_PHONE, "phone", phone);
        // Takes the first entry of the new-contact list as this application. This holds only while
        // it is the sole pending one.
        long apply = api(token, GlobalUrl.API_GET_NEW_CONTACT_LIST).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        api(token, GlobalUrl.API_AGREE_APPLY, "id", apply);
    }

    private long id(String phone) {
        return server.user(phone).id;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts a screen with one string extra; setup() runs it through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    private static String row(RecyclerView list, int position) {
        // Laying out first makes sure the row has a view holder. Each row's itemView must be a
        // TextView.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Laying out again after the click lets changed rows, such as a tick prefix, rebind before
        // they are read.
        layout(list);
    }

    private static void layout(RecyclerView list) {
        // Exactly 1000 wide and at most 4000 high, so every row that fits gets a holder.
        // findViewHolderForAdapterPosition gives null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }

    private static void awaitRows(RecyclerView list, int count) {
        // Waits on the adapter's item count, which updates before any layout.
        await(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void settingsShowTheGroupANewIconAndMySetting() throws Exception {
        teamOfThree();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView teams = main.findViewById(R.id.rv_team);
        // The team list must hold 2 rows before row 1 is picked.
        awaitRows(teams, 2);
        clickRow(teams, 1);
        await("team in use", () -> main.findViewById(R.id.ll_team_action).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_group_setting);
        ConversationSettingGroupActivity settings = next(main, ConversationSettingGroupActivity.class);
        // Three members: the owner plus the two who joined.
        await("info", () -> text(settings, R.id.tv_group_info).equals("3 位成员 · 我是群主"));
        assertEquals("团队：" + teamName, text(settings, R.id.tv_group_name));

        click(settings, R.id.btn_icon);
        // Captures the intent the icon button started for a result, so the picked file can be
        // handed back to it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        File file = new File(settings.getFilesDir(), "group.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        // The file's Uri comes back as the picker result; the screen uploads it and the server
        // stores an http URL.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitToast("群头像已更新");
        String icon = server.team(teamName).icon;
        assertTrue(icon, icon.startsWith("http"));

        click(settings, R.id.btn_top);
        await("pinned", () -> text(settings, R.id.btn_top).equals("置顶聊天：开"));
        // Per-user settings are keyed by user id, here the owner's.
        assertEquals(1, (int) server.team(teamName).userSettings.get(id(ownerPhone)).get("isTopping"));
        // Pinning leaves the do-not-disturb switch off.
        assertEquals("消息免打扰：关", text(settings, R.id.btn_alert));
    }

    @Test
    public void managementSwitchesTurnOverAndOnlyTheOwnerDisbands() {
        teamOfThree();
        GroupManagerActivity manager = start(GroupManagerActivity.class, "groupId", groupId);
        await("switches", () -> text(manager, R.id.btn_only_leader).equals("仅群主和管理员可添加成员：关"));
        click(manager, R.id.btn_only_leader);
        await("switched", () -> text(manager, R.id.btn_only_leader).equals("仅群主和管理员可添加成员：开"));
        assertEquals(1, (int) server.team(teamName).switches.get("onlyLeaderOperation"));
        click(manager, R.id.btn_examine);
        await("examine", () -> text(manager, R.id.btn_examine).equals("入群审核：开"));
        // A fresh screen shows the switch on, so the value is read back from the server.
        GroupManagerActivity reopened = start(GroupManagerActivity.class, "groupId", groupId);
        await("examine read back", () -> text(reopened, R.id.btn_examine).equals("入群审核：开"));

        // From here the app acts as a plain member, so both management actions are refused.
        login(memberPhone);
        GroupManagerActivity member = start(GroupManagerActivity.class, "groupId", groupId);
        click(member, R.id.btn_examine);
        awaitToast("仅群主和管理员可以管理群");
        click(member, R.id.btn_disband);
        awaitToast("只有群主可以解散群");

        login(ownerPhone);
        GroupManagerActivity owner = start(GroupManagerActivity.class, "groupId", groupId);
        click(owner, R.id.btn_disband);
        awaitToast("群已解散");
        // Disbanding closes the screen and removes the team from the server.
        assertTrue(owner.isFinishing());
        assertNull(server.team(teamName));
    }

    @Test
    public void adminsAreAddedAndRemoved() {
        teamOfThree();
        ConversationSettingGroupActivity settings = start(ConversationSettingGroupActivity.class, "groupId", groupId);
        // No admins yet, so nothing follows the label.
        await("info", () -> text(settings, R.id.tv_admins).equals("管理员："));
        click(settings, R.id.btn_admins);
        GroupManagerListActivity admins = next(settings, GroupManagerListActivity.class);
        RecyclerView list = admins.findViewById(R.id.rv_member);
        awaitRows(list, 3);
        // the owner can't be made an admin: the server's refusal is shown as one
        clickRow(list, 0);
        click(admins, R.id.btn_add_admin);
        awaitToast("请选择群内的其他成员");
        // A refused add leaves the admin list open.
        assertFalse(admins.isFinishing());

        // The second click on row 0 clears that pick, so only row 1, the first member, is ticked.
        clickRow(list, 0);
        clickRow(list, 1);
        assertEquals("✓ " + server.user(memberPhone).name, row(list, 1));
        click(admins, R.id.btn_add_admin);
        awaitToast("设置成功");
        assertTrue(server.team(teamName).admins.contains(id(memberPhone)));
        ConversationSettingGroupActivity again = start(ConversationSettingGroupActivity.class, "groupId", groupId);
        await("admin shown", () -> text(again, R.id.tv_admins).equals("管理员：" + server.user(memberPhone).name));

        click(again, R.id.btn_admins);
        GroupManagerListActivity remove = next(again, GroupManagerListActivity.class);
        RecyclerView rows = remove.findViewById(R.id.rv_member);
        // In the next list the new admin's row carries an admin suffix.
        assertEquals(server.user(memberPhone).name + "（管理员）", row(rows, 1));
        clickRow(rows, 1);
        click(remove, R.id.btn_remove_admin);
        awaitToast("设置成功");
        assertTrue(server.team(teamName).admins.isEmpty());
    }

    @Test
    public void ownershipMovesToTheMemberPicked() {
        teamOfThree();
        GroupMemberActivity members = start(GroupMemberActivity.class, "groupId", groupId);
        RecyclerView list = members.findViewById(R.id.rv_member);
        awaitRows(list, 3);
        // The owner is listed first with the owner suffix.
        assertEquals(server.user(ownerPhone).name + "（群主）", row(list, 0));
        clickRow(list, 2);
        click(members, R.id.btn_transfer);
        awaitToast("转让成功");
        // Row 2 is the second member, who now owns the team.
        assertEquals(id(member2Phone), server.team(teamName).ownerId);

        GroupMemberActivity again = start(GroupMemberActivity.class, "groupId", groupId);
        RecyclerView rows = again.findViewById(R.id.rv_member);
        awaitRows(rows, 3);
        // The list keeps its order: the new owner stays at row 2 and is marked owner.
        assertEquals(server.user(member2Phone).name + "（群主）", row(rows, 2));
        clickRow(rows, 1);
        click(again, R.id.btn_transfer);
        // The old owner may no longer transfer.
        awaitToast("只有群主可以转让群");
    }

    @Test
    public void aMemberIsRemovedButNotTheOwner() {
        teamOfThree();
        MemberListActivity members = start(MemberListActivity.class, "groupId", groupId);
        RecyclerView list = members.findViewById(R.id.rv_member);
        awaitRows(list, 3);
        clickRow(list, 0);
        click(members, R.id.btn_remove);
        // The owner's row is refused, and the toast names the owner.
        awaitToast("无权移除" + server.user(ownerPhone).name);
        clickRow(list, 2);
        click(members, R.id.btn_remove);
        awaitToast("移除成功");
        // The list shrinks to the two remaining members.
        awaitRows(list, 2);
        assertFalse(server.team(teamName).members.containsKey(id(member2Phone)));
    }

    /** Taps the button and closes the screen at once, so that the server's answer comes after it; waits for that answer. */
    static void closeBeforeTheAnswer(ActivityController<?> screen, int button) {
        // The click sends the request; the screen is destroyed before anything is awaited, so the
        // answer can only arrive after it.
        screen.get().findViewById(button).performClick();
        screen.pause().stop().destroy();
        PenTest.awaitRequestsDone();
    }

    @Test
    public void aRemovalAnsweredAfterTheListClosesStillRemoves() {
        teamOfThree();
        ActivityController<MemberListActivity> members = Robolectric.buildActivity(MemberListActivity.class, new Intent().putExtra("groupId", groupId)).setup();
        RecyclerView list = members.get().findViewById(R.id.rv_member);
        awaitRows(list, 3);
        clickRow(list, 2);
        closeBeforeTheAnswer(members, R.id.btn_remove);
        // The removal still reaches the server even though the list was gone when the answer came.
        assertFalse(server.team(teamName).members.containsKey(id(member2Phone)));
    }

    @Test
    public void contactsAreAddedToTheGroupOrMadeASubGroup() {
        teamOfThree();
        String friend = newPhone();
        befriend(memberPhone);
        // Two contacts now: the first member and the new friend.
        befriend(friend);
        ConversationSettingGroupActivity settings = start(ConversationSettingGroupActivity.class, "groupId", groupId);
        click(settings, R.id.btn_add_member);
        SelectContactActivity select = next(settings, SelectContactActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_contact);
        awaitRows(list, 2);
        assertEquals(server.user(memberPhone).name, row(list, 0));
        clickRow(list, 0);
        click(select, R.id.btn_add);
        // Adding someone already in the team is refused, and the toast gives their name.
        awaitToast(server.user(memberPhone).name + "已在群内");
        // Clicking row 0 again clears it, so only row 1, the friend, is added.
        clickRow(list, 0);
        clickRow(list, 1);
        click(select, R.id.btn_add);
        awaitToast("添加成功");
        assertTrue(server.team(teamName).members.containsKey(id(friend)));

        SelectContactActivity sub = start(SelectContactActivity.class, "groupId", groupId);
        RecyclerView contacts = sub.findViewById(R.id.rv_contact);
        awaitRows(contacts, 2);
        clickRow(contacts, 0);
        clickRow(contacts, 1);
        click(sub, R.id.btn_create_group);
        // The new group's name joins the owner's and the picked contacts' names with "、".
        String name = server.user(ownerPhone).name + "、" + server.user(memberPhone).name + "、" + server.user(friend).name;
        awaitToast("已创建群聊「" + name + "」");
        // A group made from contacts is not a team and holds the owner plus both picked contacts.
        assertFalse(server.team(name).isTeam);
        assertEquals(3, server.team(name).members.size());
    }

    @Test
    public void contactsPickedBeforeTheScreenClosesAreStillAddedAndGrouped() {
        teamOfThree();
        String friend = newPhone();
        befriend(friend);
        // Each button gets its own fresh screen, closed before the server answers.
        for (int button : new int[]{R.id.btn_add, R.id.btn_create_group}) {
            ActivityController<SelectContactActivity> select = Robolectric.buildActivity(SelectContactActivity.class, new Intent().putExtra("groupId", groupId)).setup();
            RecyclerView list = select.get().findViewById(R.id.rv_contact);
            // The only contact is the friend, at row 0.
            awaitRows(list, 1);
            clickRow(list, 0);
            closeBeforeTheAnswer(select, button);
        }
        assertTrue(server.team(teamName).members.containsKey(id(friend)));
        // The closed screen still made the sub-group of owner and friend, 2 members.
        assertEquals(2, server.team(server.user(ownerPhone).name + "、" + server.user(friend).name).members.size());
    }

    @Test
    public void aPersonFoundByPhoneIsInvitedAndAFriendsTeamIsPicked() {
        teamOfThree();
        String outsider = newPhone();
        String token = apiLogin(outsider);
        AddFriendByPhoneActivity find = start(AddFriendByPhoneActivity.class, "groupId", groupId);
        // A fresh number never registered.
        type(find, R.id.et_phone, newPhone());
        click(find, R.id.btn_search);
        await("not found", () -> text(find, R.id.tv_result).equals("该手机号未注册"));
        type(find, R.id.et_phone, memberPhone);
        click(find, R.id.btn_search);
        await("member", () -> text(find, R.id.tv_result).equals(server.user(memberPhone).name + "（已在群内）"));
        click(find, R.id.btn_invite);
        // Inviting a member already in the team is refused.
        awaitToast("对方已在该团队");

        type(find, R.id.et_phone, outsider);
        click(find, R.id.btn_search);
        await("outsider", () -> text(find, R.id.tv_result).equals(server.user(outsider).name));
        click(find, R.id.btn_invite);
        awaitToast("邀请已发送");
        click(find, R.id.btn_add_friend);
        awaitToast("好友申请已发送");
        assertEquals("", server.contactApply(ownerPhone, outsider));
        JsonArray invitations = api(token, GlobalUrl.API_GET_NEW_Apply_GROUP).getAsJsonArray();
        // The outsider, with its own token, sees an invitation to this team.
        assertEquals(teamName, invitations.get(0).getAsJsonObject().get("groupName").getAsString());

        // the friend is in the team already: only my other team is offered
        api(token, GlobalUrl.API_ADD_GROUP, "groupId", groupId);
        // A second team owned by the app user, made with empty industry and size.
        api(UserManager.getToken(), GlobalUrl.API_CREATE_TEAM, "teamName", "第二团队" + outsider,
                "industry", "", "teamSize", "");
        click(find, R.id.btn_pick_team);
        FriendJoinTeamActivity pick = next(find, FriendJoinTeamActivity.class);
        RecyclerView teams = pick.findViewById(R.id.rv_team);
        // The only team offered is the one the outsider is not yet in.
        awaitRows(teams, 1);
        assertEquals("第二团队" + outsider, row(teams, 0));
        clickRow(teams, 0);
        awaitToast("已邀请加入「第二团队" + outsider + "」");
        // After this pick, the outsider's invitation list holds exactly one entry.
        assertEquals(1, api(token, GlobalUrl.API_GET_NEW_Apply_GROUP).getAsJsonArray().size());
    }

    @Test
    public void announcementsAreAddedEditedPinnedAndDeleted() {
        teamOfThree();
        ActivityController<TeamAnnouncementActivity> controller = Robolectric.buildActivity(TeamAnnouncementActivity.class,
                new Intent().putExtra("groupId", groupId)).setup();
        TeamAnnouncementActivity notices = controller.get();
        RecyclerView list = notices.findViewById(R.id.rv_announcement);
        // The empty notice must fail with a toast. The other two publish, and their screens
        // finish.
        for (String content : new String[]{"", "周一开会", "周五交作业"}) {
            click(notices, R.id.btn_add);
            AddTeamAnnouncementActivity add = next(notices, AddTeamAnnouncementActivity.class);
            type(add, R.id.et_content, content);
            click(add, R.id.btn_publish);
            if (content.isEmpty()) {
                awaitToast("发布失败：请输入公告内容");
            } else {
                await("published", add::isFinishing);
            }
        }
        // Pausing and resuming the list screen is what brings in the new notices before the rows
        // are counted.
        controller.pause().resume();
        awaitRows(list, 2);
        // The latest notice comes first.
        assertTrue(row(list, 0), row(list, 0).startsWith("周五交作业"));

        clickRow(list, 1);
        // Pinning moves the second notice to the top with a "[置顶] " prefix.
        click(notices, R.id.btn_top);
        await("pinned first", () -> row(list, 0).startsWith("[置顶] 周一开会"));

        clickRow(list, 0);
        click(notices, R.id.btn_edit);
        AddTeamAnnouncementActivity edit = next(notices, AddTeamAnnouncementActivity.class);
        // The edit screen opens with the notice's current text.
        assertEquals("周一开会", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "周二开会");
        click(edit, R.id.btn_publish);
        await("edited", edit::isFinishing);
        controller.pause().resume();
        await("edited shown", () -> row(list, 0).startsWith("[置顶] 周二开会"));

        // Row 1 is now the unpinned notice, so it is the one deleted.
        clickRow(list, 1);
        click(notices, R.id.btn_delete);
        awaitToast("删除成功");
        awaitRows(list, 1);
        assertEquals(1, server.team(teamName).notices.size());
        assertEquals("周二开会", server.team(teamName).notices.get(0).content);

        login(memberPhone);
        String noticeId = String.valueOf(server.team(teamName).notices.get(0).id);
        AddTeamAnnouncementActivity member = Robolectric.buildActivity(AddTeamAnnouncementActivity.class, new Intent()
                .putExtra("groupId", groupId).putExtra("noticeId", noticeId).putExtra("content", "周二开会")).setup().get();
        click(member, R.id.btn_publish);
        // A member's edit is refused with the server's reason in the toast.
        awaitToast("修改失败：仅群主和管理员可以管理公告");
    }
}
