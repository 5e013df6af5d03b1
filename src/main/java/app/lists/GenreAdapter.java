/*
 * Shows genres as text rows and highlights the row at selectedIndex, with the drawable depending
 * on focus. The adapter never moves the selection itself; selectedIndex is a public field set from
 * outside, and row clicks reach OnGenreSelectedListener through ItemClickListener.
 */
package app.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.NameBindingBase;

import by.renvitro.iptv.beans.Genre;

import java.util.List;

import xyz.teleprovider.iptv.R;

/**
 * Adapter for genre list
 */
public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {

    public final List<Genre> genres;
    public final OnGenreSelectedListener listener;
    public int selectedIndex;
    public boolean focused;

    public interface OnGenreSelectedListener {
        void onGenreSelected(Genre genre);

        void onGenreClicked(Genre genre);
    }

    public GenreAdapter(List<Genre> genres, OnGenreSelectedListener listener) {
        this.genres = genres;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        NameBindingBase itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_vod_category, parent, false, null);
        return new GenreViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final GenreViewHolder holder, final int position) {
        Genre genre = genres.get(position);
        holder.binding.nameText.setText(genre.getTitle());

        // Only the selected row gets a background, bg_selected while focused and bg_white while
        // not; 0 clears one left on a recycled row.
        holder.binding.nameText.setBackgroundResource(holder.getAdapterPosition() == selectedIndex ?
                (focused ? R.drawable.bg_selected : R.drawable.bg_white) : 0);

        if (holder.adapter.listener != null) {
            // The genre constructor of ItemClickListener tags the listener so its click calls
            // onGenreClicked.
            holder.itemView.setOnClickListener(new ItemClickListener(holder, genre));
        }
    }

    /**
     * Rebinds every row so the highlight switches drawable at once.
     */
    public void setFocused(final boolean focused) {
        this.focused = focused;
        notifyDataSetChanged();
    }

    /**
     * No range check: with an empty list or an index past the end, get throws.
     */
    public Genre getSelectedGenre() {
        return genres.get(selectedIndex);
    }

    /**
     * Carries a link to its adapter so ItemClickListener can reach the adapter's listener.
     */
    public class GenreViewHolder extends RecyclerView.ViewHolder {

        public final NameBindingBase binding;
        // adapter that created this holder
        final GenreAdapter adapter = GenreAdapter.this;

        public GenreViewHolder(NameBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
