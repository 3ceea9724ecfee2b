package com.evtatec.iink;

import java.util.Objects;

/**
 * Defines a pointer event.
 */
public class PointerEvent
{
  /**
   * Type of pointer event.
   */
  public PointerEventType eventType;

  /**
   * X coordinate.
   */
  public float x;

  /**
   * Y coordinate.
   */
  public float y;

  /**
   * Time of event.
   */
  public long t;

  /**
   * Device force.
   */
  public float f;

  /**
   * Pointer type.
   */
  public PointerType pointerType;

  /**
   * Pointer identifier.
   */
  public int pointerId;

  /**
   * Default constructor: all fields are initialized to the value below.
   * <br>
   * <code>{@link #eventType}</code> = CANCEL<br>
   * <code>{@link #pointerType}</code> = PEN<br>
   * <code>{@link #pointerId}</code> = -1<br>
   * <code>{@link #t}</code> = -1<br>
   * others to zero.
   */
  public PointerEvent()
  {
    // CANCEL, with t = -1 and pointerId = -1, marks an event that has not been filled in yet.
    eventType = PointerEventType.CANCEL;
    x = 0;
    y = 0;
    t = -1;
    f = 0.0f;
    pointerType = PointerType.PEN;
    pointerId = -1;
  }

  /**
   * Constructor.
   *
   * @param eventType   Type of pointer event.
   * @param x           X coordinate.
   * @param y           Y coordinate.
   * @param t           Time of event.
   * @param f           Device force.
   * @param pointerType Pointer type.
   * @param pointerId   Pointer identifier.
   */
  public PointerEvent(PointerEventType eventType, float x, float y, long t, float f, PointerType pointerType, int pointerId)
  {
    this.eventType = eventType;
    this.x = x;
    this.y = y;
    this.t = t;
    this.f = f;
    this.pointerType = pointerType;
    this.pointerId = pointerId;
  }

  /**
   * Sets the coordinates and makes this a DOWN event.
   */
  public PointerEvent down(float x, float y)
  {
    // down, move and up return this so calls can be chained, such as new PointerEvent().down(x,
    // y).timestamp(t). They change only the coordinates and the event type.
    this.x = x;
    this.y = y;
    this.eventType = PointerEventType.DOWN;
    return this;
  }

  /**
   * Sets the coordinates and makes this a MOVE event.
   */
  public PointerEvent move(float x, float y)
  {
    this.x = x;
    this.y = y;
    this.eventType = PointerEventType.MOVE;
    return this;
  }

  /**
   * Sets the coordinates and makes this an UP event.
   */
  public PointerEvent up(float x, float y)
  {
    this.x = x;
    this.y = y;
    this.eventType = PointerEventType.UP;
    return this;
  }

  /**
   * Set timestamp
   */
  public PointerEvent timestamp(long t)
  {
    this.t = t;
    return this;
  }

  /**
   * Set force
   */
  public PointerEvent force(float f)
  {
    this.f = f;
    return this;
  }

  /**
   * Set pointer type
   */
  public PointerEvent type(PointerType pt)
  {
    this.pointerType = pt;
    return this;
  }

  /**
   * Set pointer id
   */
  public PointerEvent id(int pid)
  {
    this.pointerId = pid;
    return this;
  }

  /**
   * Override that compares the content of two PointerEvents.
   *
   * @param o some other object to compare this with
   * @return true if the two objects are equal, otherwise false
   */
  @Override
  public boolean equals(Object o)
  {
    if (o == this)
      return true;

    // Floats are compared with ==, so an event holding NaN in x, y or f equals only itself.
    if (o instanceof PointerEvent)
    {
      return this.eventType == ((PointerEvent) o).eventType &&
             this.x == ((PointerEvent) o).x &&
             this.y == ((PointerEvent) o).y &&
             this.t == ((PointerEvent) o).t &&
             this.f == ((PointerEvent) o).f &&
             this.pointerType == ((PointerEvent) o).pointerType &&
             this.pointerId == ((PointerEvent) o).pointerId;
    }

    return false;
  }

  /**
   * Override that computes a hash value from all fields except the pointer id.
   *
   * @return computed hash code
   */
  @Override
  public final int hashCode()
  {
    // pointerId is left out of the hash. This stays consistent with equals, because events that
    // are equal always share a hash, but events differing only in id collide.
    return Objects.hash(this.eventType, this.x, this.y, this.t, this.f, this.pointerType);
  }

  /**
   * Prints a simple string representation of this object containing its class name and field values.
   *
   * @return string representation
   */
  @Override
  public final String toString()
  {
    // Throws NullPointerException if eventType or pointerType was set to null.
    return this.getClass().getSimpleName() + "(" + this.eventType.toString() +
            ", x=" + this.x + " y=" + this.y + " t=" + this.t + " f=" + this.f + " pointerType=" + this.pointerType.toString() + " id=" + this.pointerId + ")";
  }
}
