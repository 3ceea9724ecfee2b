/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The school API (the /school-api/ paths), which answers in its own shape: {"result":"success",...}
 * or {"result":"fail","errorMsg":...}. A teacher is a user who owns an education team (the school).
 * Red-pen dots are kept per paper page until the page's file is made; later dots for it are refused.
 */
public class SchoolApi {

    static final String PATH = "/school-api/";
    private static final Map<BackendServer, SchoolApi> STATES = new HashMap<>();

    private final Map<String, List<Object>> corrections = new HashMap<>();
    private final Set<String> filed = new HashSet<>();

    /** The red-pen dots the server holds for a paper page ("section.owner.book.page"). */
    public static synchronized int correctedDots(BackendServer server, String page) {
        return STATES.get(server).corrections.getOrDefault(page, new ArrayList<>()).size();
    }

    /** Whether the page's correction file was made, which closes the page. */
    public static synchronized boolean filed(BackendServer server, String page) {
        return STATES.get(server).filed.contains(page);
    }

    static void register(BackendServer server) {
        SchoolApi state = new SchoolApi();
        synchronized (SchoolApi.class) {
            STATES.put(server, state);
        }
        server.on("/school-api/school/student/checkTeacherByPhone", false, call -> {
            User user = server.usersByPhone.get(call.str("userMobile"));
            Team school = user == null ? null : school(server, String.valueOf(user.id));
            String[] page = call.str("pageId").split("\\.");
            if (school == null || page.length != 4) {
                return fail("不是本校老师", null);
            }
            // the owner part of a paper's page code is the student it was printed for
            return BackendServer.obj("result", "success", "data", BackendServer.obj("teacherId", String.valueOf(user.id),
                    "schoolId", String.valueOf(school.id), "studentId", page[1]));
        });
        server.on("/school-api/topic/redCorrecting", false, call -> {
            String page = call.str("pageId");
            Team school = school(server, call.str("userId"));
            if (school == null || !String.valueOf(school.id).equals(call.str("schoolId"))) {
                return fail("不是本校老师", page);
            }
            if (state.filed.contains(page)) {
                return fail("该页已批改完成", page);
            }
            JsonArray dots = JsonParser.parseString("[" + call.str("text") + "]").getAsJsonArray();
            if (dots.size() != call.num("dataCount")) {
                return fail("点数不符", page);
            }
            List<Object> kept = state.corrections.computeIfAbsent(page, p -> new ArrayList<>());
            dots.forEach(kept::add);
            return BackendServer.obj("result", "success", "pageId", page);
        });
        server.on("/school-api/school/student/createFile", false, call -> {
            String page = call.str("pageId");
            if (school(server, call.str("teacherId")) == null || !state.corrections.containsKey(page)) {
                return fail("没有批改记录", page);
            }
            state.filed.add(page);
            return BackendServer.obj("result", "success", "pageId", page);
        });
    }

    /** The education team the user owns, if the user is a teacher. */
    private static Team school(BackendServer server, String userId) {
        return server.teams.values().stream().filter(t -> String.valueOf(t.ownerId).equals(userId) && "教育".equals(t.industry))
                .findFirst().orElse(null);
    }

    private static Map<String, Object> fail(String why, String page) {
        return BackendServer.obj("result", "fail", "errorMsg", why, "pageId", page);
    }
}
