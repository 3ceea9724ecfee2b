package com.qualezo.note;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qualezo.note.activity.AddContactActivity;
import com.qualezo.note.activity.CreateTeamNewActivity;
import com.qualezo.note.activity.EditDataActivity;
import com.qualezo.note.activity.JoinNewTeamActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.MyTeamActivity;
import com.qualezo.note.activity.QuitTeamActivity;
import com.qualezo.note.activity.TeamCodeActivity;
import com.qualezo.note.activity.TeamGroupQRCodeActivity;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Team;
import stub.backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes the QR screen's bitmap hold real drawn pixels, which the QR test
 * decodes with ZXing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest extends TestBackend {

    /**
     * Casts the view to TextView, so an id for any other kind of view fails with a
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A team the user of the token creates through the API; gives its id. */
    private static long createTeam(String token, String name) {
        // The team is owned by the token's user, who is then a member of it. industry and teamSize
        // are fixed, and teamSize is sent as a string, the form the server stores it in.
        return api(token, GlobalUrl.API_CREATE_TEAM, "teamName", name, "industry", "教育", "teamSize", "10").getAsJsonObject().get("id").getAsLong();
    }

    private static String codeOf(String token, long teamId) {
        // The code asked for here is the one other users join with; other tests compare it with
        // server.team(name).code.
        return api(token, GlobalUrl.API_CREATE_TEAM_CODE, "groupId", String.valueOf(teamId)).getAsJsonObject().get("teamCode").getAsString();
    }

    /** The main screen, started once the team list has arrived. */
    private static MainActivity main(int teams) {
        // setup() runs the activity through create, start and resume, so its list request has been
        // sent, but the rows only appear once the reply is handled on the main looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_team);
        // The list has one more row than the teams the user belongs to: main(1) is used for a user
        // with no team and main(2) after one createTeam.
        await(teams + " teams", () -> list.getAdapter().getItemCount() == teams);
        return main;
    }

    /** Lays the list out (it sits in a scroll view) and clicks a row. */
    private static void clickRow(RecyclerView list, int position) {
        // Without this measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition returns null. Up to 2000 pixels of height is enough for
        // the three rows the tests click at most.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void mainScreenShowsMyInfoModulesBadgesAndInvitations() {
        String phone = newPhone();
        login(phone);
        server.setModuleStatus(phone, "CT", 2);
        String owner = apiLogin(newPhone());
        long teamId = createTeam(owner, "数学组");
        // The owner adds the user by numeric id, but the user only gets an invitation. The list
        // therefore still has the single non-team row, hence main(1).
        api(owner, GlobalUrl.API_ADD_TEAM_PEOPLE, "groupId", String.valueOf(teamId), "userId", String.valueOf(server.user(phone).id));

        MainActivity main = main(1);
        await("my info", () -> text(main, R.id.tv_user_name).equals(server.user(phone).name));
        // The badge counts pending invitations: one here.
        await("badge", () -> text(main, R.id.tv_bubble).equals("团队邀请 1"));
        await("invitation", () -> text(main, R.id.tv_invitation).contains("邀请你加入「数学组」"));
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getInt("module_status_CT", -1));
        assertEquals("当前：个人版", text(main, R.id.tv_team_name));
    }

    @Test
    public void switchingTeamsChangesTheTeamInUse() {
        String phone = newPhone();
        login(phone);
        // Created with the app's own token, so the user is a member and the list has two rows, the
        // team being row 1.
        long teamId = createTeam(UserManager.getToken(), "语文组");
        MainActivity main = main(2);
        clickRow(main.findViewById(R.id.rv_team), 1);
        await("switch", () -> text(main, R.id.tv_team_name).equals("当前团队：语文组"));
        // Switching updates both the server's active group and the group id kept locally by
        // UserManager.
        assertEquals(teamId, server.user(phone).activeGroupId);
        assertEquals(String.valueOf(teamId), UserManager.getCurrentGroupId());
        // The team action bar only shows once a team is in use.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_team_action).getVisibility());

        String owner = apiLogin(newPhone());
        long left = createTeam(owner, "美术组");
        api(UserManager.getToken(), GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(left));
        // This list is loaded while the user still belongs to 美术组 (row 2). The quit on the next
        // line leaves that row stale.
        MainActivity stale = main(3);
        api(UserManager.getToken(), GlobalUrl.API_QUIT_GROUP, "groupId", String.valueOf(left));
        // Clicking the stale row is refused by the server with a toast, and the active group stays
        // on the team chosen earlier.
        clickRow(stale.findViewById(R.id.rv_team), 2);
        awaitToast("团队不存在或您已不在该团队");
        assertEquals(teamId, server.user(phone).activeGroupId);
    }

    @Test
    public void myTeamsListsTheTeamsICreatedOrJoined() {
        login(newPhone());
        String owner = apiLogin(newPhone());
        long other = createTeam(owner, "外校团队");
        createTeam(UserManager.getToken(), "我的团队");
        api(UserManager.getToken(), GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(other));

        MyTeamActivity myTeam = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        RecyclerView list = myTeam.findViewById(R.id.rv_team);
        // The screen opens on the teams the user created: only 我的团队, not the one joined through
        // the API.
        await("created teams", () -> list.getAdapter().getItemCount() == 1);
        click(myTeam, R.id.btn_joined);
        await("joined teams", () -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.tv_team_name)).getText().toString().equals("外校团队"));
        // Two members: the owner who created the team and this user who joined it.
        assertEquals("2 位成员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_team_info)).getText().toString());
    }

    @Test
    public void createTeamShowsTheServersReasonForAnEmptyName() {
        String phone = newPhone();
        login(phone);
        CreateTeamNewActivity create = Robolectric.buildActivity(CreateTeamNewActivity.class).setup().get();
        // With every field empty the create request is refused with a toast and the screen stays
        // open.
        click(create, R.id.btn_create);
        awaitToast("团队名称不能为空");
        type(create, R.id.et_team_name, "物理组");
        type(create, R.id.et_industry, "教育");
        type(create, R.id.et_team_size, "20");
        click(create, R.id.btn_create);
        // On success the screen finishes itself, which is what this waits for.
        await("created", create::isFinishing);
        Team team = server.team("物理组");
        assertEquals(server.user(phone).id, team.ownerId);
        // The server keeps the typed size as the string "20".
        assertEquals("20", team.teamSize);
        // The new team must also reach the main list: one team row plus the extra row.
        main(2);
    }

    @Test
    public void joinScreenLooksTheCodeUpThenJoins() {
        String phone = newPhone();
        login(phone);
        String owner = apiLogin(newPhone());
        long teamId = createTeam(owner, "化学组");
        String code = codeOf(owner, teamId);

        JoinNewTeamActivity join = Robolectric.buildActivity(JoinNewTeamActivity.class).setup().get();
        click(join, R.id.btn_search);
        // Asserted right after the click with no await, so an empty code is rejected on the main
        // thread before any request.
        assertEquals("请输入团队码", ShadowToast.getTextOfLatestToast());
        type(join, R.id.et_team_code, "NOSUCH");
        click(join, R.id.btn_search);
        // A code the server does not know gives the server's error toast.
        awaitToast("团队码不存在或已过期");
        type(join, R.id.et_team_code, code);
        click(join, R.id.btn_search);
        // A found code shows a prompt naming the team; joining only happens on btn_join.
        await("team found", () -> text(join, R.id.tv_group_info).equals("是否加入「化学组」？"));
        click(join, R.id.btn_join);
        await("joined", join::isFinishing);
        assertTrue(server.team("化学组").members.containsKey(server.user(phone).id));
    }

    @Test
    public void addContactScreenAsksAContactJoinsByCodeAndShowsMyTeamCode() {
        String phone = newPhone();
        login(phone);
        String ownerPhone = newPhone();
        String owner = apiLogin(ownerPhone);
        long teamId = createTeam(owner, "生物组");
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        click(add, R.id.btn_add_contact);
        // Checked without await, so an empty user id is rejected before any request is sent.
        assertEquals("请输入对方的用户 ID", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_user_id, String.valueOf(server.user(ownerPhone).id));
        type(add, R.id.et_explain, "我是生物老师");
        click(add, R.id.btn_add_contact);
        awaitToast("好友申请已发送");
        // The server records the typed explanation as the contact request from this phone to the
        // owner's.
        assertEquals("我是生物老师", server.contactApply(phone, ownerPhone));

        type(add, R.id.et_team_code, codeOf(owner, teamId));
        click(add, R.id.btn_search);
        // btn_join only becomes visible once the code lookup has answered.
        await("team found", () -> add.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        click(add, R.id.btn_join);
        awaitToast("加入团队成功");

        // The id is passed as a number here, unlike the string groupId of the other calls, and
        // teamType is 1 as in every other activation.
        api(UserManager.getToken(), GlobalUrl.API_CHANGE_ACTIVE, "id", teamId, "teamType", 1);
        // The main screen is loaded and its list awaited before the second contact screen opens
        // with this team in use.
        main(2);
        AddContactActivity inTeam = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        click(inTeam, R.id.btn_my_team_code);
        // With a team in use, the contact screen shows that team's current code from the server.
        await("my team code", () -> text(inTeam, R.id.tv_my_team_code).equals("团队码：" + server.team("生物组").code));
    }

    @Test
    public void teamCodeAndQrCarryTheCodeThatASecondUserJoinsWith() throws Exception {
        login(newPhone());
        long teamId = createTeam(UserManager.getToken(), "英语组");
        // Makes the new team the one in use, so the main screen offers its invite and code
        // buttons.
        api(UserManager.getToken(), GlobalUrl.API_CHANGE_ACTIVE, "id", teamId, "teamType", 1);
        MainActivity main = main(2);
        click(main, R.id.btn_invite_code);
        await("invite code", () -> text(main, R.id.tv_team_code).startsWith("团队邀请码："));
        String code = server.team("英语组").code;
        assertEquals("团队邀请码：" + code, text(main, R.id.tv_team_code));

        click(main, R.id.btn_team_code);
        TeamCodeActivity teamCode = next(main, TeamCodeActivity.class);
        await("code", () -> text(teamCode, R.id.tv_team_code).equals(code));
        // The validity text may read 59 or 60 minutes, allowing for the remaining time to have
        // dropped below a full hour by the time it is shown.
        assertTrue(text(teamCode, R.id.tv_code_time).matches("团队码 (59|60) 分钟内有效"));

        click(main, R.id.btn_team_qr_code);
        TeamGroupQRCodeActivity qr = next(main, TeamGroupQRCodeActivity.class);
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        await("QR image", () -> image.getDrawable() != null);
        // The cast assumes the QR screen sets a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Pixels are read row by row with the bitmap's width as the stride, the ARGB layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it. An
        // unreadable image throws, which fails the test through its throws clause.
        String qrText = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        String second = newPhone();
        // From here the app acts as the second user, whose token replaces the first one's.
        login(second);
        // The decoded text is the JSON of a QRBean, handed to MainActivity the way a scan result
        // would be.
        MainActivity.startActivity(qr, GsonUtil.fromJson(qrText, QRBean.class));
        MainActivity joining = next(qr, MainActivity.class);
        // The started main screen looks the team up and shows the same join prompt as the join
        // screen.
        await("team found", () -> text(joining, R.id.tv_group_info).equals("是否加入「英语组」？"));
        click(joining, R.id.btn_join);
        awaitToast("加入团队成功");
        assertTrue(server.team("英语组").members.containsKey(server.user(second).id));
    }

    @Test
    public void leavingATeamRemovesMeButItsCreatorCannotLeave() {
        String phone = newPhone();
        login(phone);
        String owner = apiLogin(newPhone());
        long teamId = createTeam(owner, "历史组");
        api(UserManager.getToken(), GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(teamId));
        // Makes the joined team active, so the main screen offers the quit button for it.
        api(UserManager.getToken(), GlobalUrl.API_CHANGE_ACTIVE, "id", teamId, "teamType", 1);
        MainActivity main = main(2);
        await("team in use", () -> text(main, R.id.tv_team_name).equals("当前团队：历史组"));
        click(main, R.id.btn_quit_team);
        QuitTeamActivity quit = next(main, QuitTeamActivity.class);
        assertEquals("确定退出「历史组」吗？", text(quit, R.id.tv_quit_tips));
        click(quit, R.id.btn_quit);
        await("left", quit::isFinishing);
        User me = server.user(phone);
        assertFalse(server.team("历史组").members.containsKey(me.id));
        // After leaving, the active group falls back to the user's own id.
        assertEquals(me.id, me.activeGroupId);
        // Back to no teams: one row and the label without a team name.
        assertEquals("当前：个人版", text(main(1), R.id.tv_team_name));

        long mine = createTeam(UserManager.getToken(), "地理组");
        api(UserManager.getToken(), GlobalUrl.API_CHANGE_ACTIVE, "id", mine, "teamType", 1);
        MainActivity again = main(2);
        click(again, R.id.btn_quit_team);
        QuitTeamActivity refused = next(again, QuitTeamActivity.class);
        click(refused, R.id.btn_quit);
        // The creator is refused by the server and stays a member.
        awaitToast("团队创建者不能退出团队");
        assertTrue(server.team("地理组").members.containsKey(me.id));
    }

    @Test
    public void renameTheTeamAndSetMyNicknameInIt() {
        String phone = newPhone();
        login(phone);
        long teamId = createTeam(UserManager.getToken(), "音乐组");
        api(UserManager.getToken(), GlobalUrl.API_CHANGE_ACTIVE, "id", teamId, "teamType", 1);
        MainActivity main = main(2);
        click(main, R.id.btn_edit_team_name);
        EditDataActivity rename = next(main, EditDataActivity.class);
        // The edit screen opens filled with the current team name.
        assertEquals("音乐组", text(rename, R.id.et_content));
        type(rename, R.id.et_content, "");
        click(rename, R.id.btn_save);
        // Asserted without await: an empty name is rejected before any request.
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());
        type(rename, R.id.et_content, "合唱团");
        click(rename, R.id.btn_save);
        await("renamed", rename::isFinishing);
        // Renaming keeps the team's id; only the name changes.
        assertEquals(teamId, server.team("合唱团").id);
        MainActivity shown = main(2);
        await("new name shown", () -> text(shown, R.id.tv_team_name).equals("当前团队：合唱团"));

        click(shown, R.id.btn_edit_team_nick);
        EditDataActivity nick = next(shown, EditDataActivity.class);
        type(nick, R.id.et_content, "王老师");
        click(nick, R.id.btn_save);
        await("nickname set", nick::isFinishing);
        // The nickname is stored per member in the team, keyed by the user's id.
        assertEquals("王老师", server.team("合唱团").members.get(server.user(phone).id));
    }
}
