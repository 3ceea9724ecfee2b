/*
 * Robolectric tests of formula recognition and of document skew detection and correction.
 * Recognition is given three pointer events and must return null, then show the licence toast once
 * the main looper runs. The skew tests draw a turned white page on a noisy dark photo, compare the
 * detected corners with the drawing's own matrix, and check the straightened page's size and
 * pixels. A blank photo must give a failing code with no points, and an analyzer made without a
 * context must refuse with NO_CONTEXT.
 */
package com.qualezo.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.evtatec.iink.PointerEvent;
import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult;
import com.huawei.hms.mlsdk.dsc.processing.DocumentSkewCorrectionTask;
import com.huawei.hms.mlsdk.dsc.processing.DocumentSkewDetectTask;
import com.qualezo.note.iink.FormulaRecognition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Formula recognition up to the engine's licence check (U8), and document skew detection and
 * correction through the skew tasks (U9).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest {

    /**
     * The Robolectric application gives both the recognizer and the analyzers their context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formulaRecognitionEndsInTheLicenceRefusalsToast() {
        PointerEvent[] strokes = {new PointerEvent().down(10, 10), new PointerEvent().move(20, 25), new PointerEvent().up(30, 40)};

        assertNull(FormulaRecognition.getInstance().recognition(context, strokes));
        // The toast is posted to the main looper, so it is only readable after idle().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("功能受限，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    /** A white page with a black line along its top, turned by 7° on a dark, faintly noisy background. */
    @Test
    public void skewTasksFindAndStraightenATurnedPage() throws Exception {
        // Every background pixel is a grey from 0x40 to 0x48. The fixed seed 1 makes the noise the
        // same on every run.
        Bitmap photo = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        Random noise = new Random(1);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 120; x++) {
                int grey = 0x40 + noise.nextInt(9);
                photo.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        Canvas canvas = new Canvas(photo);
        // Rotating 7° about the centre (60, 50) turns the 60 × 40 page from (30, 30) to (90, 70)
        // and the 4 px black band near its top.
        canvas.rotate(7, 60, 50);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(30, 30, 90, 70, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(34, 34, 86, 38, paint);
        float[] corners = {30, 30, 90, 30, 90, 70, 30, 70};
        // The corners are listed top-left, top-right, bottom-right, bottom-left and mapped by the
        // canvas's rotation, giving the positions the detector must find to within 2 px.
        canvas.getMatrix().mapPoints(corners);
        MLDocumentSkewCorrectionAnalyzer analyzer = new MLDocumentSkewCorrectionAnalyzer(context);

        MLDocumentSkewDetectResult detected = new DocumentSkewDetectTask(analyzer, new DscFrameParcel(photo)).call();
        // A result code of 0 means detection succeeded.
        assertEquals(0, detected.getResultCode());
        for (int i = 0; i < 4; i++) {
            assertEquals(corners[2 * i], detected.getPoints()[i].x, 2);
            assertEquals(corners[2 * i + 1], detected.getPoints()[i].y, 2);
        }

        Bitmap page = new DocumentSkewCorrectionTask(analyzer, new DscFrameParcel(photo)).call().getCorrected();
        // The straightened page must be back to the drawn 60 × 40, give or take 2 px.
        assertEquals(60, page.getWidth(), 2);
        assertEquals(40, page.getHeight(), 2);
        int right = page.getWidth() - 3;
        int bottom = page.getHeight() - 3;
        // Points 3 px in from each corner and the centre must be white, with a red channel of 255
        // ± 15.
        for (int[] white : new int[][]{{2, 2}, {right, 2}, {right, bottom}, {2, bottom}, {page.getWidth() / 2, page.getHeight() / 2}}) {
            assertEquals(255, Color.red(page.getPixel(white[0], white[1])), 15);
        }
        // The band ran from y 34 to 38 and x 34 to 86 on a page starting at (30, 30), so on the
        // page it covers y 4–8 and x 4–56. Both (6, 6) and (width − 7, 6), i.e. (53, 6), lie
        // inside it and must be black.
        assertEquals(0, Color.red(page.getPixel(6, 6)), 15);
        assertEquals(0, Color.red(page.getPixel(page.getWidth() - 7, 6)), 15);
    }

    @Test
    public void skewTasksFailOnABlankPhotoOrWithoutAContext() throws Exception {
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.DKGRAY);

        MLDocumentSkewDetectResult none = new DocumentSkewDetectTask(new MLDocumentSkewCorrectionAnalyzer(context), new DscFrameParcel(blank)).call();
        // A uniform dark grey photo has no page edges, so detection fails with a non-zero code and
        // null points.
        assertNotEquals(0, none.getResultCode());
        assertNull(none.getPoints());

        // An analyzer built with a null context must refuse with NO_CONTEXT and give no corrected
        // bitmap.
        MLDocumentSkewCorrectionResult refused = new DocumentSkewCorrectionTask(new MLDocumentSkewCorrectionAnalyzer(null), new DscFrameParcel(blank)).call();
        assertEquals(MLDocumentSkewCorrectionAnalyzer.NO_CONTEXT, refused.getResultCode());
        assertNull(refused.getCorrected());
    }
}
