/*
 * Passes a click on a channel row to the listener of the adapter that created the row, with the
 * channel bound when the listener was attached.
 */
package app.lists;

import android.view.View;

import app.settings.Channel;

public class ChannelClickListener implements View.OnClickListener {

    public final ChannelAdapter.ChannelViewHolder holder;
    public final Channel item;

    public ChannelClickListener(ChannelAdapter.ChannelViewHolder holder, Channel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onChannelClicked(item);
    }
}
