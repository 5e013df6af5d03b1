/*
 * Shows a paged list of movies with title, short info and a poster, taking items from the paging
 * library so a row can be a null placeholder until its item loads. A selection index moves by any
 * delta through moveBy and is clamped to the list, and only the selected row gets a highlight, and
 * only while focused. Clicks on loaded rows reach OnMovieClickListener through MovieClickListener.
 */
package app.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VideoItemBindingBase;

import by.renvitro.iptv.beans.Movie;

import androidx.paging.PagedListAdapter;

import xyz.teleprovider.iptv.R;

/**
 * Adapter for movie list with icon, title and short info
 */
public class MovieAdapter extends PagedListAdapter<Movie, RecyclerView.ViewHolder> {

    /**
     * Items come from getItem(position), and the item count comes from the superclass.
     */
    public final OnMovieClickListener listener;
    public int selectedIndex;
    public boolean focused;

    public interface OnMovieClickListener {
        void onMovieClicked(Movie movie);
    }

    public MovieAdapter(OnMovieClickListener listener) {
        // Both checks answer false, so DiffUtil treats every old and new movie as a different item
        // with changed content.
        super(new DiffUtil.ItemCallback<Movie>() {
            @Override
            public boolean areItemsTheSame(@NonNull Movie oldItem, @NonNull Movie newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Movie oldItem, @NonNull Movie newItem) {
                return false;
            }
        });
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        VideoItemBindingBase itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_video, parent, false, null);
        return new MovieViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MovieViewHolder castHolder = (MovieViewHolder) holder;
        Movie movie = (Movie) getItem(position);
        // A null item (a placeholder) empties the row and takes its click listener away.
        if(movie != null) {
            castHolder.binding.nameText.setText(movie.getTitle());

            // & on two booleans is true only when the row is selected and the list is focused;
            // otherwise 0 removes any earlier background.
            castHolder.binding.itemRoot.setBackgroundResource(castHolder.getAdapterPosition() == selectedIndex & focused
                    ? R.drawable.bg_selected : 0);

            // The poster request below falls back to no_image when loading fails.
            castHolder.binding.genreText.setText(movie.getShortInfo());

            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(castHolder.binding.iconImage)
                .load(movie.getPic())
                .error(R.drawable.no_image))
                .into(castHolder.binding.iconImage);

            if (castHolder.adapter.listener != null) {
                holder.itemView.setOnClickListener(new MovieClickListener(castHolder, movie));
            }
        } else {
            castHolder.binding.nameText.setText(null);
            castHolder.binding.genreText.setText(null);
            // Glide's clear also cancels a poster request still running for this view, so a late
            // image cannot land on the placeholder.
            com.bumptech.glide.Glide.with(castHolder.binding.iconImage).clear(castHolder.binding.iconImage);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Adds delta and clamps into 0 to count minus 1: with 10 items, index 8 and delta 5 give 9,
     * and delta -20 gives 0. With no items the second clamp leaves -1. No listener is told of the
     * move.
     */
    public int moveBy(int delta) {
        selectedIndex += delta;
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (selectedIndex >= getItemCount()) {
            selectedIndex = getItemCount() - 1;
        }
        notifyDataSetChanged();
        return selectedIndex;
    }

    public void setFocused(final boolean focused) {
        this.focused = focused;
        notifyDataSetChanged();
    }

    /**
     * getItem gives null for a placeholder, so the result can be null.
     */
    public Movie getSelectedMovie() {
        return (Movie) getItem(selectedIndex);
    }

    /**
     * Carries a link to its adapter so MovieClickListener can reach the adapter's listener.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public final VideoItemBindingBase binding;
        // adapter that created this holder
        final MovieAdapter adapter = MovieAdapter.this;

        public MovieViewHolder(VideoItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
