package com.evtatec.iink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners of an object, notified in the order they were added; safe to change while notifying.
 */
class ListenerList<T>
{
  /**
   * Copy-on-write, so forEach walks a snapshot and a listener may add or remove listeners while
   * being notified.
   */
  private final List<T> listeners = new CopyOnWriteArrayList<>();

  void add(T listener)
  {
    listeners.add(listener);
  }

  void remove(T listener)
  {
    listeners.remove(listener);
  }

  void forEach(Consumer<T> action)
  {
    listeners.forEach(action);
  }
}
