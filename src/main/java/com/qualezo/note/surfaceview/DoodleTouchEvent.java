/*
 * Receives pen down, move and up events, each with position, force and timestamp.
 */
package com.qualezo.note.surfaceview;

public interface DoodleTouchEvent {
    void onDown(float x, float y, int force, long timestamp);

    void onMove(float x, float y, int force, long timestamp);

    void onUp(float x, float y, int force, long timestamp);
}
