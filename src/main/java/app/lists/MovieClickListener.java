/*
 * Passes a click on a movie row to the listener of the adapter that built the row, with the movie
 * bound when the listener was attached.
 */
package app.lists;

import android.view.View;

import by.renvitro.iptv.beans.Movie;

public class MovieClickListener implements View.OnClickListener {

    public final MovieAdapter.MovieViewHolder holder;
    public final Movie movie;

    public MovieClickListener(MovieAdapter.MovieViewHolder holder, Movie movie) {
        this.holder = holder;
        this.movie = movie;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener
                        .onMovieClicked(movie);
    }

}
