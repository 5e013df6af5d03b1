package app.movies.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.lists.GenreAdapter;
import app.lists.MovieAdapter;
import app.state.LoadState;
import by.renvitro.iptv.beans.Genre;
import by.renvitro.iptv.beans.Movie;
import ui.binding.WebPageBindingBase;
import xyz.teleprovider.iptv.R;

/**
 * The movie screen (layout vod_fragment): the genres above, the pages of the selected genre's
 * movies below. A movie click loads its details.
 */
public final class VodFragment extends Fragment implements GenreAdapter.OnGenreSelectedListener, MovieAdapter.OnMovieClickListener {
    public static int DEFAULT_GENRE_ID = 0;
    public MovieViewModel viewModel;
    public WebPageBindingBase binding;
    public GenreAdapter genreAdapter;
    public MovieAdapter moviePageAdapter;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vod_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = new ViewModelProvider(this).get(MovieViewModel.class);
        binding.setWebViewModel(viewModel);
        moviePageAdapter = new MovieAdapter(this);
        binding.bottomList.setAdapter(moviePageAdapter);
        viewModel.data.observe(getViewLifecycleOwner(), genres -> {
            genreAdapter = new GenreAdapter(genres, this);
            binding.topList.setAdapter(genreAdapter);
        });
        viewModel.moviePages.observe(getViewLifecycleOwner(), moviePageAdapter::submitList);
        return binding.getRoot();
    }

    @Override
    public void onGenreSelected(Genre genre) {
        viewModel.selectGenre(genre.getId());
    }

    @Override
    public void onGenreClicked(Genre genre) {
        onGenreSelected(genre);
    }

    @Override
    public void onMovieClicked(Movie movie) {
        viewModel.loadingEvents.setValue(LoadState.LOADING);
        new MovieRefreshCallback(viewModel, movie).execute();
    }
}
