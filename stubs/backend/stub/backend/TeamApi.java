/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.qualezo.note.message.GroupInvitationMessage;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import io.rong.imlib.model.Conversation.ConversationType;
import stub.rongcloud.ImServer;

import static stub.backend.BackendServer.obj;

/**
 * Team endpoints: create, code, look up and join, switch the team in use, list, leave, rename,
 * nickname, invitations and the main screen's counts.
 */
class TeamApi {

    private static final int TEAM = 1;
    private static final int PERSONAL = 2;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int CODE_VALID_SECONDS = 3600;

    static void register(BackendServer server) {
        server.on("/admin/apply/createTeam", true, call -> {
            String name = call.required("teamName", "团队名称不能为空");
            Team team = new Team(server.nextId(), call.user.id, name, call.str("industry"), call.str("teamSize"),
                    UUID.randomUUID().toString());
            server.teams.put(team.id, team);
            Map<String, Object> data = join(server, team, call.user);
            // CreateTeamBean reads these keys on the same reply
            data.put("groupId", String.valueOf(team.id));
            data.put("groupName", team.name);
            data.put("groupIcon", team.icon);
            return data;
        });
        server.on("/admin/apply/createTeamCode", true, call -> {
            Team team = memberTeam(server, call);
            if (team.code == null || team.codeExpiresAt < System.currentTimeMillis()) {
                StringBuilder code = new StringBuilder();
                while (code.length() < 6 || server.teamByCode(code.toString()) != null) {
                    code.setLength(0);
                    for (int i = 0; i < 6; i++) {
                        code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
                    }
                }
                team.code = code.toString();
                team.codeExpiresAt = System.currentTimeMillis() + CODE_VALID_SECONDS * 1000L;
            }
            // time: the seconds the code stays valid
            long seconds = (team.codeExpiresAt - System.currentTimeMillis()) / 1000;
            return obj("teamCode", team.code, "time", String.valueOf(seconds), "teamName", team.name);
        });
        server.on("/admin/apply/addFriendsToGroups", true, call -> {
            Team team = server.teamByCode(call.required("teamCode", "请输入团队码").trim().toUpperCase());
            if (team == null) {
                throw new BackendServer.ApiException(404, "团队码不存在或已过期");
            }
            return obj("id", String.valueOf(team.id), "groupName", team.name,
                    "isIn", team.members.containsKey(call.user.id), "isPrivate", "0", "isTeam", "1");
        });
        server.on("/admin/apply/addGroups", true, call -> {
            Team team = server.teams.get(call.num("groupId"));
            if (team == null) {
                throw new BackendServer.ApiException(404, "团队不存在");
            }
            if (team.members.containsKey(call.user.id)) {
                throw new BackendServer.ApiException(400, "您已加入该团队");
            }
            return join(server, team, call.user);
        });
        server.on("/admin/apply/group/active", true, call -> {
            long id = call.num("id");
            if (call.num("teamType") == PERSONAL && id == call.user.id) {
                call.user.activeGroupId = id;
                return personal(call.user);
            }
            Team team = server.teams.get(id);
            if (team == null || !team.members.containsKey(call.user.id)) {
                throw new BackendServer.ApiException(404, "团队不存在或您已不在该团队");
            }
            call.user.activeGroupId = id;
            return group(call.user, team);
        });
        server.on("/admin/apply/groups", true, call -> {
            List<Object> groups = new ArrayList<>();
            groups.add(personal(call.user));
            for (Team team : server.teams.values()) {
                if (team.members.containsKey(call.user.id)) {
                    groups.add(group(call.user, team));
                }
            }
            return groups;
        });
        server.on("/admin/apply/getJoinGroupInfo", true, call -> {
            // type 1: the teams I created; type 2: the teams I joined
            boolean created = "1".equals(call.str("type"));
            List<Object> list = new ArrayList<>();
            for (Team team : server.teams.values()) {
                if (team.members.containsKey(call.user.id) && (team.ownerId == call.user.id) == created) {
                    List<Object> users = new ArrayList<>();
                    for (long memberId : team.members.keySet()) {
                        User member = server.usersById.get(memberId);
                        users.add(obj("id", String.valueOf(member.id), "userName", member.name, "userIcon", member.userIcon));
                    }
                    list.add(obj("id", String.valueOf(team.id), "icon", team.icon, "groupName", team.name, "isTeam", 1, "userList", users));
                }
            }
            return list;
        });
        server.on("/admin/apply/quitGroup", true, call -> {
            Team team = memberTeam(server, call);
            if (team.ownerId == call.user.id) {
                throw new BackendServer.ApiException(400, "团队创建者不能退出团队");
            }
            team.members.remove(call.user.id);
            GroupApi.leave(call.user, team);
            return "退出成功";
        });
        server.on("/admin/apply/updateGroupInformation", true, call -> {
            Team team = memberTeam(server, call);
            if (!call.str("groupName").isEmpty()) {
                team.name = call.str("groupName").trim();
            }
            if (!call.str("groupIcon").isEmpty()) {
                team.icon = call.str("groupIcon");
            }
            return "修改成功";
        });
        server.on("/admin/apply/updateGroupNick", true, call -> {
            Team team = memberTeam(server, call);
            team.members.put(call.user.id, call.str("groupNick").trim());
            return "修改成功";
        });
        server.on("/admin/apply/invitationFriendsToGroups", true, call -> {
            Team team = memberTeam(server, call);
            User invited = server.usersById.get(call.num("userId"));
            if (invited == null) {
                throw new BackendServer.ApiException(404, "用户不存在");
            }
            if (team.members.containsKey(invited.id)) {
                throw new BackendServer.ApiException(400, "对方已在该团队");
            }
            BackendServer.Invitation invitation = new BackendServer.Invitation(server.nextId(), team.id, invited.id, call.user.id);
            server.invitations.add(invitation);
            // the invited user gets it as a notice from the inviter, agreed through agreeNotice (ContactApi)
            GroupInvitationMessage notice = new GroupInvitationMessage();
            notice.setContentId((int) invitation.id);
            notice.setGroupId(String.valueOf(team.id));
            notice.setGroupName(team.name);
            notice.setGroupIcon(team.icon);
            notice.setMsgTitle(call.user.name + "邀请你加入「" + team.name + "」");
            notice.setMsgDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            ImServer.get().send(String.valueOf(call.user.id), ConversationType.PRIVATE, String.valueOf(invited.id), notice);
            return "邀请已发送";
        });
        server.on("/admin/apply/team/invitation", true, call -> {
            List<Object> list = new ArrayList<>();
            for (BackendServer.Invitation invitation : server.invitations) {
                if (invitation.userId == call.user.id) {
                    Team team = server.teams.get(invitation.teamId);
                    list.add(obj("id", invitation.id, "groupId", String.valueOf(team.id), "groupName", team.name,
                            "inviterName", server.usersById.get(invitation.inviterId).name));
                }
            }
            return list;
        });
        server.on("/admin/apply/bubble/count", true, call -> obj("teamInvitation",
                server.invitations.stream().filter(i -> i.userId == call.user.id).count()));
        server.on("/admin/apply/product/check", true, call -> obj("CT", call.user.modules.getOrDefault("CT", 0),
                "CO", call.user.modules.getOrDefault("CO", 0), "CE", call.user.modules.getOrDefault("CE", 0)));
    }

