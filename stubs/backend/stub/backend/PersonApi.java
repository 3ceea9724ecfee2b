/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.BackendServer.obj;

/**
 * A person's page: the posts, the remark name, deleting the contact, and the notebooks the two
 * share in a team (or in the personal space, kept under group 0).
 */
class PersonApi {

    /** A picture a user posted to the class circle. */
    static final class Post {
        final long id;
        final long userId;
        final String msgIcon;
        final long time = System.currentTimeMillis();

        Post(long id, long userId, String msgIcon) {
            this.id = id;
            this.userId = userId;
            this.msgIcon = msgIcon;
        }
    }

    /** A notebook of a user, as the notebook list shows it. */
    static final class Book {
        final long id;
        final long ownerId;
        String name;
        String cover = "";
        boolean sealed;

        Book(long id, long ownerId, String name) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
        }
    }

    /** A notebook its owner shares with one contact in a group. */
    static final class Share {
        final long groupId;
        final long bookId;
        final long ownerId;
        final long friendId;

        Share(long groupId, long bookId, long ownerId, long friendId) {
            this.groupId = groupId;
            this.bookId = bookId;
            this.ownerId = ownerId;
            this.friendId = friendId;
        }
    }

    static void register(BackendServer server) {
        server.on("/admin/apply/getDynamicById", true, call -> {
            User user = user(server, call.num("id"));
            int limit = (int) call.num("limit");
            int page = (int) call.num("page");
            Map<LocalDate, List<Map<String, Object>>> days = new LinkedHashMap<>();
            server.posts.stream().filter(p -> p.userId == user.id).sorted((a, b) -> Long.compare(b.time, a.time))
                    .skip((long) Math.max(0, page - 1) * limit).limit(limit)
                    .forEach(p -> days.computeIfAbsent(LocalDate.ofInstant(java.time.Instant.ofEpochMilli(p.time),
                            ZoneId.systemDefault()), d -> new ArrayList<>())
                            .add(obj("id", p.id, "msgIcon", p.msgIcon, "shrinkIcon", p.msgIcon)));
            List<Map<String, Object>> list = new ArrayList<>();
            days.forEach((d, msgs) -> list.add(obj("year", String.valueOf(d.getYear()),
                    "month", String.valueOf(d.getMonthValue()), "day", String.valueOf(d.getDayOfMonth()), "msgList", msgs)));
            Team team = server.teams.get(user.activeGroupId);
            String remark = ContactApi.contactsOf(server, call.user.id).get(user.id);
            return obj("userIcon", user.userIcon, "userName", remark == null || remark.isEmpty() ? user.name : remark,
                    "groupName", team == null ? "" : team.name, "publicityMsgList", list);
        });
        server.on("/admin/apply/updateRemarks", true, call -> {
            long friendId = call.num("friendId");
            contact(server, call, friendId).put(friendId, call.str("remarks").trim());
            return "备注已保存";
        });
        server.on("/admin/apply/deleteUserById", true, call -> {
            long friendId = call.num("userId");
            contact(server, call, friendId).remove(friendId);
            ContactApi.contactsOf(server, friendId).remove(call.user.id);
            return "已删除";
        });
        server.on("/admin/apply/addGroupBook", true, call -> {
            long friendId = call.num("friendId");
            contact(server, call, friendId);
            Book book = server.books.get(call.num("bookId"));
            if (book == null || book.ownerId != call.user.id) {
                throw new BackendServer.ApiException(404, "笔记本不存在");
            }
            long groupId = groupKey(server, call.num("groupId"));
            if (server.shares.stream().noneMatch(s -> s.groupId == groupId && s.bookId == book.id && s.friendId == friendId)) {
                server.shares.add(new Share(groupId, book.id, call.user.id, friendId));
            }
            return String.valueOf(book.id);
        });
        server.on("/admin/apply/getGroupBookList", true, call -> {
            User friend = user(server, call.num("friendId"));
            long groupId = groupKey(server, call.num("groupId"));
            List<Map<String, Object>> books = new ArrayList<>();
            for (Share s : server.shares) {
                if (s.groupId == groupId && (s.ownerId == friend.id && s.friendId == call.user.id
                        || s.ownerId == call.user.id && s.friendId == friend.id)) {
                    Book b = server.books.get(s.bookId);
                    books.add(obj("bookId", b.id, "bookName", b.name, "cover", b.cover, "isSealed", b.sealed ? "1" : "0",
                            "groupId", String.valueOf(groupId), "friendId", String.valueOf(b.ownerId),
                            "friendName", server.usersById.get(b.ownerId).name));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (!books.isEmpty()) {
                Team team = server.teams.get(groupId);
                list.add(obj("groupId", String.valueOf(groupId), "groupName", team == null ? "个人空间" : team.name,
                        "groupIcon", team == null ? "" : team.icon, "type", team == null ? 2 : 1, "bookList", books));
            }
            return list;
        });
    }

    private static User user(BackendServer server, long id) {
        User user = server.usersById.get(id);
        if (user == null) {
            throw new BackendServer.ApiException(404, "用户不存在");
        }
        return user;
    }

    /** The caller's contacts, once the given user is known to be one of them. */
    private static Map<Long, String> contact(BackendServer server, BackendServer.Call call, long friendId) {
        Map<Long, String> contacts = ContactApi.contactsOf(server, call.user.id);
        if (!contacts.containsKey(friendId)) {
            throw new BackendServer.ApiException(404, "对方不是您的联系人");
        }
        return contacts;
    }

    /** A team's id, or 0 for the personal space. */
    private static long groupKey(BackendServer server, long groupId) {
        return server.teams.containsKey(groupId) ? groupId : 0;
    }
}
