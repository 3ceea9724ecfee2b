/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A team (teamType 1) of the stand-in server. Its members keep the nickname they set in it.
 */
public class Team {
    public final long id;
    public final long ownerId;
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
}
