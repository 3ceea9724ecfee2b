/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * A user of the stand-in server.
 */
public class User {
    public final long id;
    public final String phone;
    public String name;
    public String gender = "0";
    public String userIcon = "";
    /** MD5 of the password, as the app sends it; null until one is set. */
    public String password;
    public final String rongToken;
    /** Enrolled as a student by a school, which only that other party does (a test sets it). */
    public boolean student;
    /** The team in use; the user's own id means the personal space. */
    public long activeGroupId;
    /** Module ("CT", "CO", "CE") to its activation status; absent means never activated. */
    final Map<String, Integer> modules = new HashMap<>();

    User(long id, String phone, String rongToken) {
        this.id = id;
        this.phone = phone;
        this.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        this.rongToken = rongToken;
        this.activeGroupId = id;
    }

    /** The profile as EditPersonalInfoBean.DataBean and LoginBean.DataBean read it. */
    Map<String, Object> profile() {
        return BackendServer.obj("id", String.valueOf(id), "name", name, "gender", gender, "userIcon", userIcon,
                "userPhone", phone, "rongToken", rongToken, "student", student);
    }
}
