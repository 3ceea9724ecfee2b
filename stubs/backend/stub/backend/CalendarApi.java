/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schedule endpoints: release one with its participants, a user's month (days keyed yyyy-MM-dd),
 * a schedule's detail, delete by its sponsor, refuse by a participant.
 */
class CalendarApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A released schedule; refused holds the participants who refused it. */
    static final class Schedule {
        final long id;
        final long sponsorId;
        String title, content, details, position, remindTime;
        int repeatLevel, isAllDay, urgentLevel;
        LocalDateTime start, end;
        final Set<Long> participants = new LinkedHashSet<>();
        final Set<Long> refused = new LinkedHashSet<>();

        Schedule(long id, long sponsorId) {
            this.id = id;
            this.sponsorId = sponsorId;
        }

        /** Whether the user sees it: its sponsor, or a participant who has not refused it. */
        boolean shownTo(long userId) {
            return userId == sponsorId || participants.contains(userId) && !refused.contains(userId);
        }

        Map<String, Object> item() {
            return BackendServer.obj("id", id, "title", title, "time", start.format(TIME), "startTime", start.format(TIME),
                    "endTime", end.format(TIME), "position", position, "urgentLevel", urgentLevel, "isAllDay", isAllDay,
                    "details", details, "problem_content", content);
        }
    }

    private static LocalDateTime time(BackendServer.Call call, String key) {
        try {
            return LocalDateTime.parse(call.str(key).trim(), TIME);
        } catch (DateTimeParseException e) {
            throw new BackendServer.ApiException(400, "时间格式错误：" + key);
        }
    }

    /** The schedule of the call's id, if the caller sponsors it or takes part in it. */
    private static Schedule schedule(BackendServer server, BackendServer.Call call) {
        Schedule schedule = server.schedules.get(call.num("id"));
        if (schedule == null || call.user.id != schedule.sponsorId && !schedule.participants.contains(call.user.id)) {
            throw new BackendServer.ApiException(404, "日程不存在或已删除");
        }
        return schedule;
    }

    static void register(BackendServer server) {
        server.on("/admin/apply/releaseSchedule", true, call -> {
            Schedule schedule = new Schedule(server.nextId(), call.user.id);
            schedule.title = call.required("title", "日程标题不能为空");
            schedule.start = time(call, "startTime");
            schedule.end = time(call, "endTime");
            if (schedule.end.isBefore(schedule.start)) {
                throw new BackendServer.ApiException(400, "结束时间不能早于开始时间");
            }
            schedule.content = call.str("content");
            schedule.details = call.str("details");
            schedule.position = call.str("position");
            schedule.remindTime = call.str("remindTime");
            schedule.repeatLevel = (int) call.num("repeatLevel");
            schedule.isAllDay = (int) call.num("isAllDay");
            schedule.urgentLevel = (int) call.num("urgentLevel");
            JsonElement ids = call.json.get("participantsList");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    User user = server.usersById.get(id.getAsLong());
                    if (user == null) {
                        throw new BackendServer.ApiException(404, "参与人不存在");
                    }
                    if (user != call.user) {
                        schedule.participants.add(user.id);
                    }
                }
            }
            server.schedules.put(schedule.id, schedule);
            return schedule.id;
        });
        server.on("/admin/apply/getMonthScheduleList", true, call -> {
            YearMonth month = YearMonth.of((int) call.num("year"), (int) call.num("month"));
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                List<Object> all = new ArrayList<>();
                List<Object> invited = new ArrayList<>();
                int open = 0;
                for (Schedule s : server.schedules.values()) {
                    if (s.shownTo(call.user.id) && !day.isBefore(s.start.toLocalDate()) && !day.isAfter(s.end.toLocalDate())) {
                        all.add(s.item());
                        if (s.sponsorId != call.user.id) {
                            invited.add(s.item());
                        }
                        if (s.end.isAfter(LocalDateTime.now())) {
                            open++;
                        }
                    }
                }
                if (!all.isEmpty()) {
                    days.put(day.toString(), BackendServer.obj("taskCount", open, "taskTotalCount", all.size(),
                            "scheduleList", all, "scheduleStateArry", invited));
                }
            }
            return days;
        });
        server.on("/admin/apply/getScheduleById", true, call -> {
            Schedule s = schedule(server, call);
            User sponsor = server.usersById.get(s.sponsorId);
            List<Object> people = new ArrayList<>();
            for (long id : s.participants) {
                User user = server.usersById.get(id);
                people.add(BackendServer.obj("friendId", String.valueOf(id), "name", user.name, "friendIcon", user.userIcon));
            }
            return BackendServer.obj("id", s.id, "sponsorId", String.valueOf(sponsor.id), "sponsorIcon", sponsor.userIcon,
                    "sponsorName", sponsor.name, "position", s.position, "repeatLevel", s.repeatLevel, "isAllDay", s.isAllDay,
                    "startTime", s.start.format(TIME), "endTime", s.end.format(TIME), "remindTime", s.remindTime,
                    "urgentLevel", s.urgentLevel, "content", s.content, "title", s.title, "details", s.details,
                    "isRefuse", s.refused.contains(call.user.id) ? 1 : 0, "isReject", s.refused.contains(call.user.id),
                    "isFounder", s.sponsorId == call.user.id, "participantsList", people);
        });
        server.on("/admin/apply/deletedScheduleById", true, call -> {
            Schedule s = schedule(server, call);
            if (s.sponsorId != call.user.id) {
                throw new BackendServer.ApiException(403, "只有发起人可以删除日程");
            }
            server.schedules.remove(s.id);
            return "日程已删除";
        });
        server.on("/admin/apply/refuseScheduleExhibition", true, call -> {
            Schedule s = schedule(server, call);
            if (s.sponsorId == call.user.id) {
                throw new BackendServer.ApiException(400, "发起人不能拒绝自己的日程");
            }
            s.refused.add(call.user.id);
            return "已拒绝该日程";
        });
    }
}
