/*
 * Stand-in for the chat SDK's io.rong.imkit.widget.adapter.IViewProviderListener (RongCloud IMKit,
 * not served by any registry): told of a click on a part of a card other than its content.
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {

    void onViewClick(int clickType, T data);
}
