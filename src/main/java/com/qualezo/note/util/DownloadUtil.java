/*
 * Downloads a file from a web URL into a fixed folder under external storage while a progress
 * dialog is shown. The constructor builds and shows the dialog immediately, so download() is
 * expected to follow. download() enqueues an OkHttp call. Its callback runs on a background thread
 * and writes the body into the file chunk by chunk. It posts progress, toasts and the dialog close
 * to the main looper. The byte counters belong to the instance, so calling download() again on the
 * same object requests only the rest of the file.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qualezo.note.widget.UploadOfflineDataDialog;
import com.qualezo.note.widget.pop.SuperToast;
import com.fz.fzst.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载工具
 */

public class DownloadUtil {
    /**
     * Advanced per chunk and then reset from the file pointer in the finally block. It is both the
     * Range start and the seek offset of any later attempt.
     */
    private long mAlreadyDownLength = 0;//已下载字节数
    /**
     * Zero means not yet known. It is set only from the first successful response, so on a resumed
     * attempt progress is still measured against the whole file.
     */
    private long mTotalLength = 0;//总字节数
    /**
     * Kept so the dialog's stop button can cancel it; null until download() enqueues a request.
     */
    private Call call;
    private final UploadOfflineDataDialog dialog;

    public DownloadUtil(Activity activity) {
        Context context = new WeakReference<>(activity).get();
        dialog = new UploadOfflineDataDialog(context);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setData(context.getString(R.string.download_hint), "");
        // Cancelling makes OkHttp fail the call or the body read, so the failure or catch path
        // below shows a toast and closes the dialog.
        dialog.setOnStopListener(() -> {
            if(call != null){
                call.cancel();
            }
        });
        dialog.show();
    }

    public void download(String url){
        // A URL that StringUtil.isWebUrl rejects only closes the dialog; nothing is requested or
        // written.
        if(!StringUtil.isWebUrl(url)){
            try {
                dialog.dismiss();
            }catch (Exception ignored){}
            return;
        }
        String dirs = Environment.getExternalStorageDirectory().getAbsolutePath() + "/错题集/";
        String fileName = url.substring(url.lastIndexOf('/') +1);
        //如果文件夹不存在就先生成一个
        File file = new File(dirs);
        if(!file.exists()){
            file.mkdir();
        }
        File mySaveFile = new File(dirs,fileName);
        if(!mySaveFile.exists()){
            try {
                // A failed create is only logged; RandomAccessFile in rw mode creates the file
                // again when the response arrives.
                mySaveFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + mAlreadyDownLength + "-")
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks run on an OkHttp worker thread, hence the post to the main looper.
                new Handler(Looper.getMainLooper())
                        .post(() -> ToastUtil.showToast(R.string.download_error));
                try {
                    dialog.dismiss();
                }catch (Exception ignored){}
            }
            @Override
            public void onResponse(Call call, Response response) {
                RandomAccessFile randomAccessFile = null;
                InputStream is = null;
                try {
                    ResponseBody body = response.body();
                    if(body != null && response.isSuccessful()){
                        is = body.byteStream();
                        randomAccessFile = new RandomAccessFile(mySaveFile, "rw");
                        // Only the first response pre-sizes the file. A resumed response reports
                        // just the remaining length, so it must not replace the total.
                        if(mTotalLength == 0){
                            mTotalLength = body.contentLength();
                            randomAccessFile.setLength(mTotalLength);
                        }
                        if(mAlreadyDownLength != 0){
                            randomAccessFile.seek(mAlreadyDownLength);
                        }

                        byte[] buf = new byte[2048];
                        int len;
                        while ((len = is.read(buf)) != -1){
                            randomAccessFile.write(buf, 0,len);
                            mAlreadyDownLength += len;
                            // Truncating percentage of the whole file, e.g. 1536 of 6144 bytes
                            // gives 25. It is a fresh local per chunk, so each posted update
                            // carries its own value.
                            int progress = (int) (mAlreadyDownLength * 1.0f /mTotalLength *100);
                            new Handler(Looper.getMainLooper()).post(()->{
                                dialog.setProgress(progress);
                            });
                            // The success toast and the dialog close wait 500 ms, which puts them
                            // after the progress post queued just before.
                            if(progress == 100){
                                new Handler(Looper.getMainLooper()).postDelayed(()->{
                                    SuperToast.customCenterLong( "下载成功，存储路径：" + dirs).show();
                                    try {
                                        dialog.dismiss();
                                    }catch (Exception ignored){}
                                },500);
                            }
                        }
                    }else {
                        new Handler(Looper.getMainLooper())
                                .post(() -> ToastUtil.showToast(R.string.download_error));
                        try {
                            dialog.dismiss();
                        }catch (Exception ignored){}
                    }
                }catch (Exception e){
                    HLog.e(e.getMessage());
                    // A SocketException picks the interrupt text; any other exception picks the
                    // generic error text.
                    new Handler(Looper.getMainLooper())
                            .post(() -> ToastUtil.showToast(e instanceof SocketException ? R.string.download_interrupt : R.string.download_error));
                    try {
                        dialog.dismiss();
                    }catch (Exception ignored){}
                }finally {
                    try {
                        if(randomAccessFile != null){
                            // Runs on success and failure alike and records where writing stopped,
                            // which the Range header and seek use on a later download() call.
                            mAlreadyDownLength = randomAccessFile.getFilePointer();
                            randomAccessFile.close();
                        }
                        if(is != null){
                            is.close();
                        }
                    }catch (Exception e){
                        try {
                            dialog.dismiss();
                        }catch (Exception ignored){}
                        HLog.e(e.getMessage());
                    }
                }
            }
        });
    }

}
