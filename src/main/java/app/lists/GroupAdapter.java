/*
 * Shows channel groups as rows with a name and an optional icon, and keeps one selected index that
 * moves a single step at a time and stops at either end. An icon value starting with http loads
 * through Glide; any other value is looked up as a drawable resource of that name in the app
 * package. Each selection change rebinds all rows and is reported to OnGroupListener, which the
 * constructor also calls once for the starting group; clicks reach the same listener through
 * ItemClickListener.
 */
package app.lists;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.IconNameBinding;

import by.renvitro.iptv.ui.main.MainActivity;

import java.util.List;

import app.settings.ChannelGroup;

import xyz.teleprovider.iptv.R;

/**
 * Adapter for list with name and icon
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    public final List<ChannelGroup> groups;
    public final OnGroupListener listener;
    public int selectedIndex;
    public boolean focused;

    public interface OnGroupListener {
        void onGroupSelected(ChannelGroup group);

        void onGroupClicked(ChannelGroup group);
    }

    public GroupAdapter(List<ChannelGroup> groups, OnGroupListener listener, int selected) {
        this.groups = groups;
        this.listener = listener;
        selectedIndex = selected;
        // The starting group is reported only for a non-empty list; the index is not checked
        // against the size here, so it must already be in range.
        if (groups.size() > 0) {
            ChannelGroup group = groups.get(selectedIndex);
            ((MainActivity) listener).onGroupSelected(group);
        }
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        IconNameBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_group, parent, false, null);
        return new GroupViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupViewHolder holder, final int position) {
        ChannelGroup group = groups.get(position);
        holder.binding.nameText.setText(group.info.name);

        // Only the selected row's name gets a background; 0 clears one left on a recycled row.
        holder.binding.nameText.setBackgroundResource(holder.getAdapterPosition() == selectedIndex
                ? (focused ? R.drawable.bg_selected : R.drawable.bg_white) : 0);

        // The icon view is looked up by id and may be absent from the layout, in which case the
        // row shows only its name.
        ImageView icon = holder.binding.getRoot().findViewById(R.id.icon);
        if (icon != null) {
            String iconUrl = group.info.icon;
            if (iconUrl != null) {
                // The prefix test also matches https values, so both go to Glide.
                if (iconUrl.startsWith("http")) {
                    com.bumptech.glide.Glide.with(icon)
                            .load(iconUrl)
                            .into(icon);
                } else {
                    Resources resources = icon.getResources();
                    // getIdentifier resolves the value as a drawable name in the app's own package
                    // and returns 0 when no such resource exists.
                    int resId = resources.getIdentifier(iconUrl, "drawable",
                            icon.getContext().getPackageName());
                    if (resId != 0) {
                        // Any failure while loading the drawable leaves the icon empty instead of
                        // stopping the bind.
                        try {
                            icon.setImageDrawable(resources.getDrawable(resId, null));
                        } catch (Throwable t) {
                            icon.setImageDrawable(null);
                        }
                    } else {
                        icon.setImageDrawable(null);
                    }
                }
            } else {
                // Each fallback clears the image so a recycled row does not keep the previous
                // group's icon.
                icon.setImageDrawable(null);
            }
        }

        if (holder.adapter.listener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(holder, group));
        }
    }

    /**
     * Stops at the last group: with 4 groups, index 3 stays 3 and no event is sent.
     */
    public int next() {
        if (selectedIndex < groups.size() - 1) {
            ++selectedIndex;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onGroupSelected(groups.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    /**
     * Stops at index 0 instead of wrapping.
     */
    public int previous() {
        if (selectedIndex > 0) {
            --selectedIndex;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onGroupSelected(groups.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    public void setFocused(final boolean focused) {
        this.focused = focused;
        notifyDataSetChanged();
    }

    /**
     * No range check, so this throws for an empty list or an index past the end.
     */
    public ChannelGroup getSelectedGroup() {
        return groups.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isFocused() {
        return focused;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public final IconNameBinding binding;
        // adapter that created this holder
        final GroupAdapter adapter = GroupAdapter.this;

        public GroupViewHolder(IconNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
