/*
 * Stand-in for the chat SDK's io.rong.imkit.widget.adapter.ViewHolder (RongCloud IMKit, not served
 * by any registry): a RecyclerView holder that finds its views by id.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public Context getContext() {
        return context;
    }
}
