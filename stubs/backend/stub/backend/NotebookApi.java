/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.BackendServer.obj;

/**
 * Notebook endpoints: the printed-book library (seed/books.json, data only its publisher makes),
 * my notebooks made from it (create, list, materials, rename, seal, delete) and their shares to a
 * group or to chosen members.
 */
class NotebookApi {

    /** Read from the project root, where Maven and LaunchApp run. */
    static final String SEED = "stubs/backend/seed/books.json";
    static final int SHARED = 5;

    static void register(BackendServer server) {
        Map<String, JsonObject> library = new LinkedHashMap<>();
        try {
            for (JsonElement book : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonArray()) {
                library.put(book.getAsJsonObject().get("bookId").getAsString(), book.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        server.library = library;
        registerPages(server);
        registerVoices(server);
        server.on("/admin/apply/getAllBook", true, call -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject book : library.values()) {
                JsonObject meta = book.deepCopy();
                meta.remove("materials");
                list.add(meta);
            }
            return list;
        });
        server.on("/admin/apply/addCloudBook", true, call -> {
            JsonObject edition = library.get(call.required("editionId", "请扫描笔记本的二维码"));
            if (edition == null) {
                throw new BackendServer.ApiException(404, "不支持该笔记本");
            }
            String name = call.str("bookName").trim();
            Book book = new Book(server.nextId(), call.user.id, edition.get("bookId").getAsString(),
                    name.isEmpty() ? edition.get("bookName").getAsString() : name, call.str("materialCode"));
            server.books.put(book.id, book);
            return String.valueOf(book.id);
        });
        server.on("/admin/apply/getCloudBook", true, call -> {
            List<Object> textbooks = new ArrayList<>();
            List<Object> books = new ArrayList<>();
            for (Book book : server.books.values()) {
                if (book.ownerId == call.user.id) {
                    books.add(collection(library, book, 0));
                    if (library.get(book.editionId).getAsJsonArray("materials").size() > 0) {
                        textbooks.add(obj("bookId", String.valueOf(book.id), "bookName", book.name,
                                "browseTime", book.browseTime, "data", materials(library, book)));
                    }
                }
                for (Long groupId : book.shares.keySet()) {
                    Team team = server.teams.get(groupId);
                    if (team != null && book.sharedWith(team, call.user.id)) {
                        Map<String, Object> shared = collection(library, book, SHARED);
                        shared.put("friendId", String.valueOf(book.ownerId));
                        shared.put("friendName", server.usersById.get(book.ownerId).name);
                        shared.put("groupId", String.valueOf(team.id));
                        books.add(shared);
                    }
                }
            }
            return obj("textbookCollection", textbooks, "bookCollection", books);
        });
        server.on("/admin/apply/getNoteTeaMaterialById", true, call -> {
            Book book = myBook(server, call);
            book.browseTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            return materials(library, book);
        });
        server.on("/admin/apply/updateCloudBookName", true, call -> {
            Book book = myBook(server, call);
            book.name = call.required("bookName", "笔记本名称不能为空").trim();
            return "修改成功";
        });
        server.on("/admin/apply/setBookSealed", true, call -> {
            Book book = myBook(server, call);
            if (book.sealed) {
                throw new BackendServer.ApiException(400, "该笔记本已封存");
            }
            book.sealed = true;
            return "封存成功";
        });
        server.on("/admin/apply/deletedCloudBookById", true, call -> {
            Book book = server.books.get(call.num("bookId"));
            if (book == null) {
                throw new BackendServer.ApiException(404, "笔记本不存在");
            }
            if (book.ownerId == call.user.id) {
                server.books.remove(book.id);
                return "删除成功";
            }
            // a book shared with me leaves my shelf: I am taken off its shares
            boolean left = false;
            for (Map.Entry<Long, Book.Share> share : book.shares.entrySet()) {
                Team team = server.teams.get(share.getKey());
                if (team != null && book.sharedWith(team, call.user.id)) {
                    if (share.getValue().type == 1) {
                        share.setValue(new Book.Share(2, new ArrayList<>(team.members.keySet())));
                    }
                    share.getValue().userIds.remove(call.user.id);
                    left = true;
                }
            }
            if (!left) {
                throw new BackendServer.ApiException(403, "无权删除该笔记本");
            }
            return "删除成功";
        });
        server.on("/admin/apply/book/share/", true, call -> {
            String[] path = call.path.substring("/admin/apply/book/share/".length()).split("/");
            Book book = server.books.get(parse(path[0]));
            if (book == null || book.ownerId != call.user.id) {
                throw new BackendServer.ApiException(404, "笔记本不存在");
            }
            Team team = server.teams.get(call.num("groupId"));
            if (team == null || !team.members.containsKey(call.user.id)) {
                throw new BackendServer.ApiException(403, "您不在该团队中");
            }
            if (path.length > 1 && "users".equals(path[1])) {
                Book.Share share = book.shares.get(team.id);
                List<Object> users = new ArrayList<>();
                for (long memberId : team.members.keySet()) {
                    if (memberId != call.user.id) {
                        User member = server.usersById.get(memberId);
                        boolean shared = share != null && (share.type == 1 || share.userIds.contains(memberId));
                        users.add(obj("userId", String.valueOf(member.id), "userName", member.name,
                                "userIcon", member.userIcon, "isShare", shared ? 1 : 0));
                    }
                }
                return users;
            }
            if ("DELETE".equals(call.method)) {
                if (book.shares.remove(team.id) == null) {
                    throw new BackendServer.ApiException(400, "该笔记本未分享到该团队");
                }
                return null;
            }
            int type = (int) call.num("shareType");
            List<Long> userIds = new ArrayList<>();
            if (type == 2) {
                JsonArray ids = call.json.has("userIds") ? call.json.getAsJsonArray("userIds") : new JsonArray();
                for (JsonElement id : ids) {
                    if (!team.members.containsKey(parse(id.getAsString()))) {
                        throw new BackendServer.ApiException(400, "所选成员不在该团队中");
                    }
                    userIds.add(parse(id.getAsString()));
                }
                if (userIds.isEmpty()) {
                    throw new BackendServer.ApiException(400, "请选择分享的成员");
                }
            } else if (type != 1) {
                throw new BackendServer.ApiException(400, "分享类型错误");
            }
            book.shares.put(team.id, new Book.Share(type, userIds));
            return "分享成功";
        });
    }

    /** A notebook's written pages: thumbnails by day, bookmarks, and the pages a member shared with me. */
    private static void registerPages(BackendServer server) {
        server.on("/admin/apply/getShrinkIconList", true, call -> {
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (StrokeApi.Page page : pages(server, myBook(server, call))) {
                days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(page.modifyDate)), k -> new ArrayList<>())
                        .add(obj("pageId", page.pageId, "isSubmit", 0, "writeIcon", page.writeIcon, "shrinkIcon", page.writeIcon,
                                "modifyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(page.modifyDate))));
            }
            List<Object> list = new ArrayList<>();
            days.forEach((day, pages) -> list.add(obj("time", day, "bookMarks", pages)));
            return list;
        });
        server.on("/admin/apply/getBookmarks", true, call -> {
            List<Object> list = new ArrayList<>();
            for (StrokeApi.Page page : pages(server, myBook(server, call))) {
                if (page.isBookmark == 1) {
                    list.add(obj("pageId", page.pageId, "exercisePage", number(page.pageId), "shrinkIcon", page.writeIcon, "isSubmit", "0",
                            "modifyDate", page.modifyDate, "writeIcon", page.writeIcon));
                }
            }
            return list;
        });
        server.on("/admin/apply/getGroupBookDetails", true, call -> {
            Book book = server.books.get(call.num("bookId"));
            Team team = server.teams.get(call.num("groupId"));
            if (book == null || team == null || book.ownerId != call.num("friendId") || !book.sharedWith(team, call.user.id)) {
                throw new BackendServer.ApiException(404, "该笔记本未分享给您");
            }
            JsonObject edition = server.library.get(book.editionId);
            List<StrokeApi.Page> pages = pages(server, book);
            List<Object> list = new ArrayList<>();
            for (StrokeApi.Page page : pages) {
                list.add(obj("pageId", page.pageId, "width", edition.get("width").getAsInt(), "height", edition.get("height").getAsInt(),
                        "isPublic", 1, "isCollection", 0, "taskId", 0, "writeIcon", page.writeIcon, "isTopping", 0,
                        "pageTotalNum", pages.size(), "exercisePage", number(page.pageId), "voiceCorrection", book.voices(page.pageId)));
            }
            return list;
        });
    }

    /** Voice corrections: a member the notebook is shared with (or its owner) records one on a page. */
    private static void registerVoices(BackendServer server) {
        server.on("/admin/apply/voiceReview", true, call -> {
            Book book = server.books.get(call.num("cloudBookId"));
            if (book == null || !(book.ownerId == call.user.id || server.teams.values().stream().anyMatch(t -> book.sharedWith(t, call.user.id)))) {
                throw new BackendServer.ApiException(404, "笔记本不存在或未分享给您");
            }
            String pageId = call.required("pageId", "请选择笔记页");
            List<BackendServer.Part> parts = call.parts.get("file");
            if (parts == null || parts.get(0).bytes.length == 0) {
                throw new BackendServer.ApiException(400, "没有录音文件");
            }
            long voiceId = server.nextId();
            String path = "/files/" + voiceId + "/" + parts.get(0).fileName;
            server.files.put(path, parts.get(0));
            Map<String, Object> voice = obj("voiceId", String.valueOf(voiceId), "coordinateX", "0", "coordinateY", "0",
                    "voice", server.url() + path, "voiceTime", "", "teacherId", String.valueOf(call.user.id),
                    "teacherIcon", call.user.userIcon, "teacherName", call.user.name, "fileUrl", server.url() + path,
                    "post", 0, "studentId", call.str("studentId"));
            book.voices(pageId).add(voice);
            return voice;
        });
        server.on("/admin/apply/deleteCorrectingVoice", true, call -> {
            String voiceId = call.required("voiceId", "请选择语音");
            for (Book book : server.books.values()) {
                for (List<Map<String, Object>> voices : book.voices.values()) {
                    for (Map<String, Object> voice : voices) {
                        if (voiceId.equals(voice.get("voiceId"))) {
                            if (!voice.get("teacherId").equals(String.valueOf(call.user.id)) && book.ownerId != call.user.id) {
                                throw new BackendServer.ApiException(403, "只能删除自己的语音批改");
                            }
                            voices.remove(voice);
                            return true;
                        }
                    }
                }
            }
            throw new BackendServer.ApiException(404, "语音批改不存在");
        });
    }

    /** The written pages of a notebook (StrokeApi's, with strokes left), in page order. */
    static List<StrokeApi.Page> pages(BackendServer server, Book book) {
        List<StrokeApi.Page> list = new ArrayList<>();
        for (StrokeApi.Page page : server.notePages.values()) {
            if (page.userId == book.ownerId && page.bookId.equals(String.valueOf(book.id))
                    && page.codes.stream().anyMatch(code -> code.dots.size() > 0)) {
                list.add(page);
            }
        }
        list.sort(Comparator.comparingInt(page -> number(page.pageId)));
        return list;
    }

    /** The page's number in its printed book: "101.5" is page 5. */
    static int number(String pageId) {
        try {
            return Integer.parseInt(pageId.substring(pageId.indexOf('.') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(400, "参数错误：" + id);
        }
    }

    /** The caller's own notebook named by bookId. */
    static Book myBook(BackendServer server, BackendServer.Call call) {
        Book book = server.books.get(call.num("bookId"));
        if (book == null || book.ownerId != call.user.id) {
            throw new BackendServer.ApiException(404, "笔记本不存在");
        }
        return book;
    }

    /** A notebook as CloudBookBean.BookCollectionBean reads it. */
    private static Map<String, Object> collection(Map<String, JsonObject> library, Book book, int type) {
        JsonObject edition = library.get(book.editionId);
        return obj("bookId", book.id, "bookName", book.name, "cover", "", "ip", edition.get("ip").getAsString(),
                "width", edition.get("width").getAsInt(), "height", edition.get("height").getAsInt(), "type", type,
                "isSealed", book.sealed ? "1" : "0", "exerciseId", book.editionId, "friendId", "", "groupId", "",
                "friendName", "", "printingId", edition.get("printingId").getAsString());
    }

    private static List<Object> materials(Map<String, JsonObject> library, Book book) {
        List<Object> list = new ArrayList<>();
        for (JsonElement material : library.get(book.editionId).getAsJsonArray("materials")) {
            JsonObject item = material.getAsJsonObject();
            list.add(obj("browseTime", book.browseTime, "videoName", item.get("videoName").getAsString(),
                    "bookVideo", item.get("bookVideo").getAsString()));
        }
        return list;
    }
}
