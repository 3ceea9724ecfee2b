package com.evtatec.iink;

import com.evtatec.iink.graphics.ICanvas;
import com.evtatec.iink.graphics.Point;
import com.evtatec.iink.graphics.Transform;
import com.evtatec.iink.text.IFontMetricsProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.Objects;

/**
 * An Editor is in charge of drawing and operating on a document. It may display
 * different {@link com.evtatec.iink.ContentPart} one at a time and can perform edition
 * on the current part using the {@link #pointerDown(float, float, long, float, PointerType, int) Pointer Events API}.
 * <p>An Editor is created from an {@link Engine}.</p>
 * <code>
 * Engine engine = ...; <br />
 * Renderer renderer = ...;<br />
 * Editor editor = engine.createEditor(renderer);<br />
 * // [perform operations with editor]<br />
 * editor.close();
 * </code>
 */
public class Editor implements AutoCloseable
{
	private final Engine engine;
	private final Renderer renderer;
	private final ToolController toolController;
	long nativeRef;
	private ContentPart part;
	private final ListenerList<IEditorListener> listeners;
	private final Configuration configuration;

	Editor(Engine engine, Renderer renderer)
	{
		this.engine = engine;
		this.renderer = renderer;
		// This constructor owns a tool controller it creates itself; close() closes it, as it also
		// does for one passed to the other constructor.
		this.toolController = engine.createToolController();
		this.nativeRef = NativeFunctions.createEditor(engine.nativeRef, renderer.nativeRef, toolController.nativeRef, this);
		this.part = null;
		this.listeners = new ListenerList<>();
		this.configuration = new Configuration(NativeFunctions.getEditorConfiguration(this.nativeRef));

		// The editor's native object holds the renderer's and tool controller's native references,
		// so both must stay reachable through construction; the reference fields keep them alive
		// afterwards.
		renderer.keepAlive();
		toolController.keepAlive();
	}

