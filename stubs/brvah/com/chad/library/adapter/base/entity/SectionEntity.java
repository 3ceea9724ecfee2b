/*
 * Stand-in for com.chad.library.adapter.base.entity.SectionEntity of BaseRecyclerViewAdapterHelper 2.x
 * (not served by any registry): a list row that is either a header with its title or an item that
 * carries its data. Only the called members.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
