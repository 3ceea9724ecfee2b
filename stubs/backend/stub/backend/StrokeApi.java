/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.BackendServer.obj;

/**
 * A user's written notebook pages: strokes stored per page and code id (one code per upload, with
 * its own data id), bookmarks, page images, sealing and paper submission.
 */
class StrokeApi {

    static final class Page {
        final long id;
        final long userId;
        final String bookId;
        final String pageId;
        final List<Code> codes = new ArrayList<>();
        int isBookmark;
        int sealed;
        String writeIcon = "";
        long modifyDate = System.currentTimeMillis();

        Page(long id, long userId, String bookId, String pageId) {
            this.id = id;
            this.userId = userId;
            this.bookId = bookId;
            this.pageId = pageId;
        }
    }

    static final class Code {
        final long codeId;
        final long dataId;
        final int countSize;
        JsonArray dots;

        Code(long codeId, long dataId, int countSize, JsonArray dots) {
            this.codeId = codeId;
            this.dataId = dataId;
            this.countSize = countSize;
            this.dots = dots;
        }
    }

    static void register(BackendServer server) {
        Map<String, Page> pages = server.notePages;
        Map<String, Long> submitted = server.submittedBooks;

        server.on("/admin/apply/writeTask", true, call -> {
            JsonElement text = call.json.get("text");
            if (text == null || !text.isJsonArray() || text.getAsJsonArray().size() == 0) {
                throw new BackendServer.ApiException(400, "没有笔迹");
            }
            Page page = page(server, pages, call.user.id, call.required("bookId", "缺少笔记"), call.required("pageId", "缺少页码"));
            int countSize = call.str("countSize").isEmpty() ? 12 : (int) call.num("countSize");
            Code code = new Code(server.nextId(), server.nextId(), countSize, text.getAsJsonArray());
            page.codes.add(code);
            page.modifyDate = System.currentTimeMillis();
            return obj("codeId", code.codeId, "dataId", code.dataId);
        });
        server.on("/admin/apply/getNoteCloudBook", true, call -> {
            String bookId = call.required("bookId", "缺少笔记");
            List<Object> list = new ArrayList<>();
            for (Page page : pages.values()) {
                if (page.userId == call.user.id && page.bookId.equals(bookId)) {
                    list.add(pageData(page, submitted.containsKey(page.userId + "/" + bookId)));
                }
            }
            return list;
        });
        server.on("/admin/apply/getBookPointCode", true, call -> {
            Page page = pages.get(key(writer(server, call), call.str("bookId"), call.str("pageId")));
            int orders = (int) call.num("orders");
            if (page == null || orders < 1 || orders > page.codes.size()) {
                return obj("nextData", false);
            }
            Map<String, Object> data = codeData(page, page.codes.get(orders - 1));
            data.put("nextData", orders < page.codes.size());
            return data;
        });
        server.on("/admin/apply/getPointCodeDataId", true, call -> {
            Page page = pages.get(key(writer(server, call), call.str("bookId"), call.str("pageId")));
            Map<Long, Integer> local = new LinkedHashMap<>();
            JsonElement list = call.json.get("list");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    local.put(item.get("codeId").getAsLong(), item.get("count").getAsInt());
                }
            }
            List<Object> stale = new ArrayList<>();
            if (page != null) {
                for (Code code : page.codes) {
                    Integer count = local.get(code.codeId);
                    if (count == null || count != code.dots.size()) {
                        stale.add(obj("dataId", code.dataId));
                    }
                }
            }
            return stale;
        });
        server.on("/admin/apply/getPointCodeData", true, call -> {
            long dataId = call.num("dataId");
            for (Page page : pages.values()) {
                for (Code code : page.codes) {
                    if (server.mayRead(call.user, page.userId, page.bookId, page.pageId) && code.dataId == dataId) {
                        Map<String, Object> data = codeData(page, code);
                        data.put("nextData", false);
                        return data;
                    }
                }
            }
            throw new BackendServer.ApiException(404, "笔迹不存在");
        });
        server.on("/admin/apply/updatePointCodeData", true, call -> {
            for (Map.Entry<String, JsonElement> entry : call.json.entrySet()) {
                Code code = code(pages, call.user.id, entry.getKey());
                List<Integer> erased = new ArrayList<>();
                for (JsonElement index : entry.getValue().getAsJsonArray()) {
                    erased.add(index.getAsInt());
                }
                JsonArray kept = new JsonArray();
                for (int i = 0; i < code.dots.size(); i++) {
                    if (!erased.contains(i)) {
                        kept.add(code.dots.get(i));
                    }
                }
                code.dots = kept;
            }
            return true;
        });
        server.on("/admin/apply/deletedPointCode", true, call -> {
            String bookId = call.required("bookId", "缺少笔记");
            JsonElement pageIds = call.json.get("pageId");
            if (pageIds == null || !pageIds.isJsonArray()) {
                throw new BackendServer.ApiException(400, "缺少页码");
            }
            for (JsonElement pageId : pageIds.getAsJsonArray()) {
                Page page = pages.get(key(call.user.id, bookId, pageId.getAsString()));
                if (page != null) {
                    page.codes.clear();
                    page.modifyDate = System.currentTimeMillis();
                }
            }
            return null;
        });
        server.on("/admin/apply/saveBookmark", true, call -> {
            boolean marked = false;
            for (Page page : pagesWithId(pages, call.user.id, call.required("pageId", "缺少页码"))) {
                page.isBookmark = 1 - page.isBookmark;
                marked = page.isBookmark == 1;
            }
            return marked;
        });
        server.on("/admin/apply/saveWriteIconV2", true, call -> {
            JsonElement pageIds = call.json.get("pageIds");
            Page last = null;
            if (pageIds != null && pageIds.isJsonArray()) {
                for (JsonElement pageId : pageIds.getAsJsonArray()) {
                    for (Page page : pagesWithId(pages, call.user.id, pageId.getAsString())) {
                        page.writeIcon = "/icon/" + page.id + "_" + page.modifyDate + ".png";
                        last = page;
                    }
                }
            }
            if (last == null) {
                throw new BackendServer.ApiException(400, "缺少页码");
            }
            return pageData(last, submitted.containsKey(last.userId + "/" + last.bookId));
        });
        server.on("/admin/apply/getPageData", true, call -> {
            JsonElement list = call.json.get("bookPageList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new BackendServer.ApiException(400, "缺少页码");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                page(server, pages, call.user.id, item.get("bookId").getAsString(), item.get("pageId").getAsString()).sealed = 1;
            }
            return null;
        });
        server.on("/admin/apply/saveExamSubject", true, call -> {
            if (!call.user.phone.equals(call.str("phone"))) {
                throw new BackendServer.ApiException(403, "手机号与登录用户不符");
            }
            submitted.put(call.user.id + "/" + call.required("bookId", "缺少笔记"), System.currentTimeMillis());
            return null;
        });
    }

    /** The writer whose page is read: the studentId asked for, when the caller may read it, else the caller. */
    private static long writer(BackendServer server, BackendServer.Call call) {
        String student = call.str("studentId");
        if (student.isEmpty() || !server.mayRead(call.user, call.num("studentId"), call.str("bookId"), call.str("pageId"))) {
            return call.user.id;
        }
        return call.num("studentId");
    }

    private static String key(long userId, String bookId, String pageId) {
        return userId + "/" + bookId + "/" + pageId;
    }

    private static Page page(BackendServer server, Map<String, Page> pages, long userId, String bookId, String pageId) {
        return pages.computeIfAbsent(key(userId, bookId, pageId), k -> new Page(server.nextId(), userId, bookId, pageId));
    }

    /** The user's pages with this page id, in any book; a failure when there is none. */
    private static List<Page> pagesWithId(Map<String, Page> pages, long userId, String pageId) {
        List<Page> found = new ArrayList<>();
        for (Page page : pages.values()) {
            if (page.userId == userId && page.pageId.equals(pageId)) {
                found.add(page);
            }
        }
        if (found.isEmpty()) {
            throw new BackendServer.ApiException(404, "页面不存在");
        }
        return found;
    }

    private static Code code(Map<String, Page> pages, long userId, String codeId) {
        for (Page page : pages.values()) {
            for (Code code : page.codes) {
                if (page.userId == userId && String.valueOf(code.codeId).equals(codeId)) {
                    return code;
                }
            }
        }
        throw new BackendServer.ApiException(404, "笔迹不存在");
    }

    private static Map<String, Object> codeData(Page page, Code code) {
        return obj("codeId", String.valueOf(code.codeId), "bookId", page.bookId, "bookSource", "online",
                "countSize", code.countSize, "text", code.dots);
    }

    private static Map<String, Object> pageData(Page page, boolean submitted) {
        boolean written = false;
        for (Code code : page.codes) {
            written |= code.dots.size() > 0;
        }
        return obj("id", String.valueOf(page.id), "pageId", page.pageId, "type", 0, "isCollection", 0,
                "isSubmit", page.sealed, "pageTotalNum", 0, "isCorrecting", 0, "writeIcon", page.writeIcon,
                "exercisePage", 0, "shrinkIcon", page.writeIcon, "modify_date", page.modifyDate, "isWrite", written,
                "taskId", "", "isBookmark", page.isBookmark, "specialBook", false, "isSubmitResult", submitted,
                "scoreUrl", "");
    }
}
