/*
 * Describes one workspace entry: a priority, a name, a resource, a color, a separate resource for
 * window display, a showInWindow flag and a target. All fields are public and mutable, and the
 * only constructor takes all seven values in field order.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class WorkspaceBean implements Serializable {
    public int priority;
    public String name;
    public String resource;
    public String color;
    public String resourceInWindow;
    public boolean showInWindow;
    public String target;

    public WorkspaceBean(int priority, String name, String resource, String color, String resourceInWindow, boolean showInWindow, String target) {
        this.priority = priority;
        this.name = name;
        this.resource = resource;
        this.color = color;
        this.resourceInWindow = resourceInWindow;
        this.showInWindow = showInWindow;
        this.target = target;
    }
}
