/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import static stub.backend.BackendServer.obj;

/**
 * Chat endpoints: the names and icons of the users and teams that conversations name, by id.
 */
class MessageApi {

    static void register(BackendServer server) {
        server.on("/admin/apply/getUserInfoByUserId", true, call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            if (call.json.has("ids")) {
                for (JsonElement element : call.json.getAsJsonArray("ids")) {
                    String id = element.getAsString();
                    User user = server.usersById.get(Long.parseLong(id));
                    Team team = server.teams.get(Long.parseLong(id));
                    if (user != null) {
                        data.put(id, obj("userIcon", user.userIcon, "name", user.name));
                    } else if (team != null) {
                        data.put(id, obj("userIcon", team.icon, "name", team.name));
                    }
                }
            }
            return data;
        });
    }
}
