/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlkit.dsc.common.DscOptionsParcel;
import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlkit.dsc.common.IRemoteDscCreator;
import com.huawei.hms.mlkit.dsc.common.IRemoteDscDelegate;

/**
 * The detection module (the class DscInitializer names), a plain stand-in for the real engine:
 * the document's corners are the outermost of the pixels that differ from the image's top left
 * pixel (the background) by more than a small tolerance, and straightening it maps those four
 * corners onto an upright rectangle.
 */
public class DocumentSkewCorrectionCreator extends IRemoteDscCreator.Stub {

    @Override
    public IRemoteDscDelegate newRemoteDocumentSkewCorrectionDelegate() {
        return new Delegate();
    }

    private static final class Delegate implements IRemoteDscDelegate {

        /** How far a channel may stray from the background's and still be background. */
        private static final int TOLERANCE = 32;

        @Override
        public int initialize(IObjectWrapper context, DscOptionsParcel options) {
            return 0;
        }

        @Override
        public void destroy() {
        }

        @Override
        public DscParcel detect(Bundle bundle, DscFrameParcel frame, DscOptionsParcel options) {
            DscParcel parcel = new DscParcel();
            Bitmap bitmap = frame.bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Top left, top right, bottom right, bottom left: the pixels furthest out along each diagonal.
            Point[] corners = new Point[4];
            int[] best = new int[4];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (differs(pixels[y * width + x], pixels[0])) {
                        int[] reach = {-x - y, x - y, x + y, y - x};
                        for (int i = 0; i < 4; i++) {
                            if (corners[i] == null || reach[i] > best[i]) {
                                corners[i] = new Point(x, y);
                                best[i] = reach[i];
                            }
                        }
                    }
                }
            }
            if (corners[0] == null) {
                return parcel;
            }
            int pageWidth = Math.round(Math.max(distance(corners[0], corners[1]), distance(corners[3], corners[2]))) + 1;
            int pageHeight = Math.round(Math.max(distance(corners[0], corners[3]), distance(corners[1], corners[2]))) + 1;
            float[] from = {corners[0].x, corners[0].y, corners[1].x, corners[1].y, corners[2].x, corners[2].y, corners[3].x, corners[3].y};
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(from, 0, new float[]{0, 0, pageWidth - 1, 0, pageWidth - 1, pageHeight - 1, 0, pageHeight - 1}, 0, 4);
            parcel.resultCode = 0;
            parcel.points = corners;
            parcel.corrected = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            new Canvas(parcel.corrected).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return parcel;
        }

        private static boolean differs(int color, int background) {
            return Math.abs(Color.red(color) - Color.red(background)) > TOLERANCE
                    || Math.abs(Color.green(color) - Color.green(background)) > TOLERANCE
                    || Math.abs(Color.blue(color) - Color.blue(background)) > TOLERANCE;
        }

        private static float distance(Point a, Point b) {
            return (float) Math.hypot(a.x - b.x, a.y - b.y);
        }

        @Override
        public IBinder asBinder() {
            // Null in this stub, unlike a generated AIDL implementation, which returns itself as
            // the binder.
            return null;
        }
    }
}
