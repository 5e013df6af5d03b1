/*
 * Feeds a paged list with one genre's movies, page numbers serving as keys. loadInitial and
 * loadAfter both go through load, which asks the service for a page and reports LOADING, then
 * COMPLETE or ERROR, through loadingState. An empty page ends the list. A failed load calls no
 * callback.
 */
package app.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

import app.catalog.MoviePage;
import app.state.LoadState;
import app.ui.binding.ServiceHolder;
import by.renvitro.iptv.beans.Movie;
import iptv.service.ApiResult;

/** The pages of one genre's movies from the service, from page 1; loadingState follows each load. */
public final class MovieDataSource extends PageKeyedDataSource<Integer, Movie> {
    /**
     * Posted rather than set, because the paging library calls the load methods off the main
     * thread.
     */
    public final MutableLiveData<LoadState> loadingState = new MutableLiveData<>();
    public final int genreId;

    public MovieDataSource(int genreId) {
        this.genreId = genreId;
    }

    /** Loads one page; the next key is the page after it, none after an empty page. */
    private List<Movie> load(int page, Integer[] next) {
        loadingState.postValue(LoadState.LOADING);
        ApiResult<MoviePage> result = ServiceHolder.api.getMoviePage(genreId, page);
        if (!result.isSuccess()) {
            loadingState.postValue(LoadState.ERROR);
            return null;
        }
        loadingState.postValue(LoadState.COMPLETE);
        MoviePage moviePage = result.getValue();
        // For example, page 3 with 20 movies gives next 4, and an empty page 4 gives null, which
        // ends paging.
        next[0] = moviePage.getList().isEmpty() ? null : page + 1;
        return moviePage.getList();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Movie> callback) {
        Integer[] next = new Integer[1];
        List<Movie> list = load(1, next);
        // The previous key is null because nothing comes before page 1.
        if (list != null) callback.onResult(list, null, next[0]);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Movie> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Movie> callback) {
        Integer[] next = new Integer[1];
        // params.key is the next key that the previous load handed back.
        List<Movie> list = load(params.key, next);
        if (list != null) callback.onResult(list, next[0]);
    }
}
