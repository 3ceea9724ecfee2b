package com.qualezo.note.iink;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.qualezo.note.util.ToastUtil;
import com.evtatec.iink.Configuration;
import com.evtatec.iink.ContentPackage;
import com.evtatec.iink.ContentPart;
import com.evtatec.iink.ConversionState;
import com.evtatec.iink.Editor;
import com.evtatec.iink.Engine;
import com.evtatec.iink.MimeType;
import com.evtatec.iink.PointerEvent;

import java.io.File;
import java.util.HashMap;

/**
 * Keeps one shared engine and one shared editor for handwritten math recognition. getInstance is
 * not synchronized, so two threads calling it first at once could each build an instance.
 */
public class FormulaRecognition {
    private static FormulaRecognition instance;
    private Engine engine;
    private Editor editor;

    public static FormulaRecognition getInstance() {
        if (instance == null) {
            instance = new FormulaRecognition();
        }
        return instance;
    }


    /**
     * Synchronized so the engine is created at most once. On any failure it posts a toast on the
     * main thread and returns null; later calls try again because engine stays null.
     */
    public synchronized Engine getEngine(Context context) {
        if (engine == null) {
            try {
                // create the engine
                engine = Engine.create(MyCertificate.getBytes());
                Configuration conf = engine.getConfiguration();

                // Configuration files are read straight from the assets folder inside the
                // installed package, addressed as a zip path.
                final String confDir = "zip://" + context.getPackageCodePath() + "!/assets/conf";
                conf.setStringArray("configuration-manager.search-path", new String[]{confDir});
                final String tempDir = context.getFilesDir().getPath() + File.separator + "tmp";
                conf.setBoolean("math.solver.enable", false);
                conf.setString("content-package.temp-folder", tempDir);
            } catch (Exception e) {
                // A half-configured engine is closed and dropped, so the next call builds it again.
                if (engine != null) engine.close();
                engine = null;
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("功能受限，请联系客服"));
                return null;
            }
        }
        return engine;
    }

    /**
     * A reused editor keeps its "Math" part (cleared after each recognition); it goes through
     * setPart only while it has none. Returns null if the renderer or editor cannot be created.
     */
    public Editor getEditor(Context context, Engine engine) {
        if (editor != null) {
            if (editor.getPart() == null) setPart(context, editor);
            return editor;
        }
        try {
            //创建渲染器和编辑器
            editor = engine.createEditor(engine.createRenderer(150, 150, null));
            setPart(context, editor);
            return editor;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设置参数
     *
     * @param context 上下文
     * @param editor  编辑器
     */
    private void setPart(Context context, final Editor editor) {
        try {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            final HashMap<String, Typeface> typefaceMap = new HashMap<String, Typeface>();

            editor.setFontMetricsProvider(new FontMetricsProvider(metrics, typefaceMap));

            // create the content package
            File contentFile = new File(context.getExternalFilesDir(null), "File.iink");
            ContentPackage pkg;
            try {
                // Creating fails if the package file already exists; opening it is the fallback.
                // If opening also throws, the outer catch only logs and the editor stays without
                // a part until a later call sets one.
                pkg = editor.getEngine().createPackage(contentFile);
            } catch (Exception e) {
                pkg = editor.getEngine().openPackage(contentFile);
            }
            ContentPart contentPart = pkg.createPart("Math");
            editor.getRenderer().setViewOffset(0, 0);
            editor.getRenderer().setViewScale(1);
            editor.setPart(contentPart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the LaTeX for the given strokes, or null if the engine, the editor, its part or the
     * export fails. waitForIdle blocks until recognition finishes, so do not call this on the main
     * thread.
     */
    public String recognition(Context context, PointerEvent[] points) {
        engine = getEngine(context);
        if (engine == null) return null;
        editor = getEditor(context, engine);
        if (editor == null || editor.getPart() == null) return null;
        //进行识别编辑
        editor.pointerEvents(points, false);
        editor.waitForIdle();
        String latex = null;
        try {
            latex = editor.export_(null, MimeType.LATEX, null);
            editor.convert(null, ConversionState.DIGITAL_EDIT);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on both success and failure, so strokes never carry over into the next
            // recognition.
            editor.clear();
        }
        return latex;
    }
}
