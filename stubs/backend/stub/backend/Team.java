/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A team (teamType 1) of the stand-in server. Its members keep the nickname they set in it.
 */
public class Team {
    public final long id;
    public long ownerId;
    public String name;
    public String icon = "";
    public final String industry;
    public final String teamSize;
    /** The invite code, made when one is asked for and none is valid. */
    public String code;
    long codeExpiresAt;
    public final String rongToken;
    /** Member id to the nickname set in this team ("" for none). */
    public final Map<Long, String> members = new LinkedHashMap<>();

    Team(long id, long ownerId, String name, String industry, String teamSize, String rongToken) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.industry = industry;
        this.teamSize = teamSize;
        this.rongToken = rongToken;
    }

    /** A team (true), or a group chat made from contacts (false). */
    public boolean isTeam = true;
    /** The administrators' ids; the owner is not among them. */
    public final Set<Long> admins = new LinkedHashSet<>();
    /** The management switches (0 or 1) by name, as obtainGroupSet sends them. */
    public final Map<String, Integer> switches = new LinkedHashMap<>();
    /** Member id to their own setting (0 or 1) by name: isTopping, isAlert. */
    public final Map<Long, Map<String, Integer>> userSettings = new HashMap<>();
    /** The announcements, oldest first. */
    public final List<Notice> notices = new ArrayList<>();

    /** An announcement of the team. */
    public static final class Notice {
        public final long id;
        public final long authorId;
        public String content;
        public boolean top;
        final long createdAt = System.currentTimeMillis();

        Notice(long id, long authorId, String content) {
            this.id = id;
            this.authorId = authorId;
            this.content = content;
        }
    }
}
