/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.rongcloud.ImServer;

import static stub.backend.BackendServer.obj;

/**
 * Group endpoints: info, members, admins, ownership, management switches, disbanding, my own
 * setting, announcements, group chats made from contacts, and finding a person by phone.
 * A member's post: 0 member, 1 admin, 2 owner.
 */
class GroupApi {

    /** managementGroup's type to the switch it turns over. */
    private static final String[] SWITCHES = {"onlyLeaderOperation", "allProhibitionsSpeak", "isMemberSharing", "examine"};
    /** updateUserInfoSetting's type to the setting it turns over: 1 pins the chat, 2 mutes it. */
    private static final String[] USER_SETTINGS = {"isTopping", "isAlert"};
    private static final String ADD_ADMIN = "1";
    private static final String DELETE_ADMIN = "2";

    static void register(BackendServer server) {
        server.on("/admin/apply/getGroupInformation", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            Map<String, Integer> mine = team.userSettings.getOrDefault(call.user.id, new HashMap<>());
            Team.Notice notice = notices(team).stream().findFirst().orElse(null);
            List<Object> members = new ArrayList<>();
            List<Object> admins = new ArrayList<>();
            for (long id : team.members.keySet()) {
                members.add(user(server, team, id));
                if (team.admins.contains(id)) {
                    admins.add(user(server, team, id));
                }
            }
            return obj("groupName", team.name, "groupNick", team.members.get(call.user.id), "groupIcon", team.icon,
                    "groupRongToken", team.rongToken, "onlyLeaderOperation", team.switches.getOrDefault(SWITCHES[0], 0),
                    "noticeId", notice == null ? "" : String.valueOf(notice.id), "isAlert", mine.getOrDefault("isAlert", 0),
                    "isAdmin", post(team, call.user.id) > 0, "isMemberSharing", team.switches.getOrDefault(SWITCHES[2], 0),
                    "isTeam", team.isTeam, "isTopping", mine.getOrDefault("isTopping", 0), "post", post(team, call.user.id),
                    "noticeContent", notice == null ? "" : notice.content, "groupUserList", members, "administratorList", admins);
        });
        BackendServer.Handler members = call -> {
            Team team = TeamApi.memberTeam(server, call);
            List<Object> list = new ArrayList<>();
            for (long id : team.members.keySet()) {
                Map<String, Object> member = user(server, team, id);
                member.put("groupName", team.name);
                member.put("post", post(team, id));
                list.add(member);
            }
            return list;
        };
        server.on("/admin/apply/getGroupMembers", true, members);
        server.on("/admin/apply/getGroupUserInfo", true, members);
        server.on("/admin/apply/transferGroup", true, call -> {
            Team team = ownedTeam(server, call, "只有群主可以转让群");
            long to = call.num("personnelId");
            if (to == call.user.id || !team.members.containsKey(to)) {
                throw new BackendServer.ApiException(400, "请选择群内的其他成员");
            }
            team.ownerId = to;
            team.admins.remove(to);
            return "转让成功";
        });
        server.on("/admin/apply/addGroupPeople", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            if (team.switches.getOrDefault(SWITCHES[0], 0) == 1 && post(team, call.user.id) == 0) {
                throw new BackendServer.ApiException(403, "仅群主和管理员可以添加成员");
            }
            List<Long> ids = ids(server, call);
            for (long id : ids) {
                if (team.members.containsKey(id)) {
                    throw new BackendServer.ApiException(400, server.usersById.get(id).name + "已在群内");
                }
            }
            ids.forEach(id -> TeamApi.join(server, team, server.usersById.get(id)));
            return "添加成功";
        });
        server.on("/admin/apply/removeGroupPeople", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            for (long id : ids(server, call)) {
                if (!team.members.containsKey(id) || post(team, call.user.id) <= post(team, id)) {
                    throw new BackendServer.ApiException(403, "无权移除" + server.usersById.get(id).name);
                }
            }
            for (long id : ids(server, call)) {
                team.members.remove(id);
                team.admins.remove(id);
                leave(server.usersById.get(id), team);
            }
            return "移除成功";
        });
        server.on("/admin/apply/createGroupCat", true, call -> {
            List<Long> ids = ids(server, call);
            ids.remove(call.user.id);
            if (ids.isEmpty()) {
                throw new BackendServer.ApiException(400, "请至少选择一位联系人");
            }
            StringBuilder name = new StringBuilder(call.user.name);
            ids.forEach(id -> name.append("、").append(server.usersById.get(id).name));
            Team team = new Team(server.nextId(), call.user.id, name.toString(), "", "", java.util.UUID.randomUUID().toString());
            team.isTeam = false;
            TeamApi.join(server, team, call.user);
            ids.forEach(id -> TeamApi.join(server, team, server.usersById.get(id)));
            server.teams.put(team.id, team);
            return obj("groupId", String.valueOf(team.id), "groupName", team.name);
        });
        server.on("/admin/apply/addOrDelAdministrator", true, call -> {
            Team team = ownedTeam(server, call, "只有群主可以设置管理员");
            String type = call.str("type");
            List<Long> ids = ids(server, call);
            for (long id : ids) {
                if (!team.members.containsKey(id) || id == team.ownerId) {
                    throw new BackendServer.ApiException(400, "请选择群内的其他成员");
                }
            }
            if (ADD_ADMIN.equals(type)) {
                team.admins.addAll(ids);
            } else if (DELETE_ADMIN.equals(type)) {
                team.admins.removeAll(ids);
            } else {
                throw new BackendServer.ApiException(400, "参数错误：type");
            }
            return "设置成功";
        });
        server.on("/admin/apply/obtainGroupSet", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            Map<String, Object> set = obj();
            for (String name : SWITCHES) {
                set.put(name, team.switches.getOrDefault(name, 0));
            }
            return set;
        });
        server.on("/admin/apply/managementGroup", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            if (post(team, call.user.id) == 0) {
                throw new BackendServer.ApiException(403, "仅群主和管理员可以管理群");
            }
            String name = pick(SWITCHES, call.str("type"));
            int value = 1 - team.switches.getOrDefault(name, 0);
            team.switches.put(name, value);
            return value == 1;
        });
        server.on("/admin/apply/dismissGroup", true, call -> {
            Team team = ownedTeam(server, call, "只有群主可以解散群");
            server.teams.remove(team.id);
            server.invitations.removeIf(i -> i.teamId == team.id);
            team.members.keySet().forEach(id -> leave(server.usersById.get(id), team));
            return "解散成功";
        });
        server.on("/admin/apply/updateUserInfoSetting", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            if (call.num("userId") != call.user.id) {
                throw new BackendServer.ApiException(403, "只能修改自己的设置");
            }
            String name = pick(USER_SETTINGS, call.str("type"));
            Map<String, Integer> mine = team.userSettings.computeIfAbsent(call.user.id, k -> new HashMap<>());
            mine.put(name, 1 - mine.getOrDefault(name, 0));
            return "设置成功";
        });
        server.on("/admin/apply/getGroupAnnouncement", true, call -> {
            Team team = TeamApi.memberTeam(server, call);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            List<Object> list = new ArrayList<>();
            for (Team.Notice notice : notices(team)) {
                User author = server.usersById.get(notice.authorId);
                list.add(obj("id", notice.id, "name", author.name, "friendIcon", author.userIcon,
                        "createTime", format.format(new Date(notice.createdAt)), "noticeContent", notice.content,
                        "noticePicture", "", "isTop", notice.top ? 1 : 0));
            }
            return list;
        });
        server.on("/admin/apply/addGroupAnnouncement", true, call -> {
            Team team = lead(TeamApi.memberTeam(server, call), call);
            team.notices.add(new Team.Notice(server.nextId(), call.user.id, call.required("noticeContent", "请输入公告内容")));
            return "发布成功";
        });
        server.on("/admin/apply/editGroupAnnouncement", true, call -> {
            Team team = lead(TeamApi.memberTeam(server, call), call);
            notice(team, call).content = call.required("noticeContent", "请输入公告内容");
            return "修改成功";
        });
        server.on("/admin/apply/topGroupAnnouncement", true, call -> {
            Team team = noticeTeam(server, call);
            notice(team, call).top = call.num("isTopping") == 1;
            return "设置成功";
        });
        server.on("/admin/apply/deleteGroupAnnouncement", true, call -> {
            Team team = noticeTeam(server, call);
            team.notices.remove(notice(team, call));
            return "删除成功";
        });
        server.on("/admin/apply/getAllTeamInfo", true, call -> {
            // my teams that the friend is not in yet
            long friend = call.num("userId");
            List<Object> list = new ArrayList<>();
            for (Team team : server.teams.values()) {
                if (team.isTeam && team.members.containsKey(call.user.id) && !team.members.containsKey(friend)) {
                    list.add(obj("id", String.valueOf(team.id), "groupName", team.name, "icon", team.icon));
                }
            }
            return list;
        });
        server.on("/admin/apply/getUserInfoByPhone", true, call -> {
            User found = server.usersByPhone.get(call.required("phone", "请输入手机号").trim());
            if (found == null) {
                throw new BackendServer.ApiException(404, "该手机号未注册");
            }
            // flag: already in the group the search was made for
            Team team = server.teams.get(call.str("groupId").isEmpty() ? -1L : call.num("groupId"));
            boolean in = team != null && team.members.containsKey(found.id);
            List<Object> list = new ArrayList<>();
            list.add(obj("id", String.valueOf(found.id), "userIcon", found.userIcon, "name", found.name,
                    "teamName", in ? team.name : "", "flag", in));
            return list;
        });
    }

    /** The announcements, pinned first, then newest first. */
    private static List<Team.Notice> notices(Team team) {
        List<Team.Notice> list = new ArrayList<>(team.notices);
        list.sort(Comparator.comparing((Team.Notice n) -> !n.top).thenComparing(n -> -n.createdAt).thenComparing(n -> -n.id));
        return list;
    }

    private static Team.Notice notice(Team team, BackendServer.Call call) {
        long id = call.num("noteGroupNoticeId");
        return team.notices.stream().filter(n -> n.id == id).findFirst()
                .orElseThrow(() -> new BackendServer.ApiException(404, "公告不存在"));
    }

    /** The team holding the announcement named, which the caller must lead. */
    private static Team noticeTeam(BackendServer server, BackendServer.Call call) {
        long id = call.num("noteGroupNoticeId");
        return lead(server.teams.values().stream().filter(t -> t.notices.stream().anyMatch(n -> n.id == id)).findFirst()
                .orElseThrow(() -> new BackendServer.ApiException(404, "公告不存在")), call);
    }

    private static String pick(String[] names, String type) {
        try {
            return names[Integer.parseInt(type.trim()) - 1];
        } catch (RuntimeException e) {
            throw new BackendServer.ApiException(400, "参数错误：type");
        }
    }

    /** The user's view of the team after leaving it: out of its chat group, and the personal space is in use again. */
    static void leave(User user, Team team) {
        ImServer.get().quitGroup(String.valueOf(team.id), String.valueOf(user.id));
        if (user.activeGroupId == team.id) {
            user.activeGroupId = user.id;
        }
    }

    private static int post(Team team, long userId) {
        return team.ownerId == userId ? 2 : team.admins.contains(userId) ? 1 : 0;
    }

    /** A member as the group's lists read it: the nickname set in the team, else the user's name. */
    private static Map<String, Object> user(BackendServer server, Team team, long id) {
        User user = server.usersById.get(id);
        String nick = team.members.get(id);
        return obj("name", nick == null || nick.isEmpty() ? user.name : nick, "friendIcon", user.userIcon,
                "friendId", String.valueOf(id));
    }

    /** The users named by the ids array of the body. */
    private static List<Long> ids(BackendServer server, BackendServer.Call call) {
        JsonElement ids = call.json.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new BackendServer.ApiException(400, "请选择成员");
        }
        List<Long> list = new ArrayList<>();
        for (JsonElement id : (JsonArray) ids) {
            long value = id.getAsLong();
            if (!server.usersById.containsKey(value)) {
                throw new BackendServer.ApiException(404, "用户不存在");
            }
            if (!list.contains(value)) {
                list.add(value);
            }
        }
        return list;
    }

    private static Team ownedTeam(BackendServer server, BackendServer.Call call, String refusal) {
        Team team = TeamApi.memberTeam(server, call);
        if (team.ownerId != call.user.id) {
            throw new BackendServer.ApiException(403, refusal);
        }
        return team;
    }

    /** The team, whose announcements only its owner and admins manage. */
    private static Team lead(Team team, BackendServer.Call call) {
        if (post(team, call.user.id) == 0) {
            throw new BackendServer.ApiException(403, "仅群主和管理员可以管理公告");
        }
        return team;
    }
}
