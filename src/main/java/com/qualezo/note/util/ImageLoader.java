/*
 * Static image helpers for the app. The Glide loaders put a url or resource into an ImageView with
 * a default placeholder and error image, after checking that the Context's Activity is still
 * alive. Bitmaps can be saved into the app's external files directory, either as PNG or after a
 * size-limited JPEG re-encode by compressBitmap. getThumb decodes a downsampled, EXIF-rotated
 * preview, and there are base64 conversions and a recursive directory clear. Save and fetch
 * results reach callers through the nested listener interfaces, and the class holds no state
 * between calls.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.widget.ImageView;

import com.qualezo.note.application.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fz.fzst.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoader {

    /**
     * Loads url with Glide, showing the default placeholder while loading and on error. A null
     * Context returns at once, and an Activity that is finishing or destroyed is skipped, because
     * Glide rejects loads for a destroyed Activity.
     */
    public static void loadImage(final Context mContext, final String url, final ImageView mImageView) {

        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder)
                .into(mImageView);
    }

    /**
     * Same as the url loadImage, except that a caller-supplied placeholder, such as the drawable
     * already on screen, stays visible during the load. A null placeholder falls back to the
     * default, and errors show the default in both branches.
     */
    public static void loadImageShowPrev(final Context mContext, final String url, Drawable placeholder,
                                         final ImageView mImageView) {

        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (placeholder == null) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(mImageView);
        } else {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(placeholder)
                    .error(R.mipmap.place_holder)
                    .into(mImageView);
        }
    }

    /**
     * Resource-id variant: path is a resource id passed to Glide's integer load, with the same
     * lifecycle guard and placeholders.
     */
    public static void loadImage(final Context mContext, final int path, final ImageView mImageView) {

        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .load(path)
                .placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder)
                .into(mImageView);
    }

    /**
     * DiskCacheStrategy.NONE makes Glide neither read nor write its disk cache, so a changed image
     * at the same url is fetched again. Glide's memory cache is not turned off here.
     */
    public static void loadImageWithOutCache(final Context mContext, final String url, final ImageView mImageView) {

        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder)
                .into(mImageView);
    }

    /**
     * For avatars: a CircleCrop transform crops the image to a circle, and the default portrait
     * drawable stands in while loading and on error.
     */
    public static void loadImagePortrait(final Context mContext, final String url, final ImageView mImageView) {

        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.bg_default_portrait)
                .error(R.drawable.bg_default_portrait)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageView);
    }

    /**
     * Empties the app's external files directory, which is where saveBitmap writes. The directory
     * itself is kept, because deleteDir removes only its contents.
     */
    public static void clearAll() {
        deleteDir(MyApplication.getInstance().getExternalFilesDir(null).getPath());
    }

    /**
     * Deletes everything under path recursively, but not path itself. Returns false only when path
     * does not exist; failed deletions are printed to stderr and the method still returns true.
     */
    public static boolean deleteDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            System.err.println("The dir are not exists!");
            return false;
        }
        String[] files = dir.list();
        for (String filename : files) {
            File f = new File(path, filename);
            if (f.isDirectory()) {
                // A directory has to be emptied first, because File.delete fails on a non-empty
                // directory.
                deleteDir(f.getAbsolutePath());
                f.delete();
            } else {
                if (!f.delete()) {
                    System.err.println("Failed to delete " + filename);
                }
            }
        }
        return true;
    }

    /**
     * Writes bm as lossless PNG into the external files directory and reports the File, or a
     * failure, to mListener, which may be null.
     */
    public static void saveBitmap(Bitmap bm, String name, SaveBitmapListener mListener) {
        String paths = MyApplication.getInstance().getExternalFilesDir(null).getPath();
        // name is appended straight after "files" with no separator, so name "a1" gives <external
        // files dir>/filesa1.png.
        String filePath = paths + "/files" + name + ".png";
        File file = new File(filePath);
        // An existing file at that path is removed first, so a save replaces it.
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on success and on failure; any exception, including
        // one from compress, goes to onSaveFailure.
        try (FileOutputStream sessionOutputStream = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, sessionOutputStream);
            sessionOutputStream.flush();
            if (mListener != null) {
                mListener.onSaveSuccess(file);
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onSaveFailure();
            }
        }
    }

    /**
     * Re-encodes bitmap through compressBitmap to about 3072 KB of JPEG at most, then writes JPEG
     * bytes to the same path pattern as saveBitmap, replacing any existing file.
     */
    public static void saveBitmapCompress(Bitmap bitmap, String name, SaveBitmapListener mListener) {
        // The limit is in kilobytes: 3 * 1024 = 3072 KB.
        bitmap = compressBitmap(bitmap, 3 * 1024);

        String paths = MyApplication.getInstance().getExternalFilesDir(null).getPath();
        String filePath = paths + "/files" + name + ".png";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream sessionOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, sessionOutputStream);
            sessionOutputStream.flush();
            sessionOutputStream.close();
            if (mListener != null) {
                mListener.onSaveSuccess(file);
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onSaveFailure();
            }
        }
    }

    /**
     * Returns a new Bitmap decoded from the JPEG bytes at the final quality, so the pixels carry
     * JPEG loss but the dimensions stay the same. limitSize is compared in whole KB after integer
     * division: 3,146,752 bytes is 3073 KB and keeps the loop going, while 3,146,751 bytes is 3072
     * KB and stops it.
     */
    private static Bitmap compressBitmap(Bitmap bitmap, long limitSize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // 第一次压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 循环判断如果压缩后图片是否大于 limitSize,大于继续压缩
        while (baos.toByteArray().length / 1024 > limitSize) {
            // 重置 baos
            baos.reset();
            // 每次都减少5
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Quality is lowered after each encode. The first pass inside the loop therefore
            // encodes at 100 again, and later passes use 95, 90 and so on.
            options -= 5;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);
    }

    /**
     * Fetches url as a Drawable and hands it to listener together with the url, so the caller can
     * match the result to its request. Only onResourceReady is overridden, so a failed load
     * produces no callback. The same lifecycle guard as loadImage applies.
     */
    public static void getBitmap(final Context mContext, final String url, final DrawableListener listener) {

        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(mContext)
                .asDrawable()
                .load(url)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (listener != null) {
                            listener.onSuccess(url, resource);
                        }
                    }
                });
    }

    /**
     * Decodes a preview downsampled by a power of two toward a 198-pixel box, then rotates it by
     * its EXIF orientation. Returns null when the file can't be decoded or its EXIF data can't be
     * read.
     */
    public static Bitmap getThumb(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设为true
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated, so the returned bitmap here is null.
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
        //更换分辨率，计算缩放比例
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;//图片的大小
        int h = newOpts.outHeight;
        float targetHeight = 198f;
        float targetWidth = 198f;

        if (w > h) {
            // Integer math keeps the aspect ratio: 4000x3000 gives targetHeight = 3000*198/4000 = 148.
            targetHeight = h * 198 / w;
        } else {
            // For portrait or square images the height stays at 198 and the width scales, e.g.
            // 3000x4000 gives targetWidth = 3000*198/4000 = 148.
            targetWidth = w * 198 / h;
        }
        int sampleSize = 1;
        if (h > targetHeight || w > targetWidth) {
            int halfHeight = h / 2;
            int halfWidth = w / 2;
            // inSampleSize doubles while half the size still exceeds the target on both axes:
            // 4000x3000 stops at sampleSize = 8, decoding 500x375.
            while ((halfHeight / sampleSize) > targetHeight && (halfWidth / sampleSize) > targetWidth) {
                sampleSize *= 2;
            }
        }
        newOpts.inSampleSize = sampleSize;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        try {
            Matrix m = new Matrix();
            // The second decode runs with inSampleSize applied and inJustDecodeBounds back to
            // false, so it returns real pixels.
            bitmap = BitmapFactory.decodeFile(path, newOpts);
            if (bitmap == null) {
                return null;
            }
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only 90, 180 and 270 degree orientations are handled; any other value leaves the
            // image unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }
            // A 90 or 270 degree rotation swaps the result's width and height, e.g. a 500x375
            // decode becomes 375x500.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Result of saveBitmap and saveBitmapCompress: onSaveSuccess receives the written File, and
     * onSaveFailure follows any exception during the write.
     */
    public interface SaveBitmapListener {
        void onSaveSuccess(File file);

        void onSaveFailure();
    }


    /**
     * Callback for getBitmap, given the requested url and the loaded Drawable.
     */
    public interface DrawableListener {
        void onSuccess(String url, Drawable drawable);
    }

    /**
     * bitmap转base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap returns null. The bytes are JPEG at quality 100, encoded with NO_WRAP so
        // the string has no line breaks.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so repeating the flush and close here
            // after the earlier ones does no harm.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Any exception from decoding, such as invalid base64, is swallowed and gives null.
        // decodeByteArray also returns null for bytes that are not an image. NO_WRAP matches
        // bitmapToBase64.
        byte[] bytes;
        Bitmap bitmap = null;
        try {
            bytes = Base64.decode(base64Data, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
        }
        return bitmap;
    }
}
