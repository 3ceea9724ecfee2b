/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 * The app's releases: the latest version is data only the publisher makes, so it comes from the
 * seed file stubs/backend/seed/version.json, and its package file is served from the seed folder.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static stub.backend.BackendServer.obj;

/** checkUpdate: compares the caller's version code with the latest release. */
class UpdateApi {

    static final String SEED = "stubs/backend/seed/version.json";

    /** The latest release's version code; a test may publish another. */
    int versionCode;

    static UpdateApi register(BackendServer server) {
        UpdateApi update = new UpdateApi();
        JsonObject latest;
        byte[] apk;
        try {
            latest = BackendServer.GSON.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), JsonObject.class);
            apk = Files.readAllBytes(Paths.get(latest.get("apk").getAsString()));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        update.versionCode = latest.get("versionCode").getAsInt();
        String name = Paths.get(latest.get("apk").getAsString()).getFileName().toString();
        server.files.put("/download/" + name, new BackendServer.Part(name, apk));
        server.on("/admin/apply/checkUpdate", false, call -> {
            int versionCode = update.versionCode;
            return obj("versionName", latest.get("versionName").getAsString(), "versionCode", versionCode,
                    "checkUpdate", versionCode > call.num("versionCode"), "apkUrl", server.url() + "/download/" + name,
                    "isConstraint", latest.get("isConstraint").getAsInt(), "upgradeAt", latest.get("upgradeAt").getAsString(),
                    "upgradeInfo", latest.get("upgradeInfo").getAsString(), "size", String.valueOf(apk.length), "md5", md5(apk));
        });
        return update;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
