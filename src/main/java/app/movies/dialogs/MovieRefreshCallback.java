/*
 * Fetches full details for a movie through the ApiRequest contract and publishes them on the view
 * model's movieEvents, with loadingEvents reporting the outcome.
 */
package app.movies.dialogs;

import app.settings.BlockInfo;
import app.state.LoadState;

import by.renvitro.iptv.beans.Movie;

import iptv.service.ApiResult;
import iptv.service.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

public final class MovieRefreshCallback extends ApiRequest {
    public final Movie movie;
    public final MovieViewModel viewModel;

    public MovieRefreshCallback(MovieViewModel movieViewModel, Movie movie) {
        this.viewModel = movieViewModel;
        this.movie = movie;
    }

    @Override
    public void onError(BlockInfo blockInfo) {
        Intrinsics.checkNotNullParameter(blockInfo, "error");
        // Failure reports ERROR rather than COMPLETE, and no movie event is posted.
        this.viewModel.loadingEvents.setValue(LoadState.ERROR);
    }

    @Override
    public void onSuccess(Object obj) {
        Movie movie = (Movie) obj;
        Intrinsics.checkNotNullParameter(movie, "movie");
        // The movie is published before COMPLETE, the reverse of the trailer request's order.
        this.viewModel.movieEvents.setValue(movie);
        this.viewModel.loadingEvents.setValue(LoadState.COMPLETE);
    }

    @Override
    public ApiResult<Movie> createCall() {
        return this.viewModel.api.getMovieInfo(this.movie);
    }
}
