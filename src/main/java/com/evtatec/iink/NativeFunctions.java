/*
 * Declares the JNI entry points through which this package's wrapper classes reach the native
 * recognition library. Every method is static and native. Java objects hold their native
 * counterparts as long handles and pass them back in. Engine, for instance, keeps the value from
 * createEngine in its nativeRef field. It hands that field to openPackage, getSupportedPartTypes,
 * createParameterSet and the other factories, and passes it to destroyEngine on close or
 * finalization. The static initializer runs NativeLibrary.init before any of these methods can
 * execute.
 */
package com.evtatec.iink;

import androidx.annotation.Nullable;

import com.evtatec.iink.graphics.ICanvas;
import com.evtatec.iink.graphics.IStrokerFactory;
import com.evtatec.iink.graphics.Point;
import com.evtatec.iink.graphics.Rectangle;
import com.evtatec.iink.graphics.Transform;
import com.evtatec.iink.text.IFontMetricsProvider;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * Package-private, so raw handles can only be passed in by classes of this package. Engine treats
 * a handle of 0 as closed and checks for it before calling in here.
 */
class NativeFunctions
{
  /**
   * Engine stores the returned handle in nativeRef and, in the same constructor, at once asks
   * getConfiguration for the configuration handle it wraps.
   */
  static native long createEngine(byte[] certificate);
  /**
   * Reached from both Engine.close and Engine.finalize. Each checks that nativeRef is nonzero
   * first and sets it to 0 right after, so neither path passes the same handle twice.
   */
  static native void destroyEngine(long engineRef);
  static native long getConfiguration(long engineRef);
  /**
   * openMode is the ordinal of a PackageOpenOption, as Engine passes CREATE_NEW.ordinal() or
   * EXISTING.ordinal(). The order of that enum's constants is therefore part of this contract:
   * reordering them changes which int reaches native code. Unlike the handle factories, this
   * returns the ContentPackage object itself.
   */
  static native ContentPackage openPackage(long engineRef, String package_, int openMode) throws IOException;
  static native void deletePackage(long engineRef, String package_) throws IOException, IllegalArgumentException;
  /**
   * Receives the Java Renderer as peer alongside the engine handle. renderTarget may be null,
   * matching Engine.createRenderer.
   */
  static native long createRenderer(long engineRef, float xdpi, float ydpi, @Nullable IRenderTarget renderTarget, Renderer peer);
  static native void destroyRenderer(long renderRef);
  static native long createToolController(long engineRef);
  static native void destroyToolController(long toolControllerRef);
  /**
   * Combines an engine, a renderer and a tool controller handle into one editor, with the Java
   * Editor passed as peer as in createRenderer.
   */
  static native long createEditor(long engineRef, long rendererRef, long toolControllerRef, Editor peer);
  static native void destroyEditor(long editorRef);
  static native String[] getSupportedPartTypes(long engineRef);
  /**
   * Engine wraps the returned handle in a ParameterSet; destroyParameterSet releases it.
   */
  static native long createParameterSet(long engineRef);
  static native void destroyParameterSet(long parameterSetRef);
  /**
   * Engine wraps the returned handle in a RecognitionAssetsBuilder, which
   * destroyRecognitionAssetsBuilder releases.
   */
  static native long createRecognitionAssetsBuilder(long engineRef);
  static native void destroyRecognitionAssetsBuilder(long recognitionAssetsBuilderRef);
  static native String[] getSupportedRecognitionAssetsTypes(long recognitionAssetsBuilderRef);
  /**
   * Returns another configuration handle for a sub-path, usable with the same getters and setters
   * and released through destroyConfiguration.
   */
  static native long getSection(long configurationRef, String sectionPath);
  static native void destroyConfiguration(long configurationRef);
  static native String getString(long configurationRef, String keyPath);
  static native void setString(long configurationRef, String keyPath, String value);
  /**
   * Getters ending in 2 take a defaultValue argument after the key path, while the plain getters
   * take only the key path.
   */
  static native String getString2(long configurationRef, String keyPath, String defaultValue);
  static native boolean getBoolean(long configurationRef, String keyPath);
  static native void setBoolean(long configurationRef, String keyPath, boolean value);
  static native boolean getBoolean2(long configurationRef, String keyPath, boolean defaultValue);
  static native double getNumber(long configurationRef, String keyPath);
  static native void setNumber(long configurationRef, String keyPath, double number);
  static native double getNumber2(long configurationRef, String keyPath, double defaultValue);
  static native String[] getStringArray(long configurationRef, String keyPath);
  static native void setStringArray(long configurationRef, String keyPath, String[] value);
  static native String[] getStringArray2(long configurationRef, String keyPath, String[] defaultValue);
  /**
   * Registers the Configuration object itself against the given configuration handle.
   */
  static native void setConfigurationListener(long configurationRef, Configuration listener);
  static native void registerStroker(long engineRef, String strokerType, IStrokerFactory strokerFactory);
  static native void unregisterStroker(long engineRef, String strokerType);
  static native void setFontMetricsProvider(long engineRef, @Nullable IFontMetricsProvider fontMetricsProvider);
  
