/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.qualezo.note.util.PinyinUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.BackendServer.obj;

/**
 * Contact endpoints: asking a user (by id or phone) to become a contact, the asked user's list of
 * requests and its unread count, agreeing (both become contacts; a team invitation's notice joins the
 * team) or deleting a request, and the contact list with the teams one is in.
 */
class ContactApi {

    /** A request to become someone's contact, with its note and the remark name asked for. */
    static final class Apply {
        final long id;
        final long fromId;
        final long toId;
        final String explain;
        final String remarks;
        int isAgree;
        boolean read;

        Apply(long id, long fromId, long toId, String explain, String remarks) {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.explain = explain;
            this.remarks = remarks;
        }
    }

    static void register(BackendServer server) {
        server.on("/admin/apply/addFriendsToUser", true, call -> {
            User to = server.usersById.get(call.num("userId"));
            if (to == null) {
                throw new BackendServer.ApiException(404, "用户不存在");
            }
            return apply(server, call.user, to, call.str("explain"), call.str("remarks"));
        });
        server.on("/admin/apply/addFriendsByPhone", true, call -> {
            User to = server.usersByPhone.get(call.required("phone", "请输入手机号").trim());
            if (to == null) {
                throw new BackendServer.ApiException(404, "该手机号尚未注册");
            }
            return apply(server, call.user, to, "", "");
        });
        server.on("/admin/apply/getContactsNum", true, call ->
                (int) server.contactApplies.stream().filter(a -> a.toId == call.user.id && !a.read).count());
        server.on("/admin/apply/getNoteApply", true, call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = server.contactApplies.size() - 1; i >= 0; i--) {
                Apply a = server.contactApplies.get(i);
                if (a.toId == call.user.id) {
                    a.read = true;
                    User from = server.usersById.get(a.fromId);
                    list.add(obj("id", a.id, "inviteesIcon", from.userIcon, "inviteesName", from.name,
                            "applyExplain", a.explain, "inviteesId", String.valueOf(from.id), "userPhone", from.phone,
                            "isAgree", a.isAgree, "inviteesGroupName", "", "inviteesType", 1));
                }
            }
            return list;
        });
        server.on("/admin/apply/agreeNotice", true, call -> {
            // a team invitation sent as a notice (TeamApi) is agreed by joining the team
            for (BackendServer.Invitation invitation : server.invitations) {
                if (invitation.id == call.num("id") && invitation.userId == call.user.id) {
                    TeamApi.join(server, server.teams.get(invitation.teamId), call.user);
                    return "已加入";
                }
            }
            Apply a = received(server, call);
            if (a.isAgree == 0) {
                a.isAgree = 1;
                contactsOf(server, a.fromId).put(a.toId, a.remarks);
                contactsOf(server, a.toId).putIfAbsent(a.fromId, "");
            }
            return "已添加";
        });
        server.on("/admin/apply/deletedNotice", true, call -> {
            server.contactApplies.remove(received(server, call));
            return "已删除";
        });
        server.on("/admin/apply/getContactInfoList", true, call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Team team : server.teams.values()) {
                if (team.members.containsKey(call.user.id)) {
                    List<Map<String, Object>> users = new ArrayList<>();
                    for (long id : team.members.keySet()) {
                        User u = server.usersById.get(id);
                        users.add(obj("id", String.valueOf(id), "userName", u.name, "userIcon", u.userIcon));
                    }
                    list.add(obj("groupId", String.valueOf(team.id), "groupName", team.name, "groupIcon", team.icon,
                            "sortLetters", "@", "listUser", users));
                }
            }
            for (Map.Entry<Long, String> c : contactsOf(server, call.user.id).entrySet()) {
                User u = server.usersById.get(c.getKey());
                String name = c.getValue().isEmpty() ? u.name : c.getValue();
                list.add(obj("friendId", String.valueOf(u.id), "name", name, "friendIcon", u.userIcon,
                        "sortLetters", PinyinUtil.getSortLetter(name)));
            }
            return list;
        });
    }

    /** The user's contacts: contact id to the remark name given to it ("" for none). */
    static Map<Long, String> contactsOf(BackendServer server, long userId) {
        return server.contacts.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private static String apply(BackendServer server, User from, User to, String explain, String remarks) {
        if (to == from) {
            throw new BackendServer.ApiException(400, "不能添加自己为联系人");
        }
        if (contactsOf(server, from.id).containsKey(to.id)) {
            throw new BackendServer.ApiException(400, "对方已是您的联系人");
        }
        server.contactApplies.add(new Apply(server.nextId(), from.id, to.id, explain, remarks));
        return "申请已发送";
    }

    /** The request, by its id, that was sent to the caller. */
    private static Apply received(BackendServer server, BackendServer.Call call) {
        long id = call.num("id");
        return server.contactApplies.stream().filter(a -> a.id == id && a.toId == call.user.id).findFirst()
                .orElseThrow(() -> new BackendServer.ApiException(404, "申请不存在"));
    }
}
