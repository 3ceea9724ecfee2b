/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stub.backend.BackendServer.obj;

/**
 * Tasks, reviews and the class circle: a student submits pages to teachers or groups; a reviewer
 * corrects the task with voice files and publishes it as a post; the post's viewers comment, like,
 * collect and pin it, which raises interaction messages for the others. Also the collections.
 */
class WindowApi {

    /** Pages of a notebook submitted for review. */
    static final class Task {
        final long id;
        final long studentId;
        final String bookId;
        final List<String> pageIds;
        final Set<Long> reviewers = new LinkedHashSet<>();
        final long groupId;
        final String submitTime;
        final List<Map<String, Object>> voices = new ArrayList<>();
        boolean read;
        Post post;

        Task(long id, long studentId, String bookId, List<String> pageIds, long groupId, String submitTime) {
            this.id = id;
            this.studentId = studentId;
            this.bookId = bookId;
            this.pageIds = pageIds;
            this.groupId = groupId;
            this.submitTime = submitTime;
        }
    }

    /** A published task in the class circle. */
    static final class Post {
        final long id;
        final Task task;
        final String sendTime;
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        boolean topping;

        Post(long id, Task task, String sendTime) {
            this.id = id;
            this.task = task;
            this.sendTime = sendTime;
        }
    }

    static final class Comment {
        final long id;
        final long userId;
        final String content;
        final Comment parent;
        final String time;