  /**
   * Package calls take the handle of a ContentPackage. Parts come back as ContentPart objects from
   * getPartByIndex and getPartById, but as raw long handles from createPart and clonePart.
   */
  static native void destroyPackage(long packageRef);
  static native long getUserObjCount(long packageRef);
  static native long getPackageMetadata(long packageRef);
  static native void setPackageMetadata(long packageRef, long packageMetadataRef);
  static native int getPartCount(long packageRef);
  static native ContentPart getPartByIndex(long packageRef, int index);
  static native ContentPart getPartById(long packageRef, String id);
  static native String getPackagePath(long packageRef);
  static native long createPart(long packageRef, String mimeType);
  static native void setPart(long packageRef, long contentPartRef);
  static native void removePart(long packageRef, long contentPartRef) throws IllegalArgumentException;
  /**
   * Every save variant declares IOException, and saveAs, store and extractObject also take a
   * destination path.
   */
  static native void save(long packageRef) throws IOException;
  static native void saveAs(long packageRef, String destination) throws IOException;
  static native void saveToTemp(long packageRef) throws IOException;
  static native void store(long packageRef, String destination) throws IOException;
  static native void extractObject(long packageRef, String objectId, String destpath) throws IOException;

  /**
   * Takes both the package and the part handle, like setPart and removePart, whereas the part
   * calls below take only the part handle.
   */
  static native int indexOfPart(long packageRef, long contentPartRef);
  static native String getPartLanguage(long contentPartRef);
  static native Rectangle getPartViewBox(long contentPartRef);
  static native long getPartMetadata(long contentPartRef);
  static native void setPartMetadata(long contentPartRef, long metadataRef);
  static native String getPartId(long contentPartRef);
  static native ContentPackage getPartPackage(long contentPartRef);
  /**
   * These editor-prefixed calls take a part handle plus a content selection handle, not an editor
   * handle.
   */
  static native String[] editorGetIncludedBlocks(long contentPartRef, long contentSelectionRef);
  static native String[] editorGetIntersectingBlocks(long contentPartRef, long contentSelectionRef);
  static native ContentSelection editorHitSelection(long contentPartRef, float x, float y);
  static native void editorSetSelection(long contentPartRef, long contentSelectionRef);
  static native void editorTransform(long contentPartRef, long contentSelectionRef, Transform transform);
  static native int editorGetTransformStatus(long contentPartRef, long contentSelectionRef, Transform transform);
  static native void editorSetTextFormat(long contentPartRef,long contentSelectionRef, int textFormat);
  static native void editorApplyStyle(long contentPartRef, long contentSelectionRef, String style);
  static native void editorSetSelectionType(long contentPartRef, long contentSelectionRef, String selectionType, boolean deep);
  static native String[] editorGetAvailableSelectionTypes(long contentPartRef, long contentSelectionRef);
  static native long clonePart(long contentPartRef, long userObjectRef);

  static native boolean isEmpty(long contentPartRef, long metadataRef);
  /**
   * Selection calls take the selection handle alone. contentSelectionGetPart declares
   * IllegalStateException.
   */
  static native boolean contentSelectionIsValid(long handleRef);
  static native void destroyContentSelection(long selectionRef);
  static native Rectangle contentSelectionGetBox(long selectionRef);
  static native ContentPart contentSelectionGetPart(long selectionRef) throws IllegalStateException;
  static native String getPartType(long selectionRef);

