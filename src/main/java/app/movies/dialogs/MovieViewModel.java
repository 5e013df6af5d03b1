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

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import sb.c0_2;
import sb.n0_2;
import sb.o0_2;

import v0.l_2;
import v0.n_2;
import v0.r_2;

import x0.b0_2;
import x0.q_2;

/**
 * The genre list comes from createCall(). Movie pages and their load state follow genreFilter.
 */
public final class MovieViewModel extends AutoLoadViewModel<List<? extends Genre>> {
    public final MovieSourceFactory genreFilter = new MovieSourceFactory(1);
    public final LiveData<b0_2<Movie>> moviePages;
    public final LiveData<LoadState> loadingState;
    public final n_2<Movie> movieEvents;
    public final n_2<LoadState> loadingEvents;
    public final n_2<Movie> trailerEvents;
    public final p0.f_2 loadingIndicator;
    public final boolean russianEnabled;
    public final boolean englishEnabled;

    public MovieViewModel() {
        super(false);
        b0_2.c_2 config = new b0_2.c_2(20, 20, true, 60, Integer.MAX_VALUE);
        o0_2 scope = o0_2.i;
        Executor ioExecutor = o.a_2.m;
        c0_2 ioDispatcher = (c0_2) (!(ioExecutor instanceof c0_2) ? null : ioExecutor);
        n0_2 fetchDispatcher = new n0_2(ioExecutor);
        x0.h_2 sourceFactory = new x0.h_2(genreFilter, fetchDispatcher);
        x0.o0_2 pagingSourceFactory = new x0.o0_2<>(fetchDispatcher, sourceFactory);
        Executor mainExecutor = o.a_2.l;
        c0_2 mainDispatcher = (c0_2) (!(mainExecutor instanceof c0_2) ? null : mainExecutor);
        n0_2 notifyDispatcher = new n0_2(mainExecutor);
        this.moviePages = new q_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
        // loadingState mirrors the loadingState of whatever source genreFilter.dataSource holds,
        // mapped through StreamSourceFactory.apply.
        n_2 dataSource = genreFilter.dataSource;
        StreamSourceFactory loadingStateOf = StreamSourceFactory.DEFAULT_SOURCE;
        l_2<LoadState> mediator = new l_2<>();
        mediator.m(dataSource, new r_2(loadingStateOf, mediator));
        this.loadingState = mediator;
        this.movieEvents = new n_2<>();
        this.loadingEvents = new n_2<>();
        this.trailerEvents = new n_2<>();
        this.loadingIndicator = new p0.f_2(true);
        BlockService service = ServiceHolder.api;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        // Russian wins when both languages are enabled. With Russian off, the English path is
        // taken even if English is off too.
        boolean russian = this.russianEnabled = service.getSettings().languages.contains(BlockService.Language.RUSSIAN);
        BlockService service2 = ServiceHolder.api;
        if (service2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        this.englishEnabled = service2.getSettings().languages.contains(BlockService.Language.ENGLISH);
        if (russian) {
            switchToRussian();
        } else {
            switchToEnglish();
        }
    }

    public final void selectGenre(int i) {
        MovieSourceFactory genreFilter = this.genreFilter;
        genreFilter.genreId = i;
        // The genre id is stored first, then b() is called on the current data source if there is
        // one. With no source yet, the id is only kept.
        if (genreFilter.dataSource.d() != null) {
            genreFilter.dataSource.d().b();
        }
    }

    @Override
    public ApiResult<List<Genre>> createCall() {
        return this.api.loadGenres();
    }

    public final void setSearchText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.api.setSearchQuery(str);
    }

    /**
     * The search text is cleared and the language set before load(). loadingIndicator is then
     * false here and true in switchToRussian.
     */
    public final void switchToEnglish() {
        setSearchText("");
        this.api.setLanguage(BlockService.Language.ENGLISH);
        load();
        this.loadingIndicator.g(false);
    }

    public final void switchToRussian() {
        setSearchText("");
        this.api.setLanguage(BlockService.Language.RUSSIAN);
        load();
        this.loadingIndicator.g(true);
    }
}
