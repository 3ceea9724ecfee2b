package com.qualezo.note.bean;

/**
 * A point in view pixels; equal points have equal coordinates.
 */
public class FloatPoint {
    public final float x;
    public final float y;

    /**
     * Final fields, so a point can be used as a set member or map key without changing.
     */
    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatPoint && ((FloatPoint) o).x == x && ((FloatPoint) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }
}
