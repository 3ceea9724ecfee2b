/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 */
package stub.backend;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.rongcloud.ImServer;

import static stub.backend.BackendServer.obj;

/**
 * Account endpoints: SMS codes, register or log in, passwords, logout, profile and file upload.
 */
class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        server.on("/admin/apply/sendSMS", false, call -> {
            String phone = call.required("phone", "手机号不能为空");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            server.smsCodes.put(phone, code);
            System.out.println("SMS " + phone + " " + code);
            return "发送成功";
        });
        server.on("/admin/apply/registerOrLoginVo", false, call -> {
            String phone = call.required("phone", "手机号不能为空");
            User user = server.usersByPhone.get(phone);
            if (!call.str("password").isEmpty()) {
                if (user == null || !call.str("password").equals(user.password)) {
                    throw new BackendServer.ApiException(400, "账号或密码错误");
                }
            } else {
                checkCode(server, phone, call.str("code"));
                if (user == null) {
                    long id = server.nextId();
                    user = new User(id, phone, ImServer.get().getToken(String.valueOf(id)));
                    server.usersByPhone.put(phone, user);
                    server.usersById.put(user.id, user);
                }
            }
            String token = UUID.randomUUID().toString();
            server.tokens.put(token, user);
            Map<String, Object> data = user.profile();
            data.put("token", token);
            return data;
        });
        server.on("/admin/apply/updatePassword", false, call -> {
            String phone = call.required("phone", "手机号不能为空");
            String password = call.required("newpassword", "密码不能为空");
            checkCode(server, phone, call.str("code"));
            User user = server.usersByPhone.get(phone);
            if (user == null) {
                throw new BackendServer.ApiException(400, "该手机号未注册");
            }
            user.password = password;
            return "修改成功";
        });
        server.on("/admin/apply/logOut", true, call -> {
            server.tokens.values().remove(call.user);
            return null;
        });
        server.on("/admin/apply/editUserInfo", true, call -> {
            User user = call.user;
            user.name = call.required("name", "昵称不能为空");
            user.gender = call.str("gender");
            user.userIcon = call.str("userIcon");
            return user.profile();
        });
        server.on("/admin/apply/getUserInfo", true, call -> {
            User user = call.str("userId").isEmpty() ? call.user : server.usersById.get(call.num("userId"));
            if (user == null) {
                throw new BackendServer.ApiException(404, "用户不存在");
            }
            Team active = server.teams.get(user.activeGroupId);
            return obj("userIcon", user.userIcon, "userName", user.name, "name", user.name, "userPhone", user.phone,
                    "groupName", active == null ? user.name : active.name);
        });
        server.on("/admin/apply/fileUpload", true, call -> {
            List<BackendServer.Part> parts = call.parts.get("file");
            if (parts == null) {
                throw new BackendServer.ApiException(400, "没有文件");
            }
            BackendServer.Part part = parts.get(0);
            String path = "/files/" + server.nextId() + "/" + part.fileName;
            server.files.put(path, part);
            return server.url() + path;
        });
    }

    /** A code is good once: the one last sent to the phone. */
    private static void checkCode(BackendServer server, String phone, String code) {
        if (code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            throw new BackendServer.ApiException(400, "验证码错误");
        }
        server.smsCodes.remove(phone);
    }
}
