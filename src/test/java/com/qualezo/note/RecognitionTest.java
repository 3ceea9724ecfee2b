package com.qualezo.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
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

import static org.junit.Assert.assertArrayEquals;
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

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formulaRecognitionEndsInTheLicenceRefusalsToast() {
        PointerEvent[] strokes = {new PointerEvent().down(10, 10), new PointerEvent().move(20, 25), new PointerEvent().up(30, 40)};

        assertNull(FormulaRecognition.getInstance().recognition(context, strokes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("功能受限，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skewTasksFindAndStraightenThePage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        new Canvas(photo).drawRect(20, 10, 60, 50, paper);
        MLDocumentSkewCorrectionAnalyzer analyzer = new MLDocumentSkewCorrectionAnalyzer(context);

        MLDocumentSkewDetectResult detected = new DocumentSkewDetectTask(analyzer, new DscFrameParcel(photo)).call();
        assertEquals(0, detected.getResultCode());
        assertArrayEquals(new Point[]{new Point(20, 10), new Point(59, 10), new Point(59, 49), new Point(20, 49)}, detected.getPoints());

        MLDocumentSkewCorrectionResult corrected = new DocumentSkewCorrectionTask(analyzer, new DscFrameParcel(photo)).call();
        assertEquals(0, corrected.getResultCode());
        assertEquals(40, corrected.getCorrected().getWidth());
        assertEquals(40, corrected.getCorrected().getHeight());
        assertEquals(Color.WHITE, corrected.getCorrected().getPixel(0, 0));
    }

    @Test
    public void skewTasksFailOnABlankPhotoOrWithoutAContext() throws Exception {
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.DKGRAY);

        MLDocumentSkewDetectResult none = new DocumentSkewDetectTask(new MLDocumentSkewCorrectionAnalyzer(context), new DscFrameParcel(blank)).call();
        assertNotEquals(0, none.getResultCode());
        assertNull(none.getPoints());

        MLDocumentSkewCorrectionResult refused = new DocumentSkewCorrectionTask(new MLDocumentSkewCorrectionAnalyzer(null), new DscFrameParcel(blank)).call();
        assertEquals(MLDocumentSkewCorrectionAnalyzer.NO_CONTEXT, refused.getResultCode());
        assertNull(refused.getCorrected());
    }
}
