/*
 * Holds the movie screen's state: a genre list loaded by AutoLoadViewModel through createCall, a
 * paged movie list drawn from a source factory whose genre can change, and event streams for movie
 * details, trailers and loading. At construction it picks the Russian VOD source when the settings
 * list it, otherwise English. Each switch clears the search text, changes the source on the API
 * and reloads the genres.
 */
package app.movies.dialogs;

import androidx.lifecycle.LiveData;

import common.AutoLoadViewModel;
import app.source.MovieSourceFactory;
import app.state.LoadState;
import app.ui.binding.ServiceHolder;

import by.renvitro.iptv.beans.Genre;
import by.renvitro.iptv.beans.Movie;

import iptv.service.ApiResult;
import iptv.service.BlockService;
import iptv.service.GroupSelectListener;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.DataSource;
import app.source.MovieDataSource;
import androidx.databinding.ObservableBoolean;

public final class MovieViewModel extends AutoLoadViewModel<List<Genre>> {
    public final MovieSourceFactory genreFilter = new MovieSourceFactory(1);
    public final LiveData<PagedList<Movie>> moviePages;
    public final LiveData<LoadState> loadingState;
    public final MutableLiveData<Movie> movieEvents;
    public final MutableLiveData<LoadState> loadingEvents;
    public final MutableLiveData<Movie> trailerEvents;
    public final ObservableBoolean loadingIndicator;
    public final boolean russianEnabled;
    public final boolean englishEnabled;

    public MovieViewModel() {
        super(false);
        // Pages of 20 with a prefetch distance of 20, a first load of 60 (three pages),
        // placeholders for rows not yet loaded and no size limit.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build();
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        DataSource.Factory<Integer, Movie> sourceFactory = genreFilter;
        LivePagedListBuilder<Integer, Movie> pagingSourceFactory = new LivePagedListBuilder<>(sourceFactory, config);
        // Pages are fetched on the shared IO executor, off the main thread.
        this.moviePages = pagingSourceFactory.setFetchExecutor(ioExecutor).build();
        MutableLiveData<MovieDataSource> dataSource = genreFilter.dataSource;
        StreamSourceFactory loadingStateOf = StreamSourceFactory.DEFAULT_SOURCE;
        // Whenever the factory posts a new MovieDataSource, switchMap moves loadingState over to
        // that source's own loadingState via DEFAULT_SOURCE.apply and drops the old one.
        LiveData<LoadState> mediator = Transformations.switchMap(dataSource, loadingStateOf);
        this.loadingState = mediator;
        this.movieEvents = new MutableLiveData<>();
        this.loadingEvents = new MutableLiveData<>();
        this.trailerEvents = new MutableLiveData<>();
        // Starts true; switchToRussian sets it true and switchToEnglish false, and the details
        // dialog reads it.
        this.loadingIndicator = new ObservableBoolean(true);
        BlockService service = ServiceHolder.api;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        // Both flags are recorded, but only russianEnabled picks the start source; English is used
        // whenever Russian is absent, even if englishEnabled is false.
        boolean russian = this.russianEnabled = service.getSettings().supportedVods.contains(GroupSelectListener.RUSSIAN);
        this.englishEnabled = service.getSettings().supportedVods.contains(GroupSelectListener.ENGLISH);
        if (russian) {
            switchToRussian();
        } else {
            switchToEnglish();
        }
    }

    /**
     * Invalidating a data source makes the paged list request a fresh source from the factory.
     */
    public final void selectGenre(int genreId) {
        genreFilter.genreId = genreId;
        // The genre id is stored first, then the current data source is invalidated if there is
        // one. With no source yet, the id is only kept.
        if (genreFilter.dataSource.getValue() != null) {
            genreFilter.dataSource.getValue().invalidate();
        }
    }

    @Override
    public ApiResult<List<Genre>> createCall() {
        return this.api.getGenres();
    }

    public final void setSearchText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.api.setSearchQuery(text);
    }

    public final void switchToEnglish() {
        // Clearing the search first keeps the old query from carrying over to the new source;
        // load() then refetches the genres through createCall.
        setSearchText("");
        this.api.switchVodSource(GroupSelectListener.ENGLISH);
        load();
        this.loadingIndicator.set(false);
    }

    public final void switchToRussian() {
        setSearchText("");
        this.api.switchVodSource(GroupSelectListener.RUSSIAN);
        load();
        this.loadingIndicator.set(true);
    }
}
