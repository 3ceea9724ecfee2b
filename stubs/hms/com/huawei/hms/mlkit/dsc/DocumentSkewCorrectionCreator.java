/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc;

import android.graphics.Bitmap;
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
 * the document is the smallest rectangle holding every pixel that differs from the image's top
 * left pixel (the background), and straightening it crops the image to that rectangle.
 */
public class DocumentSkewCorrectionCreator extends IRemoteDscCreator.Stub {

    @Override
    public IRemoteDscDelegate newRemoteDocumentSkewCorrectionDelegate() {
        return new Delegate();
    }

    private static final class Delegate implements IRemoteDscDelegate {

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
            int left = width;
            int top = height;
            int right = -1;
            int bottom = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (pixels[y * width + x] != pixels[0]) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (right < 0) {
                return parcel;
            }
            parcel.resultCode = 0;
            parcel.points = new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
            parcel.corrected = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
            return parcel;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
