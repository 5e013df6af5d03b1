/*
 * Requests a movie's trailer link through the ApiRequest contract, with createCall supplying the
 * call and the view model's LiveData carrying the outcome to observers.
 */
package app.movies.dialogs;

import app.settings.BlockInfo;
import app.state.LoadState;

import by.renvitro.iptv.beans.Movie;

import iptv.service.ApiResult;
import iptv.service.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

public final class MovieInfoCallback extends ApiRequest {
    public final Movie movie;
    public final MovieViewModel viewModel;

    public MovieInfoCallback(MovieViewModel movieViewModel, Movie movie) {
        this.viewModel = movieViewModel;
        this.movie = movie;
    }

    @Override
    public void onError(BlockInfo blockInfo) {
        Intrinsics.checkNotNullParameter(blockInfo, "error");
        // An error only ends the loading state; no trailer event follows, so nothing plays.
        this.viewModel.loadingEvents.setValue(LoadState.COMPLETE);
    }

    @Override
    public void onSuccess(Object obj) {
        Movie movie = (Movie) obj;
        Intrinsics.checkNotNullParameter(movie, "movie");
        // COMPLETE is set before the trailer event, so the progress dialog is closed ahead of
        // playback.
        this.viewModel.loadingEvents.setValue(LoadState.COMPLETE);
        this.viewModel.trailerEvents.setValue(movie);
    }

    @Override
    public ApiResult<Movie> createCall() {
        return this.viewModel.api.getTrailerLink(this.movie);
    }
}
