/*
 * Shows channels as rows with name, number and icon, and keeps one selected index that wraps
 * around at both ends when moved with next and previous. The selected row's number gets a
 * highlight drawable that depends on whether the list is focused, so every move or focus change
 * rebinds all rows. Each selection is reported through OnChannelSelectedListener, once from the
 * constructor too, and row clicks reach the same listener through ChannelClickListener.
 */
package app.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ChannelBaseBinding;

import by.renvitro.iptv.ui.main.MainActivity;

import java.util.List;

import app.settings.Channel;

import xyz.teleprovider.iptv.R;

/**
 * Adapter for list with name and icon
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    public final List<Channel> channels;
    public final OnChannelSelectedListener listener;
    /**
     * Index of the highlighted row; next and previous wrap it back to the other end when it steps
     * past the first or last row.
     */
    public int selectedIndex;
    public boolean focused;

    public interface OnChannelSelectedListener {
        void onChannelSelected(Channel channel);

        void onChannelClicked(Channel channel);
    }

    public ChannelAdapter(List<Channel> channels, OnChannelSelectedListener listener,
                          int selected) {
        this.channels = channels;
        this.listener = listener;
        selectedIndex = selected;
        // The starting channel is reported only when the index is below the list size, so an empty
        // list reports nothing.
        if (selectedIndex < channels.size()) {
            Channel iptvChannel = channels.get(selectedIndex);
            ((MainActivity) listener).onChannelSelected(iptvChannel);
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ChannelBaseBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_channel, parent, false, null);
        return new ChannelViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ChannelViewHolder holder, final int position) {
        Channel channel = channels.get(position);
        holder.binding.nameText.setText(channel.name);
        holder.binding.numberText.setText(channel.number);

        // Only the row at selectedIndex gets a background, bg_selected while focused and bg_white
        // while not; 0 clears a background left on a recycled row.
        holder.binding.numberText.setBackgroundResource(holder.getAdapterPosition() ==
                selectedIndex ? (focused ? R.drawable.bg_selected : R.drawable.bg_white) : 0);

        com.bumptech.glide.Glide.with(holder.binding.iconView)
                .load(channel.icon)
                .into(holder.binding.iconView);

        if (holder.adapter.listener != null) {
            holder.itemView.setOnClickListener(new ChannelClickListener(holder, channel));
        }
    }

    /**
     * Steps forward and wraps from the last row to the first: with 5 channels, index 4 becomes 0.
     * All rows are rebound because both the old and the new highlighted rows change, then the new
     * channel is reported. With no channels nothing changes.
     */
    public int next() {
        if (channels.size() > 0) {
            ++selectedIndex;
            if (selectedIndex >= getItemCount()) {
                selectedIndex = 0;
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChannelSelected(channels.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    /**
     * Mirror of next: with 5 channels, index 0 wraps to 4.
     */
    public int previous() {
        if (channels.size() > 0) {
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = getItemCount() - 1;
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChannelSelected(channels.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    public void setFocused(final boolean focused) {
        this.focused = focused;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the index is at or past the end, which covers an empty list.
     */
    public Channel getSelectedChannel() {
        return (channels.size() > selectedIndex) ? channels.get(selectedIndex) : null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Carries a link to its adapter so that ChannelClickListener can reach the adapter's listener.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public final ChannelBaseBinding binding;
        // adapter that created this holder
        final ChannelAdapter adapter = ChannelAdapter.this;

        public ChannelViewHolder(ChannelBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