	Editor(Engine engine, Renderer renderer, ToolController toolController)
	{
		this.engine = engine;
		this.renderer = renderer;
		this.toolController = toolController;
		this.nativeRef = NativeFunctions.createEditor(engine.nativeRef, renderer.nativeRef, toolController.nativeRef, this);
		this.part = null;
		this.listeners = new ListenerList<>();
		this.configuration = new Configuration(NativeFunctions.getEditorConfiguration(this.nativeRef));

		renderer.keepAlive();
		toolController.keepAlive();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() throws Throwable
	{
		// Acquire the lock once so the latest native reference is visible here.
		synchronized (this) {}
		// The empty synchronized block above gives this read the happens-before edge of the last
		// keepAlive() call, so a reference cleared by close() on another thread is seen as zero
		// and not destroyed twice.
		if (nativeRef != 0)
		{
			NativeFunctions.destroyEditor(nativeRef);
			nativeRef = 0;
		}
	}

	/**
	 * Called at the end of every native call so this object stays reachable until the call
	 * returns; without it the collector could finalize the editor mid-call and destroy the native
	 * object still in use. Being synchronized also publishes nativeRef to finalize().
	 */
	synchronized void keepAlive()
	{
		// Maintain native object reference for the garbage collector.
	}

	/**
	 * Close and release the editor resources.
	 */
	@Override
	public final void close()
	{
		// A second close() finds nativeRef at zero and does nothing, so close is idempotent and
		// finalize() later skips the destroy.
		if (nativeRef != 0)
		{
			// Configuration and tool controller are closed before the native editor is destroyed;
			// the configuration wraps a handle obtained from this editor, so it must not outlive
			// it.
			configuration.close();

			toolController.close();

			NativeFunctions.destroyEditor(nativeRef);
			nativeRef = 0;
		}
		// Runs even when already closed, keeping the object reachable until close returns.
		this.keepAlive();
	}

	/**
	 * Indicate whether the editor is closed.
	 *
	 * @return True if closed.
	 */
	public final boolean isClosed()
	{
		return nativeRef == 0;
	}

	private void checkNotClosed()
	{
		if (nativeRef == 0)
		{
			// Every public operation starts here, so any call after close() fails with
			// IllegalStateException naming the concrete class.
			throw new IllegalStateException(this.getClass().getName() + " closed");
		}
	}

	/**
	 * Add an editor listener.
	 *
	 * @param listener The listener to add.
	 */
	public final void addListener(IEditorListener listener)
	{
		checkNotClosed();
		listeners.add(listener);
	}

	/**
	 * Remove an editor listener.
	 *
	 * @param listener The listener to remove.
	 */
	public final void removeListener(IEditorListener listener)
	{
		checkNotClosed();
		listeners.remove(listener);
	}

	/**
	 * Set the font metrics provider the editor uses to perform text layout.
	 * <p>
	 * If the editor have already been created without any provider, this
	 * method must be invoked explicitly with a valid instance before
	 * obtaining a configuration and editing the part.
	 * </p>
	 *
	 * @param fontMetricsProvider The font metrics provider to set
	 */
	public final void setFontMetricsProvider(IFontMetricsProvider fontMetricsProvider)
	{
		checkNotClosed();
		NativeFunctions.setFontMetricsProvider(nativeRef, fontMetricsProvider);
		this.keepAlive();
	}

	/**
	 * Listener callbacks are invoked from native code through the editor reference passed at
	 * creation; each one fans out to every registered listener.
	 */
	final void partChanging(ContentPart oldPart, ContentPart newPart)
	{
		listeners.forEach((listener) -> listener.partChanging(this, oldPart, newPart));
	}

	final void partChanged()
	{
		listeners.forEach((listener) -> listener.partChanged(this));
	}

	final void contentChanged(String[] block_ids)
	{
		listeners.forEach((listener) -> listener.contentChanged(this, block_ids));
	}

	final void selectionChanged()
	{
		listeners.forEach((listener) -> listener.selectionChanged(this));
	}

	final void activeBlockChanged(String block_id)
	{
		listeners.forEach((listener) -> listener.activeBlockChanged(this, block_id));
	}

	final void onError(String block_id, EditorError error, String message)
	{
		listeners.forEach((listener) -> listener.onError(this, block_id, error, message));
	}

	/**
	 * Get the engine associated to this editor (i.e. the engine that created it).
	 *
	 * @return The engine.
	 */
	public final Engine getEngine()
	{
		return engine;
	}

	/**
	 * Get the renderer associated to this editor.
	 *
	 * @return The renderer.
	 */
	public final Renderer getRenderer()
	{
		return renderer;
	}

	/**
	 * Get the tool controller associated to this editor.
	 *
	 * @return The tool controller.
	 */
	public final ToolController getToolController()
	{
		return toolController;
	}

	/**
	 * Get the current part displayed and edited by the editor.
	 *
	 * @return The current part.
	 */
	public final ContentPart getPart()
	{
		return part;
	}

	/**
	 * Set the part to be displayed and edited by the editor.
	 *
	 * @param part The part to set.
	 */
	public final void setPart(ContentPart part)
	{
		checkNotClosed();

		if (part != null)
		{
			part.checkNotClosed();
		}

		// Setting the same part again, including null over null, returns before listeners hear
		// partChanging, so no spurious notification is sent.
		if (part == this.part)
		{
			return;
		}

		// Listeners are told before the field and native part change, so in partChanging getPart()
		// still returns the old part.
		partChanging(this.part, part);

		this.part = part;

		// A null part is passed to native code as a zero reference, which detaches the current
		// part.
		NativeFunctions.setPart(nativeRef, (part == null) ? 0 : part.nativeRef);

		if (part != null)
		{
			part.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Clear the content and render targets of the view.
	 * <p>
	 * The editor waits for rendering completion before clearing the view.
	 * The content part is left unchanged.
	 * </p>
	 */
	public final void clear()
	{
		checkNotClosed();
		NativeFunctions.clear(nativeRef);
		this.keepAlive();
	}

	/**
	 * Return true if some content can be undone.
	 *
	 * @return True if some content can be undone, false otherwise
	 */
	public final boolean canUndo()
	{
		checkNotClosed();
		boolean result = NativeFunctions.canUndo(this.nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Undo last recorded changes in the part and update the view.
	 */
	public final void undo()
	{
		checkNotClosed();
		NativeFunctions.undo(this.nativeRef);
		this.keepAlive();
	}

	/**
	 * Return true if some content can be redone.
	 *
	 * @return True if some content can be redone, false otherwise
	 */
	public final boolean canRedo()
	{
		checkNotClosed();
		boolean result = NativeFunctions.canRedo(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Redo last undone (i.e. cancelled) changes in the part and update the view.
	 */
	public final void redo()
	{
		checkNotClosed();
		NativeFunctions.redo(nativeRef);
		this.keepAlive();
	}

	/**
	 * Return index of current changes pointer in the editor's stack
	 *
	 * @return the index of current changes pointer
	 */
	public final int getUndoStackIndex()
	{
		checkNotClosed();
		int result = NativeFunctions.getUndoStackIndex(this.nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Return number of undo possible
	 *
	 * @return number of undo possible
	 */
	public final int getPossibleUndoCount()
	{
		checkNotClosed();
		int result = NativeFunctions.getPossibleUndoCount(this.nativeRef);
		this.keepAlive();
		return result;
	}


	/**
	 * Return number of redo possible
	 *
	 * @return number of redo possible
	 */
	public final int getPossibleRedoCount()
	{
		checkNotClosed();
		int result = NativeFunctions.getPossibleRedoCount(this.nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Get id in undo stack at given index
	 *
	 * @param index The index of undo stack
	 * @return id in undo stack
	 */
	public final String getUndoRedoIdAt(int index)
	{
		checkNotClosed();
		String undoRedoId = NativeFunctions.getUndoRedoIdAt(this.nativeRef, index);
		this.keepAlive();
		return undoRedoId;
	}

	/*pointer events*/

	/**
	 * This method should be called every time the user presses a pointer device (stylus, pen or
	 * finger) on the touch-screen surface.
	 *
	 * @param x X coordinate of pointer contact with the touch-screen surface in pixel coordinates,
	 * relative to the left of the drawing viewport.
	 * @param y Y coordinate of pointer contact with the touch-screen surface in pixel coordinates,
	 * relative to the top of the drawing viewport.
	 * @param t Timestamp when the event was generated, in milliseconds since 1970. Our reference
	 * implementation also handles a 0 value but this might not be supported by all implementations.
	 * @param f Force of pointer pressure, from 0.0 (no pressure at all) to 1.0 (maximum pressure).
	 * @param pointer_type Specifies the type of pointer device being used.
	 * @param pointer_id Specifies a positive integer allowing to discriminate different pointer
	 * contacts with the touch-screen surface in case of multi touch devices. A positive integer
	 * value is required, starting from 1.
	 * @return The <code>block_id</code> of the underlying block if such exists or null
	 */
	public final String pointerDown(float x, float y, long t, float f, PointerType pointer_type, int pointer_id)
	{
		checkNotClosed();
		// The pointer type crosses to native code as its ordinal, so reordering PointerType
		// constants changes the meaning of every event sent.
		String blockId = NativeFunctions.pointerDown(nativeRef, x, y, t, f, pointer_type.ordinal(), pointer_id);
		this.keepAlive();
		return blockId;
	}

	/**
	 * This method must be called every time the user moves a pointer device (mouse, pen or finger) on the
	 * touch-screen surface, in order to update the path of the current stroke.
	 * <p> It will update the current pending operation that always starts with a
	 * <code>pointerDown()</code> event. </p>
	 *
	 * @param x X coordinate of pointer contact with the touch-screen surface in pixel coordinates,
	 * relative to the left of the drawing viewport.
	 * @param y Y coordinate of pointer contact with the touch-screen surface in pixel coordinates,
	 * relative to the top of the drawing viewport.
	 * @param t Timestamp when the event was generated, in milliseconds since 1970. Our reference
	 * implementation also handles a 0 value but this might not be supported by all implementations.
	 * @param f Force of pointer pressure, from 0.0 (no pressure at all) to 1.0 (maximum pressure).
	 * @param pointer_type Specifies the type of pointer device being used.
	 * @param pointer_id Specifies a positive integer allowing to discriminate different pointer
	 * contacts with the touch-screen surface in case of multi touch devices. A positive integer
	 * value is required, starting from 1.
	 */
	public final void pointerMove(float x, float y, long t, float f, PointerType pointer_type, int pointer_id)
	{
		checkNotClosed();
		NativeFunctions.pointerMove(nativeRef, x, y, t, f, pointer_type.ordinal(), pointer_id);
		this.keepAlive();
	}

	/**
	 * This method should be called every time the user lifts a pointer device from the touch-screen
	 * surface.
	 * <p> It will end the current pending operation that always starts with a
	 * <code>pointerDown()</code> event. </p>
	 *
	 * @param x X coordinate of pointer contact with the touch-screen surface in pixel coordinates,
	 * relative to the left of the drawing viewport.
	 * @param y Y coordinate of pointer contact with the touch-screen surface in pixel coordinates,
	 * relative to the top of the drawing viewport.
	 * @param t Timestamp when the event was generated, in milliseconds since 1970. Our reference
	 * implementation also handles a 0 value but this might not be supported by all implementations.
	 * @param f Force of pointer pressure, from 0.0 (no pressure at all) to 1.0 (maximum pressure).
	 * @param pointer_type Specifies the type of pointer device being used.
	 * @param pointer_id Specifies a positive integer allowing to discriminate different pointer
	 * contacts with the touch-screen surface in case of multi touch devices. A positive integer
	 * value is required, starting from 1.
	 */
	public final void pointerUp(float x, float y, long t, float f, PointerType pointer_type, int pointer_id)
	{
		checkNotClosed();
		NativeFunctions.pointerUp(nativeRef, x, y, t, f, pointer_type.ordinal(), pointer_id);
		this.keepAlive();
	}

	/**
	 * This method should be called when the input device is disconnected
	 * during a pending operation that always starts with a <code>pointerDown()</code> event.
	 *
	 * @param pointer_id The id of the pointer whose operation is cancelled
	 */
	public final void pointerCancel(int pointer_id)
	{
		checkNotClosed();
		NativeFunctions.pointerCancel(nativeRef, pointer_id);
		this.keepAlive();
	}

	/**
	 * Send a batch of pointer Events, with the possibility to wait processing for completion
	 *
	 * @param events An array containing the events
	 * @param wait_for_idle A boolean to indicate whether the method should wait for the processing
	 * of the events to be complete before returning
	 */
	public final void pointerEvents(PointerEvent[] events, boolean wait_for_idle)
	{
		checkNotClosed();
		// Checked here so a null array fails in Java with a clear message rather than inside
		// native code.
		Objects.requireNonNull(events, "Event array is required");
		NativeFunctions.pointerEvents(nativeRef, events, wait_for_idle);
		this.keepAlive();
	}

	/**
	 * Inform the editor that the view has been resized. In order to apply the resized on the backend,
	 * this call must be followed with renderer.setRenderTarget()
	 *
	 * @param width Width of the viewport in pixels.
	 * @param height Height of the viewport in pixels.
	 */
	public final void setViewSize(int width, int height)
	{
		checkNotClosed();
		NativeFunctions.setViewSize(nativeRef, width, height);
		this.keepAlive();
	}

	/**
	 * Get the current view width
	 *
	 * @return The view width
	 */
	public final int getViewWidth()
	{
		checkNotClosed();
		int result = NativeFunctions.getViewWidth(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Get the current view height
	 *
	 * @return The view height
	 */
	public final int getViewHeight()
	{
		checkNotClosed();
		int result = NativeFunctions.getViewHeight(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Adjust, in place, the specified Point so that the offset property is relative to a valid view box.
	 *
	 * @param point relative to a view box
	 */
	public void clampViewOffset(Point point)
	{
		checkNotClosed();
		NativeFunctions.clampViewOffset(nativeRef, point);
		this.keepAlive();
	}

	/**
	 * Set the theme of the view
	 *
	 * @param theme the CSS theme to apply.
	 *
	 * Think of including fallback fonts, for systems where some fonts are not installed.
	 *
	 * If theme is null or empty, a default theme will be set using the current part type
	 */
	public final void setTheme(String theme)
	{
		checkNotClosed();
		NativeFunctions.setTheme(nativeRef, theme);
		this.keepAlive();
	}

	/**
	 * Get the current theme of the view
	 *
	 * @return The current theme
	 */
	public final String getTheme()
	{
		checkNotClosed();
		String result = NativeFunctions.getTheme(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Get the read-only root block of the current part displayed and edited by the editor
	 *
	 * @return The root block of the part
	 */
	public final ContentBlock getRootBlock()
	{
		checkNotClosed();
		ContentBlock rootBlock = NativeFunctions.getRootBlock(nativeRef);
		this.keepAlive();
		return rootBlock;
	}

	/**
	 * Get a read-only copy of the block identified by the given id
	 *
	 * @param block_id The id of the block
	 * @return A copy of the block
	 */
	public final ContentBlock getBlockById(String block_id)
	{
		checkNotClosed();
		ContentBlock block = NativeFunctions.getBlockById(nativeRef, block_id);
		this.keepAlive();
		return block;
	}

	/**
	 * Indicates if the provided selection is empty, ie. it does not contain any Shape.
	 * Note that this does not indicate whether the selection has a transformation and/or a transform origin.
	 *
	 * @param selection the selection
	 * @return true if it does not contain any shape
	 */
	public final boolean isEmpty(ContentSelection selection)
	{
		checkNotClosed();
		// A null selection is sent as a zero reference, which the native side treats as no
		// selection, usually meaning the whole current part.
		boolean result = NativeFunctions.isEmpty(this.nativeRef, (selection == null) ? 0 : selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return result;
	}

	/**
	 * Get list of block types supported by the active configuration
	 *
	 * @return An array of string that contains the list of supported block types
	 */
	public final String[] getSupportedAddBlockTypes()
	{
		checkNotClosed();
		String[] supportedAddBlockTypes = NativeFunctions.getSupportedAddBlockTypes(nativeRef);
		this.keepAlive();
		return supportedAddBlockTypes;
	}

	/**
	 * Get supported mime types for the given block type
	 *
	 * @param mime_type The block type
	 * @return An array of MimeType objects for the given block type
	 */
	public final MimeType[] getSupportedAddBlockDataMimeTypes(String mime_type)
	{
		checkNotClosed();
		int[] supportedAddBlockDataMimeTypes = NativeFunctions.getSupportedAddBlockDataMimeTypes(nativeRef, mime_type);
		MimeType[] mime_types = new MimeType[supportedAddBlockDataMimeTypes.length];
		for(int i = 0; i<mime_types.length; i++)
		{
			// The native code returns enum ordinals here, not MimeType values, unlike the export
			// and import lookups that go through MimeType.forValue; an out-of-range index throws
			// ArrayIndexOutOfBoundsException.
			mime_types[i] = MimeType.values()[supportedAddBlockDataMimeTypes[i]];
		}
		this.keepAlive();
		return mime_types;
	}

	/**
	 * Add a new block of the given type at the given coordinates
	 *
	 * @param x The position of the block to add
	 * @param y The position of the block to add
	 * @param block_type The type of the block to add
	 * @return A copy of the block added
	 */
	public final ContentBlock addBlock(float x, float y, String block_type)
	{
		checkNotClosed();
		// The value -1 in place of a mime type, with empty data, selects the plain add without
		// initial content.
		ContentBlock block = NativeFunctions.addBlock(nativeRef, x, y, block_type, -1, "");
		this.keepAlive();
		return block;
	}

	/**
	 * Add a new block using data from `data` at the given coordinates
	 *
	 * @param mime_type The type of the block data
	 * @param data The data of the block
	 * @return A copy of the block added
	 */
	public final ContentBlock addBlock(float x, float y, String block_type, MimeType mime_type, String data)
	{
		checkNotClosed();
		ContentBlock block = NativeFunctions.addBlock(nativeRef, x, y, block_type, mime_type.value(), data);
		this.keepAlive();
		return block;
	}

	/**
	 * Add a new image block using data from the given File at the given coordinates
	 *
	 * @param filepath The path of the file to read data from
	 * @return A copy of the block added
	 * @throws NullPointerException if {@code filepath} or {@code mime_type} is null
	 * @throws IllegalArgumentException if {@code mime_type} is not an image format
	 */
	public final ContentBlock addImage(float x, float y, File filepath, MimeType mime_type) throws NullPointerException, IllegalArgumentException, IOException
	{
		checkNotClosed();

		Objects.requireNonNull(filepath, "Input file required");
		Objects.requireNonNull(mime_type, "Mime type required");
		// Only image mime types are accepted; the check runs before any native call so nothing is
		// added on rejection.
		if(!mime_type.isImage())
		{
			throw new IllegalArgumentException("Needs image input format");
		}

		// The file is passed as an absolute path so native code does not depend on the process
		// working directory.
		ContentBlock block = NativeFunctions.addImage(nativeRef, x, y, filepath.getAbsolutePath(), mime_type.value());
		this.keepAlive();
		return block;
	}

	/**
	 * Erase the given selection
	 * @param selection The selection to erase
	 */
	public final void erase(ContentSelection selection)
	{
		checkNotClosed();
		NativeFunctions.erase(nativeRef, (selection == null) ? 0 : selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Find what block has been hit in the current part.
	 * @param x X coordinate here is the same as in pointerDown
	 * @param y Y coordinate here is the same as in pointerDown
	 * @return The hit block, or the root block if no block has been hit
	 */
	public final ContentBlock hitBlock(float x, float y)
	{
		checkNotClosed();
		ContentBlock block = NativeFunctions.hitBlock(nativeRef, x, y);
		this.keepAlive();
		return block;
	}

	/**
	 * List of conversion states supported for current editor or given selection.
	 *
	 * @param selection The selection
	 * @return The supported conversion states
	 */
	public final ConversionState[] getSupportedTargetConversionStates(ContentSelection selection)
	{
		checkNotClosed();
		int[] supportedTargetConversionStates = NativeFunctions.getSupportedTargetConversionStates(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		ConversionState[] conversion_states = new ConversionState[supportedTargetConversionStates.length];
		for(int i = 0; i<conversion_states.length; i++)
		{
			int status = supportedTargetConversionStates[i];
			// The native side reports each state as a single bit flag, one bit per ordinal; for
			// example DIGITAL_EDIT with ordinal 2 arrives as 1<<2 = 4. A value matching no single
			// flag leaves the array entry null.
			if(status==1<<ConversionState.HANDWRITING.ordinal())
				conversion_states[i] = ConversionState.HANDWRITING;
			else if(status==1<<ConversionState.DIGITAL_PUBLISH.ordinal())
				conversion_states[i] = ConversionState.DIGITAL_PUBLISH;
			else if(status==1<<ConversionState.DIGITAL_EDIT.ordinal())
				conversion_states[i] = ConversionState.DIGITAL_EDIT;
		}
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return conversion_states;
	}

    /**
     * Convert the current part, or the selection of the current part, to the given state.
     * @param selection
     * @param conversion_state Desired conversion state
     */
    public final void convert(ContentSelection selection, ConversionState conversion_state)
    {
		checkNotClosed();
		int conversion_states = 0;
		// The chosen state is encoded as a one-bit mask matching the flags decoded in
		// getSupportedTargetConversionStates; a null conversion_state makes the switch throw
		// NullPointerException.
		switch(conversion_state)
		{
			case HANDWRITING:
				conversion_states = (1<<ConversionState.HANDWRITING.ordinal());
			break;
			case DIGITAL_EDIT:
				conversion_states = (1<<ConversionState.DIGITAL_EDIT.ordinal());
			break;
			case DIGITAL_PUBLISH:
				conversion_states = (1<<ConversionState.DIGITAL_PUBLISH.ordinal());
			break;
		}
		NativeFunctions.convert(nativeRef, (selection==null) ? 0 : selection.nativeRef, conversion_states);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
    }

	/**
	 * Get supported mime types for the given selection mode.
	 * <p>This will depend on the configuration. Please refer to engine's documentation for details.</p>
	 *
	 * @param selection The selected blocks
	 * @return An array of MimeType objects for the selection
	 */
	public final MimeType[] getSupportedExportMimeTypes(ContentSelection selection)
	{
		checkNotClosed();
		int[] supportedExportMimeTypes_int = NativeFunctions.getSupportedExportMimeTypes(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		MimeType[] supportedExportMimeTypes = new MimeType[supportedExportMimeTypes_int.length];
		for (int i = 0; i < supportedExportMimeTypes.length; i++)
		{
			// Export and import types come back as MimeType values, so they are mapped with
			// forValue rather than by ordinal.
			supportedExportMimeTypes[i] = MimeType.forValue(supportedExportMimeTypes_int[i]);
		}
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return supportedExportMimeTypes;
	}

	/**
	 * Export the given selected blocks to the given mime type
	 *
	 * @param selection The selection to export. If null export all current part
	 * @param mime_type The mime type of the export
	 * @return The export result
	 * @throws IllegalArgumentException if {@code mime_type} isn't textual
	 */
	public final String export_(ContentSelection selection, MimeType mime_type) throws NullPointerException, IllegalArgumentException, IllegalStateException, UnsupportedOperationException, IOException
	{
		checkNotClosed();

		Objects.requireNonNull(mime_type, "Mime type required");
		// The string-returning export only accepts textual formats; binary formats must use an
		// overload with an output stream or a file.
		if(!mime_type.isTextual())
		{
			throw new IllegalArgumentException("Needs textual output format");
		}

		// The trailing zero means no parameter set.
		String result = NativeFunctions.doExport1(nativeRef, (selection==null) ? 0 : selection.nativeRef, mime_type.value(), 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return result;
	}

	/**
	 * Export the given selection content in canonical format of the part that matches the selection
	 * into given output stream. if `selection == null` export all current part.
	 * @param selection The selected blocks
	 * @param os Output writer
	 * @param mime_type The mime type of the export
	 * @param image_painter The image painter for rendering the export
	 */
	public final void export_(ContentSelection selection, OutputStream os, MimeType mime_type, IImagePainter image_painter) throws NullPointerException, IllegalStateException, UnsupportedOperationException, IOException
	{
		export_(selection, os, mime_type, image_painter, null);
	}


	/**
	 * Export the given selection content in canonical format of the part that matches the selection
	 * into given output stream. if {@code selection == null} export all current part.
	 *
	 * @param selection The selected blocks
	 * @param os Output writer
	 * @param mime_type The mime type of the export
	 * @param image_painter The image painter for rendering the export
	 * @param parameterSet the parameterSet to apply to the export
	 */
	public final void export_(ContentSelection selection, OutputStream os, MimeType mime_type, IImagePainter image_painter, ParameterSet parameterSet) throws NullPointerException, IllegalStateException, UnsupportedOperationException, IOException
	{
		checkNotClosed();
		Objects.requireNonNull(os, "Output stream required");
		Objects.requireNonNull(mime_type, "Mime type required");

		// Textual formats are produced as one string and written as UTF-8; other formats are
		// streamed by native code through a byte channel wrapping the stream.
		if(mime_type.isTextual())
		{
			String tmp = NativeFunctions.doExport1(nativeRef, (selection==null) ? 0 : selection.nativeRef, mime_type.value(), (parameterSet != null) ? parameterSet.nativeRef : 0);
			// The writer is flushed, not closed, so the caller's stream stays open for more writes.
			Writer out = new OutputStreamWriter(os, StandardCharsets.UTF_8);
			out.write(tmp);
			out.flush();
		}
		else
		{
			// As in the textual branch, the caller's stream is not closed here.
			WritableByteChannel wbc = Channels.newChannel(os);
			NativeFunctions.doExport3(nativeRef, (selection==null) ? 0 : selection.nativeRef, wbc, mime_type.value(), image_painter, (parameterSet != null) ? parameterSet.nativeRef : 0);
		}

		if (selection != null)
		{
			selection.keepAlive();
		}

		if (parameterSet != null)
		{
			parameterSet.keepAlive();
		}

		this.keepAlive();
	}

	/**
	 * Export the content part in canonical format into the given file.
	 * <p>The file name extension indicate the format to be used.</p>
	 *
	 * @param selection The selected blocks
	 * @param file_name Utf8 encoded filename
	 * @param image_painter The image painter for rendering the export
	 * @throws NullPointerException if {@code file_name} is null
	 */
	public final void export_(ContentSelection selection, String file_name, IImagePainter image_painter) throws NullPointerException, IllegalArgumentException, IllegalStateException, UnsupportedOperationException, IOException
	{
		checkNotClosed();
		Objects.requireNonNull(file_name, "Output file name required");
		// A mime type of -1 lets the format be picked from the file name extension.
		NativeFunctions.doExport2(nativeRef, (selection==null) ? 0 : selection.nativeRef, file_name, -1, image_painter, 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Export the content part into a file.
	 * <p>The file name extension may be different from the format of the
	 * data being saved.</p>
	 *
	 * @param selection The selected blocks
	 * @param file_name Utf8 encoded filename
	 * @param mime_type The mime type of the export
	 * @param image_painter The image painter for rendering the export
	 */
	public final void export_(ContentSelection selection, String file_name, MimeType mime_type, IImagePainter image_painter) throws NullPointerException, IllegalStateException, UnsupportedOperationException, IOException
	{
		checkNotClosed();
		Objects.requireNonNull(file_name, "Output file name required");
		Objects.requireNonNull(mime_type, "Mime type required");
		NativeFunctions.doExport2(nativeRef, (selection==null) ? 0 : selection.nativeRef, file_name, mime_type.value(), image_painter, 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Export the given selected blocks to the given mime type and parameterSet
	 *
	 * @param selection The selection to export. If null export all current part
	 * @param mime_type The mime type of the export
	 * @param parameterSet the parameterSet to apply to the export
	 * @return The export result
	 * @throws IllegalArgumentException if {@code mime_type} isn't textual
	 */
	public final String export_(ContentSelection selection, MimeType mime_type, ParameterSet parameterSet) throws NullPointerException, IllegalArgumentException, IllegalStateException, UnsupportedOperationException, IOException
	{
		checkNotClosed();

		Objects.requireNonNull(mime_type, "Mime type required");
		if(!mime_type.isTextual())
		{
			throw new IllegalArgumentException("Needs textual output format");
		}

		String result = NativeFunctions.doExport1(nativeRef, (selection==null) ? 0 : selection.nativeRef, mime_type.value(), (parameterSet != null) ? parameterSet.nativeRef : 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		if (parameterSet != null)
		{
			parameterSet.keepAlive();
		}
		this.keepAlive();
		return result;
	}

	/**
	 * Export the content part in canonical format into the given file
	 * applying given parameterSet.
	 * <p>
	 * The file name extension indicate the format to be used.
	 * </p>
	 *
	 * @param selection The selected blocks
	 * @param file_name Utf8 encoded filename
	 * @param image_painter The image painter for rendering the export
	 * @param parameterSet the parameterSet to apply to the export
	 * @throws NullPointerException if {@code file_name} is null
	 */
	public final void export_(ContentSelection selection, String file_name, IImagePainter image_painter, ParameterSet parameterSet) throws NullPointerException, IllegalArgumentException, IOException
	{
		checkNotClosed();
		Objects.requireNonNull(file_name, "Output file name required");
		NativeFunctions.doExport2(nativeRef, (selection==null) ? 0 : selection.nativeRef, file_name, -1, image_painter, (parameterSet != null) ? parameterSet.nativeRef : 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		if (parameterSet != null)
		{
			parameterSet.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Export the content part into a file applying given parameterSet.
	 * <p>
	 * The file name extension may be different from the format of the
	 * data being saved.
	 * </p>
	 *
	 * @param selection The selected blocks
	 * @param file_name Utf8 encoded filename
	 * @param mime_type The mime type of the export
	 * @param image_painter The image painter for rendering the export
	 * @param parameterSet the parameterSet to apply to the export
	 */
	public final void export_(ContentSelection selection, String file_name, MimeType mime_type, IImagePainter image_painter, ParameterSet parameterSet) throws NullPointerException, IllegalStateException, UnsupportedOperationException, IOException
	{
		checkNotClosed();
		Objects.requireNonNull(file_name, "Output file name required");
		Objects.requireNonNull(mime_type, "Mime type required");
		NativeFunctions.doExport2(nativeRef, (selection==null) ? 0 : selection.nativeRef, file_name, mime_type.value(), image_painter, (parameterSet != null) ? parameterSet.nativeRef : 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		if (parameterSet != null)
		{
			parameterSet.keepAlive();
		}
		this.keepAlive();
	}

    /**
	 * Get supported mime types for the given selection mode.
	 *
	 * @param selection The selected blocks
	 * @return An array of MimeType objects for the selection
	 */
	public final MimeType[] getSupportedImportMimeTypes(ContentSelection selection)
	{
		checkNotClosed();
		int[] supportedImportMimeTypes_int = NativeFunctions.getSupportedImportMimeTypes(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		MimeType[] supportedImportMimeTypes = new MimeType[supportedImportMimeTypes_int.length];
		for (int i = 0; i < supportedImportMimeTypes.length; i++)
		{
			supportedImportMimeTypes[i] = MimeType.forValue(supportedImportMimeTypes_int[i]);
		}
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return supportedImportMimeTypes;
	}

	/**
	 * Imports data into the currently edited part.
	 * <p>
	 * If {@code selection} is not null, it may be updated if the imported
	 * content is added or modifies a block that was part of the selection.
	 * </p>
	 *
	 * @param mime_type mime-type of the data
	 * @param data data to import
	 * @param selection the selection, or null
	 *
	 * @throws IllegalStateException the mime-type is not part of the
	 * supported formats
	 */
	public final void import_(MimeType mime_type, String data, ContentSelection selection) throws IllegalStateException
	{
		checkNotClosed();
		// mime_type is dereferenced without a null check, so null fails with NullPointerException
		// before any native call.
		NativeFunctions.doImport(nativeRef, mime_type.value(), data, (selection==null) ? 0 : selection.nativeRef, 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Imports data into the currently edited part with given parameterSet.
	 * <p>
	 * If {@code selection} is not null, it may be updated if the imported
	 * content is added or modifies a block that was part of the selection.
	 * </p>
	 *
	 * @param mime_type mime-type of the data
	 * @param data data to import
	 * @param selection the selection, or null
	 * @param parameterSet the parameterSet to apply to the import
	 *
	 * @throws IllegalStateException the mime-type is not part of the
	 * supported formats
	 */
	public final void import_(MimeType mime_type, String data, ContentSelection selection, ParameterSet parameterSet) throws IllegalStateException


	{
		checkNotClosed();
		NativeFunctions.doImport(nativeRef, mime_type.value(), data, (selection==null) ? 0 : selection.nativeRef, (parameterSet != null) ? parameterSet.nativeRef : 0);
		if (selection != null)
		{
			selection.keepAlive();
		}
		if (parameterSet != null)
		{
			parameterSet.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Copies blocks from the selection into a memory cache that can be
	 * later pasted using {@code paste()}.
	 *
	 * @param selection selection to copy into the clipboard, or null
	 *
	 * @throws IllegalStateException if the selection contains no block
	 */
	public final void copy(ContentSelection selection) throws IllegalStateException
	{
		checkNotClosed();
		NativeFunctions.copy(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Pastes content that was previously copied using {@code copy()} at
	 * the given coordinates.
	 * <p>
	 * The paste operation creates a new selection.
	 * </p>
	 *
	 * @param x X coordinate of the position that should be transformed into
	 * the new top-left corner of the pasted selection.
	 * @param y Y coordinate of the position that should be transformed into
	 * the new top-left corner of the pasted selection.
	 *
	 * @throws IllegalStateException no data was previously copied
	 */
	public final void paste(float x, float y) throws IllegalStateException
	{
		checkNotClosed();
		NativeFunctions.paste(nativeRef, x, y);
		this.keepAlive();
	}

	/**
	 * Whether the editor supports asynchronous processing, and currently has
	 * no pending requests.
	 * <p>
	 * @return true if the editor is currently idle
	 */
	public final boolean isIdle()
	{
		checkNotClosed();
		boolean result = NativeFunctions.isIdle(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Waits until the editor has completed all pending work.
	 * <p>
	 * If asynchronous processing is supported, this blocks until {@link #isIdle} returns true.
	 * </p>
	 */
	public final void waitForIdle()
	{
		checkNotClosed();
		NativeFunctions.waitForIdle(nativeRef);
		this.keepAlive();
	}

	/**
	 * Indicates if the current state of the editor allows scrolling.
	 * <p>
	 * @return true if the current state of the editor does not forbid scrolling.
	 */
	public final boolean isScrollAllowed()
	{
		checkNotClosed();
		boolean result = NativeFunctions.isScrollAllowed(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Access the engine configuration.
	 * <p>
	 * A single configuration instance remains valid during the entire editor
	 * lifespan. It may become closed indirectly when the editor is closed,
	 * and cannot be explicitly closed by the user.
	 * </p>
	 *
	 * @return the configuration used by the editor
	 */
	public final Configuration getConfiguration()
	{
		checkNotClosed();
		// The same instance created at construction is returned every time; it is closed by
		// close() together with the editor.
		return configuration;
	}

	/**
	 * Render a stroke made with the active pen attributes.
	 *
	 * @param events Stroke pointer events
	 * @param canvas Canvas for rendering process
	 */
	public final void drawStroke(PointerEvent[] events, ICanvas canvas)
	{
		// Unlike other methods, the null check on events runs before the closed check, so a null
		// array fails first even on a closed editor.
		Objects.requireNonNull(events, "Event array is required");
		checkNotClosed();
		NativeFunctions.drawStroke(nativeRef, events, canvas);
		this.keepAlive();
	}

	/**
	 * Get whether or not a current selection exists
	 *
	 * @return true if a selection exists
	 */
	public final boolean hasSelection()
	{
		checkNotClosed();
		boolean result = NativeFunctions.editorHasSelection(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Get current selected objects
	 */
	public final ContentSelection getSelection()
	{
		checkNotClosed();
		ContentSelection result = NativeFunctions.editorGetSelection(nativeRef);
		this.keepAlive();
		return result;
	}

	/**
	 * Set the selection with its selected content
	 *
	 * @param selection The new selection, or null
	 */
	public final void setSelection(ContentSelection selection)
	{
		checkNotClosed();
		NativeFunctions.editorSetSelection(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Hit a selection in an editor
	 *
	 * @param x X coordinate
	 * @param y Y coordinate
	 *
	 * @return the selection if (x, y) intersects otherwise returns null
	 */
	public final ContentSelection hitSelection(float x, float y)
	{
		checkNotClosed();
		ContentSelection result = NativeFunctions.editorHitSelection(nativeRef, x, y);
		this.keepAlive();
		return result;
	}

	/**
	 * Get block identifiers that are completely or partially inside the selection quads.
	 *
	 * @param selection The selection, or null
	 * @return Intersecting block sequence.
	 */
	public final String[] getIntersectingBlocks(ContentSelection selection)
	{
		checkNotClosed();
		String[] block_ids = NativeFunctions.editorGetIntersectingBlocks(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return block_ids;
	}

	/**
	 * Get block identifiers that are completely inside the selection quads.
	 *
	 * @param selection The selection, or null
	 * @return Included block sequence.
	 */
	public final String[] getIncludedBlocks(ContentSelection selection)
	{
		checkNotClosed();
		String[] block_ids = NativeFunctions.editorGetIncludedBlocks(nativeRef, (selection==null) ? 0 : selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return block_ids;
	}

	/**
	 * Get allowed transform on current selection
	 *
	 * @param selection The selection, or null
	 * @param transform The transform to determine status
	 * @return Returns set of {@link com.evtatec.iink.TransformError transform error} that can occur.
	 */
	public final EnumSet<TransformError> getTransformStatus(ContentSelection selection, Transform transform)
	{
		checkNotClosed();
		Objects.requireNonNull(transform, "Transform required");
        int transformError = NativeFunctions.editorGetTransformStatus(nativeRef, (selection==null) ? 0 : selection.nativeRef, transform);
        EnumSet<TransformError> transformErrors = EnumSet.noneOf(TransformError.class);
        // the purpose of the following implementation is to retrieve the set of enum constants from its flag representation
        if(transformError == 0)
        {
            transformErrors.add(TransformError.ALLOWED);
        }
        else
        {
            for(TransformError status: TransformError.values())
            {
                if((transformError & 1<<status.ordinal()) != 0)
                {
                    transformErrors.add(status);
                }
            }
        }
        if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
        return transformErrors;
	}

	/**
	 * Apply transform to current selection
	 *
	 * @param selection The selection, or null
	 * @param transform The transform to apply
	 */
	public final void transform(ContentSelection selection, Transform transform)
	{
		checkNotClosed();
		Objects.requireNonNull(transform, "Transform required");
        NativeFunctions.editorTransform(nativeRef, (selection==null) ? 0 : selection.nativeRef, transform);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Apply style to current selection
	 *
	 * @param selection The selection, or null
	 * @param style The style to apply
	 */
	public final void applyStyle(ContentSelection selection, String style)
	{
        checkNotClosed();
        NativeFunctions.editorApplyStyle(nativeRef, (selection==null) ? 0 : selection.nativeRef, style);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Apply text format to current selection
	 *
	 * @param selection The selection, or null
	 * @param text_format The format to apply to the selection
	 */
	public final void setTextFormat(ContentSelection selection, TextFormat text_format)
	{
        checkNotClosed();
        NativeFunctions.editorSetTextFormat(nativeRef, (selection==null) ? 0 : selection.nativeRef, text_format.ordinal());
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Get supported formats for current selection
	 *
	 * @param selection The selection
	 * @return Returns set of {@link com.evtatec.iink.TextFormat text format}.
	 */
	public final EnumSet<TextFormat> getSupportedTextFormats(ContentSelection selection)
	{
		checkNotClosed();
        // selection must not be null here; it is dereferenced directly, unlike methods that map
        // null to a zero reference.
        int[] text_formats = NativeFunctions.getSupportedTextFormats(nativeRef, selection.nativeRef);
		EnumSet<TextFormat> text_formats_set = EnumSet.noneOf(TextFormat.class);
		for(int i : text_formats)
		{
			for(TextFormat text_format : TextFormat.values())
			{
				// Native codes are matched to TextFormat by ordinal; codes with no matching
				// constant are dropped silently.
				if(i == text_format.ordinal())
				{
					text_formats_set.add(text_format);
				}
			}
		}
		selection.keepAlive();
        this.keepAlive();
        return text_formats_set;
	}

	/**
	 * Retrieves active selection mode
	 *
	 * @return the current selection mode
	 */
	public final ContentSelectionMode getSelectionMode()
	{
		checkNotClosed();
		// NONE is returned when the native code matches no ContentSelectionMode ordinal.
		ContentSelectionMode selection_mode = ContentSelectionMode.NONE;
		int result_tmp = NativeFunctions.editorGetSelectionMode(nativeRef);
		for (ContentSelectionMode csm : ContentSelectionMode.values())
		{
			if(result_tmp == csm.ordinal())
			{
				selection_mode = csm;
				break;
			}
		}
		this.keepAlive();
		return selection_mode;
	}

	/**
	 * Sets the selection mode
	 *
	 * @param mode the new selection mode
	 */
	public final void setSelectionMode(ContentSelectionMode mode)
	{
		checkNotClosed();
		// The mode is sent as its ordinal, the same encoding getSelectionMode decodes.
		NativeFunctions.editorSetSelectionMode(nativeRef, mode.ordinal());
		this.keepAlive();
	}

	/**
	 * Get all selection modes this editor supports
	 *
	 * @return the supported modes
	 */
	public final EnumSet<ContentSelectionMode> getAvailableSelectionModes()
	{
		checkNotClosed();
		int[] tmp_ints = NativeFunctions.editorGetAvailableSelectionModes(nativeRef);
		EnumSet<ContentSelectionMode> selection_modes = EnumSet.noneOf(ContentSelectionMode.class);
		for(int mode : tmp_ints)
		{
			for(ContentSelectionMode csm : ContentSelectionMode.values())
			{
				if(mode == csm.ordinal())
				{
					selection_modes.add(csm);
				}
			}
		}
		this.keepAlive();
		return selection_modes;
	}

	/**
	 * Set the selection type
	 *
	 * @param selection The selection to set the type on
	 * @param type the type
	 * @param is_type_preserved if the type must be preserved
	 */
	public final void setSelectionType(ContentSelection selection, String type, boolean is_type_preserved)
	{
		checkNotClosed();
		// selection is dereferenced here before the null check below, so a null selection throws
		// NullPointerException.
		NativeFunctions.editorSetSelectionType(nativeRef, selection.nativeRef, type, is_type_preserved);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
	}

	/**
	 * Gets all selection types supported by this selection
	 *
	 * @param selection The selection to retrieve the types from
	 * @return all supported types
	 */
	public final String[] getAvailableSelectionTypes(ContentSelection selection)
	{
		checkNotClosed();
		String[] selection_types = NativeFunctions.editorGetAvailableSelectionTypes(nativeRef, selection.nativeRef);
		if (selection != null)
		{
			selection.keepAlive();
		}
		this.keepAlive();
		return selection_types;
	}
}