  static native void destroyPart(long contentPartRef);

  /**
   * Drag-and-drop sessions come from a renderer handle, either created here or fetched with
   * getDragAndDropSession, and are released with destroyDragAndDropSession.
   */
  static native long createDragAndDropSession(long rendererRef);
  static native void destroyDragAndDropSession(long dragAndDropSessionRef);
  static native ContentSelection editorGetSelection(long editorRef);
  static native boolean editorHasSelection(long editorRef);
  /**
   * Selection modes, conversion states, text formats and MIME types cross this boundary as plain
   * ints or int arrays.
   */
  static native int editorGetSelectionMode(long editorRef);
  static native void editorSetSelectionMode(long editorRef,int mode);
  static native int contentSelectionGetConversionState(long contentSelectionRef);
  static native int[] editorGetAvailableSelectionModes(long editorRef);
  static native int[] getSupportedTargetConversionStates(long contentPartRef, long contentSelectionRef);
  static native int[] getSupportedTextFormats(long contentPartRef, long contentSelectionRef);
  static native String[] getSupportedAddBlockTypes(long contentPartRef);
  static native int[] getSupportedAddBlockDataMimeTypes(long contentPartRef, String blockType);
  /**
   * Block calls return ContentBlock objects directly, while destroyContentBlock still takes a raw
   * handle.
   */
  static native ContentBlock addBlock(long contentPartRef, float x, float y, String blockType, int mimeType, String data);
  static native ContentBlock addImage(long contentPartRef, float x, float y, String mimeType, int imageMimeType);
  static native ContentBlock hitBlock(long contentPartRef, float x, float y);
  static native ContentBlock getBlockById(long contentPartRef, String blockId);
  static native ContentBlock getRootBlock(long contentBlockRef);
  static native void destroyContentBlock(long contentBlockRef);
  static native int contentBlockGetChildCount(long contentBlockRef);
  static native ContentBlock contentBlockGetChildAt(long contentBlockRef, int index);
  static native String contentBlockGetId(long contentBlockRef);
  static native String contentBlockGetType(long contentBlockRef);
  static native String contentBlockGetRenderingId(long contentBlockRef);
  static native String contentBlockGetAttributes(long contentBlockRef);
  static native ContentBlock contentBlockGetParent(long contentBlockRef);

  /**
   * The three exports differ only in their output: doExport1 returns a String, doExport2 writes to
   * a file path and doExport3 writes to a WritableByteChannel. Each takes a part handle, a
   * selection handle, an int MIME type and a parameter set handle.
   */
  static native String doExport1(long contentPartRef, long contentSelectionRef, int mimeType, long parameterSetRef);
  static native void doExport2(long contentPartRef, long contentSelectionRef, String filePath, int mimeType, IImagePainter painter, long parameterSetRef);
  static native void doExport3(long contentPartRef, long contentSelectionRef, WritableByteChannel outChannel, int mimeType, IImagePainter painter, long parameterSetRef);
  static native void doImport(long contentPartRef, int mimeType, String data, long contentSelectionRef, long parameterSetRef);