        Comment(long id, long userId, String content, Comment parent, String time) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.parent = parent;
            this.time = time;
        }
    }

    /** A collected post (type 1) or page (type 2). */
    static final class Collection {
        final long id;
        final long userId;
        final Post post;
        final String bookId;
        final String pageId;
        final String time;

        Collection(long id, long userId, Post post, String bookId, String pageId, String time) {
            this.id = id;
            this.userId = userId;
            this.post = post;
            this.bookId = bookId;
            this.pageId = pageId;
            this.time = time;
        }
    }

    /** What another user did to a post the receiver takes part in. */
    static final class Interaction {
        final long id;
        final long toId;
        final long fromId;
        final Post post;
        final Comment comment;
        final String operation;
        final String time;
        boolean read;

        Interaction(long id, long toId, long fromId, Post post, Comment comment, String operation, String time) {
            this.id = id;
            this.toId = toId;
            this.fromId = fromId;
            this.post = post;
            this.comment = comment;
            this.operation = operation;
            this.time = time;
        }
    }

    private final BackendServer server;
    private final Map<Long, Task> tasks = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final List<Collection> collections = new ArrayList<>();
    private final List<Interaction> interactions = new ArrayList<>();

    private WindowApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        new WindowApi(server).routes();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static BackendServer.ApiException fail(String message) {
        return new BackendServer.ApiException(400, message);
    }

    private User user(long id) {
        return server.usersById.get(id);
    }

    private Task task(BackendServer.Call call, String key) {
        Task task = tasks.get(call.num(key));
        if (task == null || !canSee(call.user, task)) {
            throw new BackendServer.ApiException(404, "任务不存在");
        }
        return task;
    }

    private Post post(BackendServer.Call call) {
        Post post = posts.get(call.num("msgId"));
        if (post == null || !canSee(call.user, post.task)) {
            throw new BackendServer.ApiException(404, "动态不存在");
        }
        return post;
    }

    /** The student, the reviewers and, once published, the members of the task's group. */
    private boolean canSee(User user, Task task) {
        if (task.studentId == user.id || task.reviewers.contains(user.id)) {
            return true;
        }
        Team team = server.teams.get(task.groupId);
        return task.post != null && team != null && team.members.containsKey(user.id);
    }

    /** Tells the post's student and reviewers (and the author of the comment replied to) what the user did. */
    private void notifyOthers(User from, Post post, Comment comment, String operation) {
        Set<Long> to = new LinkedHashSet<>();
        to.add(post.task.studentId);
        to.addAll(post.task.reviewers);
        if (comment != null && comment.parent != null) {
            to.add(comment.parent.userId);
        }
        to.remove(from.id);
        for (long id : to) {
            interactions.add(new Interaction(server.nextId(), id, from.id, post, comment, operation, now("yyyy-MM-dd HH:mm")));
        }
    }

    private Collection collectionOf(long userId, Post post) {
        return collections.stream().filter(c -> c.userId == userId && c.post == post).findFirst().orElse(null);
    }

    /** A task or post as WindowDetailBean.DataBean reads it. */
    private Map<String, Object> detail(User me, Task task) {
        User student = user(task.studentId);
        Post post = task.post;
        Team team = server.teams.get(task.groupId);
        Map<String, Object> data = obj("taskId", task.id, "pageId", task.pageIds.get(0), "bookId", task.bookId,
                "cloudBookId", task.bookId, "studentId", String.valueOf(task.studentId),
                "teacherId", task.reviewers.isEmpty() ? "" : String.valueOf(task.reviewers.iterator().next()),
                "userName", student.name, "userIcon", student.userIcon, "submitTime", task.submitTime,
                "currentPage", "1", "totalPage", String.valueOf(task.pageIds.size()),
                "isTeacher", task.reviewers.contains(me.id) ? "1" : "0", "isCorrecting", task.voices.isEmpty() ? 0 : 1,
                "groupName", team == null ? "" : team.name, "voiceCorrection", task.voices, "isPublic", post == null ? 0 : 1);
        if (post != null) {
            data.put("sendTime", post.sendTime);
            data.put("isTopping", post.topping ? 1 : 0);
            data.put("isLike", post.likes.contains(me.id) ? 1 : 0);
            data.put("likesNum", post.likes.size());
            data.put("isCollections", collectionOf(me.id, post) == null ? 0 : 1);
            data.put("collectionsNum", collections.stream().filter(c -> c.post == post).count());
            data.put("commentsNum", post.comments.size());
        }
        return data;
    }

    private void routes() {
        server.on("/admin/apply/getTeacherList", true, call -> {
            List<Object> groups = new ArrayList<>();
            List<Object> groupUsers = new ArrayList<>();
            for (Team team : server.teams.values()) {
                if (!team.members.containsKey(call.user.id)) {
                    continue;
                }
                List<Object> members = new ArrayList<>();
                for (long id : team.members.keySet()) {
                    if (id != call.user.id) {
                        User member = user(id);
                        members.add(obj("id", String.valueOf(id), "title", id == team.ownerId ? "老师" : "成员",
                                "groupId", String.valueOf(team.id), "groupName", member.name, "groupIcon", member.userIcon));
                    }
                }
                groups.add(obj("id", String.valueOf(team.id), "groupId", String.valueOf(team.id), "groupName", team.name,
                        "groupIcon", team.icon, "isSubmit", 0));
                groupUsers.add(obj("id", String.valueOf(team.id), "groupId", String.valueOf(team.id), "groupName", team.name,
                        "groupIcon", team.icon, "member", members));
            }
            return obj("groups", groups, "groupUsers", groupUsers);
        });
        server.on("/admin/apply/submitTask", true, call -> {
            JsonElement pages = call.json.get("pageIds");
            JsonElement groups = call.json.get("groups");
            if (pages == null || !pages.isJsonArray() || pages.getAsJsonArray().size() == 0) {
                throw fail("请选择要提交的页面");
            }
            if (groups == null || !groups.isJsonArray() || groups.getAsJsonArray().size() == 0) {
                throw fail("请选择老师或群组");
            }
            List<String> pageIds = new ArrayList<>();
            pages.getAsJsonArray().forEach(p -> pageIds.add(p.getAsString()));
            List<Object> ids = new ArrayList<>();
            for (JsonElement element : groups.getAsJsonArray()) {
                JsonObject group = element.getAsJsonObject();
                Team team = server.teams.get(Long.parseLong(group.get("groupId").getAsString()));
                if (team == null || !team.members.containsKey(call.user.id)) {
                    throw fail("不在该群组中");
                }
                Task task = new Task(server.nextId(), call.user.id, call.required("bookId", "缺少笔记本"), pageIds, team.id,
                        now("yyyy-MM-dd HH:mm"));
                JsonArray users = group.has("userIds") ? group.getAsJsonArray("userIds") : new JsonArray();
                // a whole group goes to its owner, the class teacher
                users.forEach(u -> task.reviewers.add(u.getAsLong()));
                if (task.reviewers.isEmpty()) {
                    task.reviewers.add(team.ownerId);
                }
                tasks.put(task.id, task);
                ids.add(task.id);
            }
            return ids;
        });
        server.on("/admin/apply/getStudentTask", true, call -> {
            // the reviewer's list for a day (yyyy-MM-dd, all days when empty); type 0: to correct, 1: corrected
            String date = call.str("date");
            long type = call.num("type");
            List<Object> list = new ArrayList<>();
            for (Task task : tasks.values()) {
                boolean corrected = !task.voices.isEmpty() || task.post != null;
                if (task.reviewers.contains(call.user.id) && (date.isEmpty() || task.submitTime.startsWith(date))
                        && corrected == (type == 1)) {
                    Team team = server.teams.get(task.groupId);
                    list.add(obj("taskId", task.id, "userName", user(task.studentId).name, "currentPage", "1",
                            "totalPage", String.valueOf(task.pageIds.size()), "isCorrecting", task.voices.isEmpty() ? 0 : 1,
                            "type", (int) type, "submitDate", task.submitTime.substring(0, 10),
                            "submitTime", task.submitTime.substring(11), "isRead", task.read ? 1 : 0, "shrinkIcon", "",
                            "groupName", team == null ? "" : team.name));
                }
            }
            return list;
        });
        server.on("/admin/apply/getTaskDetails", true, call -> {
            Task task = task(call, "taskId");
            if (task.reviewers.contains(call.user.id)) {
                task.read = true;
            }
            return detail(call.user, task);
        });
        server.on("/admin/apply/correctingTask", true, call -> {
            Task task = task(call, "taskId");
            List<BackendServer.Part> files = call.parts.get("file");
            if (!task.reviewers.contains(call.user.id)) {
                throw fail("只有批改老师可以批改");
            }
            if (files == null) {
                throw fail("没有语音文件");
            }
            String path = "/files/" + server.nextId() + "/" + files.get(0).fileName;
            server.files.put(path, files.get(0));
            String voiceId = String.valueOf(server.nextId());
            task.voices.add(obj("voiceId", voiceId, "voice", server.url() + path, "fileUrl", server.url() + path,
                    "userId", String.valueOf(call.user.id), "userName", call.user.name, "userIcon", call.user.userIcon,
                    "voiceTime", "", "coordinateX", "0", "coordinateY", "0", "post", 0));
            return voiceId;
        });
        server.on("/admin/apply/releaseTask", true, call -> {
            Task task = task(call, "taskId");
            if (call.num("type") == 0) {
                if (task.studentId != call.user.id && !task.reviewers.contains(call.user.id)) {
                    throw fail("无权删除");
                }
                if (task.post != null) {
                    posts.remove(task.post.id);
                    Post gone = task.post;
                    collections.removeIf(c -> c.post == gone);
                    interactions.removeIf(i -> i.post == gone);
                    task.post = null;
                }
                return true;
            }
            if (!task.reviewers.contains(call.user.id)) {
                throw fail("只有批改老师可以发布");
            }
            if (task.post == null) {
                task.post = new Post(server.nextId(), task, now("yyyy-MM-dd HH:mm"));
                posts.put(task.post.id, task.post);
            }
            return true;
        });
        server.on("/admin/apply/getPublicDynamic", true, call -> {
            List<Post> visible = new ArrayList<>();
            for (Post post : posts.values()) {
                if (canSee(call.user, post.task)) {
                    visible.add(0, post);
                }
            }
            visible.sort((a, b) -> Boolean.compare(b.topping, a.topping));
            int limit = (int) Math.max(1, call.num("limit"));
            int page = (int) Math.max(1, call.num("page"));
            List<Object> records = new ArrayList<>();
            for (Post post : visible.subList(Math.min(visible.size(), (page - 1) * limit), Math.min(visible.size(), page * limit))) {
                Task task = post.task;
                User student = user(task.studentId);
                Team team = server.teams.get(task.groupId);
                Map<String, Object> record = obj("id", post.id, "taskId", String.valueOf(task.id), "pageId", task.pageIds.get(0),
                        "bookId", task.bookId, "userId", String.valueOf(student.id), "studentId", String.valueOf(student.id),
                        "userName", student.name, "userIcon", student.userIcon, "sendTime", post.sendTime,
                        "teacherId", String.valueOf(task.reviewers.iterator().next()), "groupId", String.valueOf(task.groupId),
                        "groupName", team == null ? "" : team.name, "isTopping", post.topping ? 1 : 0,
                        "isLike", post.likes.contains(call.user.id) ? 1 : 0, "likesNum", post.likes.size(),
                        "isCollections", collectionOf(call.user.id, post) == null ? 0 : 1,
                        "collectionsNum", collections.stream().filter(c -> c.post == post).count(), "originalMsg", "", "msgIcon", "");
                records.add(record);
            }
            return obj("total", visible.size(), "size", limit, "current", page,
                    "pages", (visible.size() + limit - 1) / limit, "records", records);
        });
        server.on("/admin/apply/getPublicMsgById", true, call -> detail(call.user, post(call).task));
        server.on("/admin/apply/getPublicDynamicById", true, call -> {
            Post post = post(call);
            int limit = (int) Math.max(1, call.num("limit"));
            int page = (int) Math.max(1, call.num("page"));
            List<Object> list = new ArrayList<>();
            List<Comment> comments = post.comments;
            for (Comment comment : comments.subList(Math.min(comments.size(), (page - 1) * limit), Math.min(comments.size(), page * limit))) {
                User author = user(comment.userId);
                list.add(obj("id", String.valueOf(comment.id), "commentContent", comment.content, "commentUserId", author.id,
                        "parentId", comment.parent == null ? "" : String.valueOf(comment.parent.id),
                        "replyName", comment.parent == null ? "" : user(comment.parent.userId).name,
                        "commentName", author.name, "commentIcon", author.userIcon, "replyTime", comment.time));
            }
            return list;
        });
        server.on("/admin/apply/articleComment", true, call -> {
            Post post = post(call);
            String content = call.required("commentContent", "评论内容不能为空").trim();
            String parentId = call.str("parentId");
            Comment parent = parentId.isEmpty() || "0".equals(parentId) ? null
                    : post.comments.stream().filter(c -> String.valueOf(c.id).equals(parentId)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiException(404, "评论不存在"));
            Comment comment = new Comment(server.nextId(), call.user.id, content, parent, now("yyyy-MM-dd HH:mm"));
            post.comments.add(comment);
            notifyOthers(call.user, post, comment, "评论");
            return String.valueOf(comment.id);
        });
        server.on("/admin/apply/articleIsLike", true, call -> {
            Post post = post(call);
            if (post.likes.remove(call.user.id)) {
                return false;
            }
            post.likes.add(call.user.id);
            notifyOthers(call.user, post, null, "点赞");
            return true;
        });
        server.on("/admin/apply/articleIsCollections", true, call -> {
            Post post = post(call);
            Collection mine = collectionOf(call.user.id, post);
            if (mine != null) {
                collections.remove(mine);
                return false;
            }
            collections.add(new Collection(server.nextId(), call.user.id, post, post.task.bookId, post.task.pageIds.get(0),
                    now("yyyy-MM-dd HH:mm")));
            notifyOthers(call.user, post, null, "收藏");
            return true;
        });
        server.on("/admin/apply/cloudBookCollections", true, call -> {
            String bookId = call.required("bookId", "缺少笔记本");
            String pageId = call.required("pageId", "缺少页面");
            collections.add(new Collection(server.nextId(), call.user.id, null, bookId, pageId, now("yyyy-MM-dd HH:mm")));
            return true;
        });
        server.on("/admin/apply/articleTopping", true, call -> {
            Task task = task(call, "taskId");
            if (task.post == null) {
                throw fail("任务尚未发布");
            }
            task.post.topping = !task.post.topping;
            return task.post.topping;
        });
        server.on("/admin/apply/getCollectionsById", true, call -> {
            List<Object> list = new ArrayList<>();
            for (int i = collections.size() - 1; i >= 0; i--) {
                Collection c = collections.get(i);
                if (c.userId != call.user.id) {
                    continue;
                }
                User owner = user(c.post == null ? call.user.id : c.post.task.studentId);
                list.add(obj("recordId", c.id, "userName", owner.name, "userIcon", owner.userIcon,
                        "collectionType", c.post == null ? "2" : "1", "source", c.post == null ? "云记" : "窗口",
                        "collectionId", c.post == null ? c.pageId : String.valueOf(c.post.id), "collectionTime", c.time,
                        "collectionContent", c.bookId + "/" + c.pageId, "collectionIcon", "", "collectionShrinkIcon", ""));
            }
            int limit = (int) Math.max(1, call.num("limit"));
            int page = (int) Math.max(1, call.num("page"));
            return list.subList(Math.min(list.size(), (page - 1) * limit), Math.min(list.size(), page * limit));
        });
        server.on("/admin/apply/deletedCollectionsById", true, call -> {
            long id = call.num("recordId");
            if (!collections.removeIf(c -> c.id == id && c.userId == call.user.id)) {
                throw new BackendServer.ApiException(404, "收藏不存在");
            }
            return "ok";
        });
        server.on("/admin/apply/getNewPromptMsgCount", true, call ->
                (int) interactions.stream().filter(i -> i.toId == call.user.id && !i.read).count());
        server.on("/admin/apply/getNewPublicDynamic", true, call -> {
            List<Object> list = new ArrayList<>();
            for (int i = interactions.size() - 1; i >= 0; i--) {
                Interaction in = interactions.get(i);
                if (in.toId != call.user.id) {
                    continue;
                }
                User from = user(in.fromId);
                list.add(obj("id", String.valueOf(in.id), "userId", String.valueOf(from.id), "userName", from.name,
                        "userIcon", from.userIcon, "commitTime", in.time, "operation", in.operation,
                        "commentId", in.comment == null ? "" : String.valueOf(in.comment.id), "commentIcon", "",
                        "content", in.comment == null ? "" : in.comment.content, "isRead", in.read ? 1 : 0,
                        "replyName", in.comment == null || in.comment.parent == null ? "" : user(in.comment.parent.userId).name,
                        "msgId", String.valueOf(in.post.id)));
                in.read = true;
            }
            int size = (int) Math.max(1, call.num("size"));
            int current = (int) Math.max(1, call.num("current"));
            return list.subList(Math.min(list.size(), (current - 1) * size), Math.min(list.size(), current * size));
        });
        server.on("/admin/apply/delCommentById", true, call -> {
            long id = call.num("commentId");
            if (!interactions.removeIf(i -> i.id == id && i.toId == call.user.id)) {
                throw new BackendServer.ApiException(404, "消息不存在");
            }
            return true;
        });
        server.on("/admin/apply/delPublicDynamicById", true, call -> {
            // an empty id clears all of my interaction messages
            String id = call.str("id");
            interactions.removeIf(i -> i.toId == call.user.id && (id.isEmpty() || String.valueOf(i.id).equals(id)));
            return "ok";
        });
    }
}
