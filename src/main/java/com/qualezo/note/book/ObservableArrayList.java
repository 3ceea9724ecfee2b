/*
 * Extends ArrayList so that single-element add, set and remove calls, and addAll, report to every
 * registered listener the list, the affected index and a count of 1. addAll goes through add, and
 * remove(Object) through remove(int), so there is one callback per element. Only the methods
 * overridden here notify listeners.
 */
package com.qualezo.note.book;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An ArrayList that tells its listeners which positions were added, changed or removed.
 */
public class ObservableArrayList<T> extends ArrayList<T> {

    public interface OnListChangeListener {
        void onChange(ArrayList sender, int positionStart, int itemCount);

        void onAdd(ArrayList sender, int positionStart, int itemCount);

        void onRemove(ArrayList sender, int positionStart, int itemCount);
    }

    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private final List<OnListChangeListener> listeners = new ArrayList<>();

    public void addOnListChangedListener(OnListChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        // After the insert, size() - 1 is the new last index; adding to a list of 3 reports
        // onAdd(this, 3, 1).
        for (OnListChangeListener l : listeners) l.onAdd(this, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        for (OnListChangeListener l : listeners) l.onAdd(this, index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        // One at a time, so each listener sees every added element.
        for (T t : c) add(t);
        // Returns true for any non-empty collection because every add succeeds. Adding two
        // elements to a list of 5 reports onAdd at 5 and then at 6.
        return !c.isEmpty();
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        for (OnListChangeListener l : listeners) l.onChange(this, index, 1);
        return old;
    }

    @Override
    public T remove(int index) {
        // Listeners are told after the element is gone, so reading the list then shows the later
        // elements already shifted down.
        T old = super.remove(index);
        for (OnListChangeListener l : listeners) l.onRemove(this, index, 1);
        return old;
    }

    @Override
    public boolean remove(Object o) {
        // indexOf finds the first equal element, and null is allowed. Removal goes through
        // remove(int) so that it is reported, and nothing is reported when the element is absent.
        int index = indexOf(o);
        if (index < 0) return false;
        remove(index);
        return true;
    }
}