  /**
   * Each call in this group takes a handle named engineRef first, and together they cover undo
   * history, drawing, tools, theme, pointer input and view state.
   */
  static native void undo(long engineRef);
  static native void redo(long engineRef);
  static native boolean isIdle(long engineRef);
  static native void waitForIdle(long engineRef);
  static native int getUndoStackIndex(long engineRef);
  static native String getUndoRedoIdAt(long engineRef, int index);
  static native int getPossibleUndoCount(long engineRef);
  static native int getPossibleRedoCount(long engineRef);
  /**
   * The rectangle is passed as top, left, right, bottom rather than left, top, right, bottom.
   * Callers must keep this order, as drawCaptureStrokes does too. drawModelAsync is the only draw
   * call here that returns a value, a long.
   */
  static native long drawModelAsync(long engineRef, int top, int left, int right, int bottom, ICanvas canvas);
  static native void drawStroke(long engineRef, PointerEvent[] pointerEvents, ICanvas canvas);
  static native void drawCaptureStrokes(long engineRef, int top, int left, int right, int bottom, ICanvas canvas);
  static native boolean canUndo(long engineRef);
  static native boolean canRedo(long engineRef);
  static native boolean isScrollAllowed(long engineRef);
  static native int getToolForType(long engineRef, int type);
  static native void setToolForType(long engineRef,int type, int tool);
  static native String getToolStyle(long engineRef,int type);
  static native void setToolStyle(long engineRef,int type, String style);
  static native String getToolStyleClasses(long engineRef,int type);
  static native void setToolStyleClasses(long engineRef,int type, String styleClasses);
  static native String getTheme(long engineRef);
  static native void setTheme(long engineRef,String theme);
  /**
   * pointerDown returns a String while pointerMove and pointerUp return nothing. All three take
   * the same position, timestamp, force, type and id, and pointerCancel needs only the id.
   */
  static native String pointerDown(long engineRef,float x, float y, long timestamp, float force, int type, int id);
  static native void pointerMove(long engineRef,float x, float y, long timestamp, float force, int type, int id);
  static native void pointerUp(long engineRef,float x, float y, long timestamp, float force, int type, int id);
  static native void pointerCancel(long engineRef, int id);
  /**
   * Batch form of the single pointer calls, taking an array of PointerEvent plus a doSynchronous
   * flag.
   */
  static native void pointerEvents(long engineRef,PointerEvent[] pointerEvents, boolean doSynchronous);
  static native void zoomAt(long engineRef,float zoom, float x, float y);
  static native void zoom(long engineRef,float zoom);
  static native void setViewSize(long engineRef,int width, int height);
  static native void setViewOffset(long engineRef, float x, float y);
  /**
   * Takes an editor handle and a Point and returns nothing.
   */
  static native void clampViewOffset(long editorRef, Point offset);
  static native float getViewScale(long engineRef);
  static native void setViewScale(long engineRef, float scale);
  static native Transform getViewTransform(long engineRef);
  static native Point getViewOffset(long engineRef);
  static native int getViewWidth(long engineRef);
  static native int getViewHeight(long engineRef);
  static native float getDpiX(long engineRef);
  static native float getDpiY(long engineRef);
  static native float getPixelSize(long engineRef);
  static native void clear(long engineRef);
  static native void erase(long engineRef, long path);
  static native void injectJson(long engineRef, String jiixData);
  /**
   * tables may be null. Failures surface as IllegalArgumentException or RuntimeException, and
   * getCompilationErrors reads the error text afterwards.
   */
  static native void compile(long engineRef, String grammar, @Nullable String tables) throws IllegalArgumentException, RuntimeException;
  static native String getCompilationErrors(long engineRef);
  static native void convert(long engineRef, long contentPartRef, int conversionState);
  static native void commitModelDraw(long engineRef, long translatedStrokesRef);

  /**
   * Clipboard and import/export capability calls take an editor handle.
   */
  static native void copy(long editorRef, long contentSelectionRef);
  static native void paste(long editorRef, float x, float y);
  static native int[] getSupportedImportMimeTypes(long editorRef, long contentSelectionRef);
  static native int[] getSupportedExportMimeTypes(long editorRef, long contentSelectionRef);

  /**
   * Every drag-and-drop call takes a session handle, with positions as float x and y.
   */
  static native boolean dragAndDropCanDrop(long dragAndDropSessionRef, float x, float y);
  static native void dragAndDropStart(long dragAndDropSessionRef, float x, float y);
  static native void dragAndDropUpdate(long dragAndDropSessionRef, float x, float y);
  static native void dragAndDropCancel(long dragAndDropSessionRef);
  static native void dragAndDropDrop(long dragAndDropSessionRef, float x, float y);
  static native void dragAndDropSetDragItemSize(long dragAndDropSessionRef, Rectangle dragItemSize);
  static native Rectangle dragAndDropGetDragItemSize(long dragAndDropSessionRef);
  static native long getDragAndDropSession(long rendererRef);
  
  /**
   * Returns a configuration handle obtained from an editor handle rather than from an engine.
   */
  static native long getEditorConfiguration(long editorRef);
  
  /**
   * Class initialization runs this block before the first static method of the class executes, so
   * the library setup precedes every native call above.
   */
  static
  {
    NativeLibrary.init();
  }
}