    /** Makes the user a member of the team and of its chat group; the user's invitations to it are done. */
    static Map<String, Object> join(BackendServer server, Team team, User user) {
        team.members.put(user.id, "");
        ImServer.get().joinGroup(String.valueOf(team.id), String.valueOf(user.id));
        server.invitations.removeIf(i -> i.userId == user.id && i.teamId == team.id);
        return group(user, team);
    }

    /** The team named by groupId, which the caller must belong to. */
    static Team memberTeam(BackendServer server, BackendServer.Call call) {
        Team team = server.teams.get(call.num("groupId"));
        if (team == null || !team.members.containsKey(call.user.id)) {
            throw new BackendServer.ApiException(403, "您不在该团队中");
        }
        return team;
    }

    /** A team as UserGroupBean reads it, for the given user. */
    private static Map<String, Object> group(User user, Team team) {
        return obj("id", team.id, "active", user.activeGroupId == team.id, "icon", team.icon, "teamName", team.name,
                "rongToken", team.rongToken, "teamType", TEAM, "unRead", 0, "isTemp", false, "contentId", "");
    }

    /** The user's personal space: its id is the user's id. */
    static Map<String, Object> personal(User user) {
        return obj("id", user.id, "active", user.activeGroupId == user.id, "icon", user.userIcon, "teamName", user.name,
                "rongToken", user.rongToken, "teamType", PERSONAL, "unRead", 0, "isTemp", false, "contentId", "");
    }
}
