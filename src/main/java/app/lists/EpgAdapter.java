/*
 * Lists programme guide entries as rows with a start time and title, and marks entries flagged as
 * current. One selected index moves a step at a time with next and previous, stopping at the first
 * and last rows instead of wrapping, or jumps with select; each change rebinds all rows and
 * reports the entry through OnEpgSelectedListener. setFocused switches the highlight drawable and
 * also reports the focus change to the same listener.
 */
package app.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.RecordBaseBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import app.ui.binding.ServiceHolder;

import app.settings.Epg;

import xyz.teleprovider.iptv.R;

/**
 * Adapter for list with time and name
 */
public class EpgAdapter extends RecyclerView.Adapter<EpgAdapter.EpgViewHolder> {

    /**
     * Built once in the constructor with the locale from the app settings, so every row uses that
     * pattern and locale.
     */
    public final DateFormat timeFormat;
    public final List<Epg> programs;
    public final OnEpgSelectedListener listener;
    public int selectedIndex;
    public boolean focused;

    public interface OnEpgSelectedListener {
        void onEpgSelected(Epg program);

        void onFocusChanged(boolean focused);
    }

    public EpgAdapter(List<Epg> programs, OnEpgSelectedListener listener, boolean showDay) {
        this.programs = programs;
        this.listener = listener;
        // HH.mm prints 24-hour time such as 21.05; with showDay the short day name in the settings
        // locale follows, as in 21.05 Mon for an English locale.
        timeFormat = new SimpleDateFormat(showDay ? "HH.mm E" : "HH.mm",
                ServiceHolder.api.getSettings().locale);
    }

    @NonNull
    @Override
    public EpgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecordBaseBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_epg, parent, false, null);
        return new EpgViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final EpgViewHolder holder, final int position) {
        Epg program = programs.get(position);
        holder.binding.nameText.setText(program.title);
        holder.binding.timeText.setText(timeFormat.format(program.start));

        // Only the selected row's time gets a background; 0 clears one left on a recycled row.
        holder.binding.timeText.setBackgroundResource(holder.getAdapterPosition() == selectedIndex ?
                (focused ? R.drawable.bg_selected : R.drawable.bg_white) : 0);

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout stays the same
        // whether or not the marker shows.
        holder.binding.recordText.setVisibility(!program.isCurrent ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Stops at the first row rather than wrapping; at index 0 nothing changes and no event is
     * sent.
     */
    public int previous() {
        if (selectedIndex > 0) {
            --selectedIndex;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onEpgSelected(programs.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    /**
     * Stops at the last row: with 3 entries the index goes no higher than 2. With an empty list
     * size minus 1 is -1, so the index never moves.
     */
    public int next() {
        if (selectedIndex < programs.size() - 1) {
            ++selectedIndex;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onEpgSelected(programs.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    /**
     * The listener hears the focus change before the rows are redrawn with the new highlight.
     */
    public void setFocused(final boolean focused) {
        this.focused = focused;
        if (listener != null) {
            listener.onFocusChanged(focused);
        }
        notifyDataSetChanged();
    }

    /**
     * The index must lie inside the list, since programs.get is called on it without a range
     * check; with an empty list the index is left as it was.
     */
    public int select(int selected) {
        if (programs.size() > 0) {
            selectedIndex = selected;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onEpgSelected(programs.get(selectedIndex));
            }
        }
        return selectedIndex;
    }

    /**
     * Returns null when the index is at or past the end.
     */
    public Epg getSelectedProgram() {
        return (programs.size() > selectedIndex) ? programs.get(selectedIndex) : null;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isFirst() {
        return selectedIndex == 0;
    }

    /**
     * With an empty list this compares against -1, so it is false at index 0.
     */
    public boolean isLast() {
        return selectedIndex == programs.size() - 1;
    }

    public class EpgViewHolder extends RecyclerView.ViewHolder {

        public final RecordBaseBinding binding;

        public EpgViewHolder(RecordBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
