package com.qualezo.note.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * QR codes drawn and read with ZXing.
 */
public class QRCodeUtil {

    /**
     * The text as a black-on-white QR image of size x size pixels, or null if it cannot be encoded.
     */
    public static Bitmap createQRCode(String text, int size) {
        try {
            // Without the UTF-8 hint ZXing encodes as ISO-8859-1 and Chinese text is lost. Empty
            // text or a size below 1 throws IllegalArgumentException, which this catch does not
            // take.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix.get takes column then row, while the pixel array is row-major, so
                    // the index is y * size + x.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            HLog.e("二维码生成失败：" + e.getMessage());
            return null;
        }
    }

    /** The text of the QR code in the picture file, or null when it holds none. */
    public static String recognizerLocalQRCode(String path) {
        // Null when the file is missing or is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : decodeQRCode(bitmap);
    }

    /** The text of the QR code in the picture, or null when it holds none. */
    public static String decodeQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // With stride equal to width the array is row-major ARGB, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // TRY_HARDER spends more time on photos and skewed codes. Not found, checksum and
            // format failures all end as null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            HLog.e("二维码识别失败：" + e);
            return null;
        }
    }
}
