/*
 * Four corner positions, declared clockwise starting from the top-left.
 */
package com.qualezo.note.util;

public enum PointType {
    LEFT_TOP,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT_BOTTOM
}
