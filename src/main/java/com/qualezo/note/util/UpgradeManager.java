/*
 * Downloads an APK with OkHttp into the app's external Downloads directory and passes it to Utils
 * for installation once progress reaches 100 percent. The byte offset and total length live in
 * fields. Calling downloadApk again on the same instance after a failure or cancelDownload sends a
 * Range header from the saved offset and continues writing there. Progress and errors reach the
 * listener on OkHttp's worker thread. The listener must be set before downloading, because it is
 * called without a null check.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpgradeManager {
    private final Context context;
    private Call call;
    private OnUpdateListener mUpdateListener;
    private long mAlreadyDownLength = 0;
    /**
     * Set only from the first successful response, so a resumed response's shorter length does not
     * replace the full size.
     */
    private long mTotalLength = 0;

    public UpgradeManager(Activity activity) {
        context = new WeakReference<>(activity).get();
    }

    public UpgradeManager setUpdateListener(OnUpdateListener updateListener){
        this.mUpdateListener = updateListener;
        return this;
    }

    public void downloadApk(String url, String versionName){
        if (!StringUtil.isWebUrl(url)) {
            return;
        }
        // getExternalFilesDir may return null when storage is unavailable; requireNonNull then
        // throws from downloadApk itself.
        File cacheFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final String outPutFilePath = Objects.requireNonNull(cacheFile).getAbsolutePath() + File.separator + "RZ_note_" +versionName+".apk" ;
        File apkFile = new File(outPutFilePath);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES).build();
        // Resume from the already downloaded byte offset
        Request request = new Request.Builder().url(url).addHeader("RANGE", "bytes=" + mAlreadyDownLength + "-").build();
        // Kept so cancelDownload can cancel it. Cancelling ends in onFailure or a read exception,
        // and both report error().
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HLog.e(e.getMessage());
                mUpdateListener.error();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                RandomAccessFile randomAccessFile = null;
                try {
                    ResponseBody body = response.body();
                    if (body == null || !response.isSuccessful()) {
                        mUpdateListener.error();
                        return;
                    }
                    is = body.byteStream();
                    randomAccessFile = new RandomAccessFile(apkFile, "rw");
                    if (mTotalLength == 0) {
                        mTotalLength = body.contentLength();
                        // The file is sized to the full length up front, so it already has its
                        // final size while bytes are still arriving.
                        randomAccessFile.setLength(mTotalLength);
                    }
                    if(mAlreadyDownLength!=0L) {
                        randomAccessFile.seek(mAlreadyDownLength);
                    }
                    while ((len = is.read(buf)) != -1) {
                        randomAccessFile.write(buf, 0, len);
                        mAlreadyDownLength += len;
                        // Truncated percentage: 3,000,000 of 12,000,000 bytes gives 25, sent as
                        // "25%".
                        int progress =(int)(mAlreadyDownLength * 1.0f / mTotalLength *100);
                        mUpdateListener.update(progress+"%");
                        if (progress == 100) {
                            boolean isApkFile = Utils.isApkFile(context, outPutFilePath, true);
                            if (isApkFile) {
                                Utils.installApk(context, outPutFilePath);
                            }
                        }
                    }
                }  catch (Exception e) {
                    mUpdateListener.error();
                    HLog.e(e.getMessage());
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            // Read before close, this offset becomes the Range start of the next
                            // downloadApk call.
                            mAlreadyDownLength = randomAccessFile.getFilePointer();
                            randomAccessFile.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        HLog.e(e.getMessage());
                    }
                }
            }
        });
    }

    public void cancelDownload(){
        if (call != null) {
            call.cancel();
        }
    }
    /**
     * update receives strings such as "25%"; both methods run on OkHttp's callback thread.
     */
    public interface OnUpdateListener{
        void update(String progress);
        void error();
    }

}
