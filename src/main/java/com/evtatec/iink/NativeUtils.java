/*
 * Keeps certificate and license data for the native layer on Android. A nested callback class
 * finds the current Application by reflection and stores the certificate, its date, license data,
 * instance data and the last successful connection time in one private SharedPreferences file.
 * init caches a certificate and clears the data tied to it whenever the certificate changes. reset
 * wipes every stored entry before calling init, and the store methods overwrite single entries.
 * requestLicenseData fetches bytes over HTTP and returns an empty array on any failure.
 */
package com.evtatec.iink;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

class NativeUtils {

  /**
   * Reaches ActivityThread.currentApplication through reflection; any exception, such as a missing
   * class or method, yields null.
   */
  @Nullable
  private static Application getApplication() {
      try {
          @Nullable final Class<?> activityThreadClass =
                  Class.forName("android.app.ActivityThread");
          @Nullable final Method method = activityThreadClass.getMethod("currentApplication");
          // The method is static, so invoke gets a null receiver and no arguments.
          return (Application) method.invoke(null, (Object[]) null);
      } catch (Exception e) { }
      return null;
  }
  private static class CertificateCallbackAndroid {

    /**
     * The file name and keys are fixed strings; changing any of them leaves values stored under
     * the old name unreachable.
     */
    private static final String PREFERENCES_NAME =                  "f4ef8bac9f1875bc2e2c2762c31bb1f949c04848";
    private static final String CERTIFICATE_DATE_KEY =              "4d8be95b0232d243bf67e13f764634b4b75cd6cf";
    private static final String LAST_CONNECTION_DATE_KEY =          "s4gezc8h9q6rcqykg4zcs69ugebcxyut99mg47d9";
    private static final String CERTIFICATE_KEY =                   "ebaed9907ac2053a6c934518a2213b42c9508908";
    private static final String LICENSE_DATA_KEY =                  "f976b2fb18f45aa807fc681736e44a554f4e0b98";
    private static final String INSTANCE_DATA_KEY =                 "9c1a5a3db7d550a39a98b80c46e6081580b226e3";
    private static final String TAG = "CertificateCallback";

    /**
     * Resolved once in the constructor and used by every instance method to reach preferences, the
     * package manager or the content resolver.
     */
    @Nullable
    private final Context app;

    public CertificateCallbackAndroid() {
      app = getApplication();
      // Replaces the calling thread's StrictMode policy with one that permits everything, so disk
      // and network access on that thread is neither reported nor blocked.
      final StrictMode.ThreadPolicy policy =
              new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
    }

    @Nullable
    public byte[] getInstanceData() {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      // Values are stored Base64-encoded and decoded here; a missing entry falls back to an empty
      // string.
      final String instanceData = prefs.getString(INSTANCE_DATA_KEY, "");
      return Base64.decode(instanceData, Base64.DEFAULT);
    }

    @Nullable
    public byte[] getLicenseData() {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      final String licenseData = prefs.getString(LICENSE_DATA_KEY, "");
      return Base64.decode(licenseData, Base64.DEFAULT);
    }

    @Nullable
    public byte[] requestLicenseData(String request) {
      // Without the INTERNET permission it returns an empty array without connecting, the same
      // result as a non-200 status or an IOException.
      if (!checkInternetPermission(app)) {
        return new byte[0];
      }

      try {
        final URL url = new URL(request);
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10 * 1000); // 10 seconds
        conn.addRequestProperty("Accept", "application/vnd.myscript.atk.certificate");
        conn.connect();
        InputStream is = null;

        try {
          // Any status other than 200 returns an empty array, and the finally block still
          // disconnects.
          if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return new byte[0];
          }

          final ByteArrayOutputStream baos = new ByteArrayOutputStream();
          byte[] byteChunk = new byte[2048];
          int n;

          is = conn.getInputStream();

          // Each read fills at most 2048 bytes, so a 5000-byte body needs at least three reads.
          // Looping stops once read returns 0 or -1.
          while ( (n = is.read(byteChunk)) > 0 ) {
            baos.write(byteChunk, 0, n);
          }

          return baos.toByteArray();
        }
        finally {
          // Runs on every exit from the inner try, closing the stream only if it was opened.
          if (is != null) {
            try {
              is.close();
            }
            catch (IOException ignored) {}
          }
          conn.disconnect();
        }
      }
      catch (IOException ignored) {}

      return new byte[0];
    }

    @Nullable
    public String getDeviceId() {
      return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Nullable
    public String getAppName() {
      return app.getPackageName();
    }

    public long getDate() {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      // The date is stored in seconds, and 0 is returned when none has been stored.
      return prefs.getLong(CERTIFICATE_DATE_KEY, 0);
    }

    public long getLastSuccessfulConnectionDate() {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      // -1 marks that no successful connection was ever recorded, as distinct from a stored time
      // in seconds.
      return prefs.getLong(LAST_CONNECTION_DATE_KEY, -1);
    }

    public void init(@NonNull byte[] certificate) {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      final byte[] cachedCertificate = Base64.decode(prefs.getString(CERTIFICATE_KEY, ""), Base64.DEFAULT);
      // Only a certificate that differs from the cached copy rewrites the entry. The instance and
      // license data are dropped and the date is recomputed.
      if (!Arrays.equals(cachedCertificate, certificate))
      {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CERTIFICATE_KEY, Base64.encodeToString(certificate, Base64.DEFAULT));
        editor.remove(INSTANCE_DATA_KEY);
        editor.remove(LICENSE_DATA_KEY);
        long currentTimeMillis = System.currentTimeMillis();
        try {
          final PackageInfo packageInfo = app.getPackageManager().getPackageInfo(getAppName(), 0);
          // Uses the earlier of now and the first install time. If the package lookup fails, the
          // current time stands, and a value of 5,999 ms is stored as 5 seconds.
          currentTimeMillis = Math.min(currentTimeMillis, packageInfo.firstInstallTime);
        }
        catch (PackageManager.NameNotFoundException ignored) {}
        editor.putLong(CERTIFICATE_DATE_KEY, currentTimeMillis / 1000L);
        editor.apply();
      }
    }

    public void reset(@NonNull byte[] certificate) {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();
      editor.remove(CERTIFICATE_DATE_KEY);
      editor.remove(LAST_CONNECTION_DATE_KEY);
      editor.remove(CERTIFICATE_KEY);
      editor.remove(LICENSE_DATA_KEY);
      editor.remove(INSTANCE_DATA_KEY);
      // apply updates the in-memory preferences at once, so init's read already sees these
      // removals before comparing.
      editor.apply();

      init(certificate);
    }

    public void storeLicenseData(@NonNull byte[] licenseData) {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();
      editor.putString(LICENSE_DATA_KEY, Base64.encodeToString(licenseData, Base64.DEFAULT));
      editor.apply();
    }

    public void storeLastSuccessfulConnectionDate() {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();
      // Stored in seconds, matching CERTIFICATE_DATE_KEY: 5,999 ms becomes 5.
      editor.putLong(LAST_CONNECTION_DATE_KEY, System.currentTimeMillis() / 1000L);
      editor.apply();
    }

    public void storeInstanceData(@NonNull byte[] instanceData) {
      final SharedPreferences prefs = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = prefs.edit();
      editor.putString(INSTANCE_DATA_KEY, Base64.encodeToString(instanceData, Base64.DEFAULT));
      editor.apply();
    }

    private static boolean checkInternetPermission(Context context) {
      // Asks ContextCompat whether the INTERNET permission is granted to this app.
      return (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET)
              == PackageManager.PERMISSION_GRANTED);
    }
  }
}
