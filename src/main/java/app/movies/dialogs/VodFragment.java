/*
 * Shows a genre row above a paged movie list and routes touch clicks and remote keys between them.
 * A plain genre's id goes to MovieViewModel, while search and protected genres first open an input
 * dialog. A movie click marks the model as loading and runs MovieRefreshCallback. Five
 * MovieDetailObserver instances react to the model's streams. The adapters' focused flags and the
 * selected state of the back and retry buttons together tell onKey where the user is.
 */
package app.movies.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.lists.GenreAdapter;
import app.movies2.AppUtils;
import app.runtime.CallbackAdapter;
import app.runtime.TaskAdapter;
import app.settings.BlockInfo;
import by.renvitro.iptv.beans.Episode;
import by.renvitro.iptv.ui.main.MainActivity;
import common.InputDialog;
import common.UiHelper;
import iptv.service.ApiRequest;
import iptv.service.ApiResult;
import java.util.List;
import app.lists.MovieAdapter;
import app.state.LoadState;
import by.renvitro.iptv.beans.Genre;
import by.renvitro.iptv.beans.Movie;
import ui.binding.WebPageBindingBase;
import xyz.teleprovider.iptv.R;

/**
 * The movie screen (layout vod_fragment): the genres above, the pages of the selected genre's
 * movies below. A movie click loads its details (MovieDetailObserver shows them).
 */
public final class VodFragment extends Fragment implements GenreAdapter.OnGenreSelectedListener, MovieAdapter.OnMovieClickListener {
    public static int DEFAULT_GENRE_ID = 0;
    /** The local search genre the repositories put in the list. */
    public static final int SEARCH_GENRE_ID = -2;
    public MovieViewModel viewModel;
    public WebPageBindingBase binding;
    public GenreAdapter genreAdapter;
    /**
     * Replaced by onGenreClicked for each plain genre. Its focused flag and selectedIndex tell
     * onKey whether the user is in the movie row and on which movie.
     */
    public MovieAdapter moviePageAdapter;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vod_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // ViewModelProvider(this) ties the model to this fragment, so it outlives a configuration
        // change but not the fragment itself.
        viewModel = new ViewModelProvider(this).get(MovieViewModel.class);
        binding.setWebViewModel(viewModel);
        moviePageAdapter = new MovieAdapter(this);
        binding.bottomList.setAdapter(moviePageAdapter);
        // One observer type is registered for five streams, each with its own index from 0 to 4.
        // Observing with the view lifecycle stops delivery once the view is destroyed.
        viewModel.data.observe(getViewLifecycleOwner(), new MovieDetailObserver(this, 0));
        viewModel.moviePages.observe(getViewLifecycleOwner(), new MovieDetailObserver(this, 1));
        viewModel.movieEvents.observe(getViewLifecycleOwner(), new MovieDetailObserver(this, 2));
        viewModel.trailerEvents.observe(getViewLifecycleOwner(), new MovieDetailObserver(this, 3));
        viewModel.loadingEvents.observe(getViewLifecycleOwner(), new MovieDetailObserver(this, 4));
        return binding.getRoot();
    }

    /** Shows the genre's movies; search and a protected genre go through a click instead. */
    @Override
    public void onGenreSelected(Genre genre) {
        if (genre.getId() != SEARCH_GENRE_ID && !genre.getProtected()) {
            viewModel.selectGenre(genre.getId());
        }
    }

    /** Search asks for the text (TaskAdapter), a protected genre for the parent key (CallbackAdapter). */
    @Override
    public void onGenreClicked(Genre genre) {
        if (genre.getId() == SEARCH_GENRE_ID) {
            InputDialog.showInputDialog(requireContext(), R.string.search, new TaskAdapter(this)).show();
        } else if (genre.getProtected()) {
            InputDialog.showInputDialog(requireContext(), R.string.parent_code, new CallbackAdapter(this, genre)).show();
        } else {
            // A new adapter replaces the old one before the genre is chosen, so state held by the
            // previous adapter, such as its selection and focus, is dropped.
            moviePageAdapter = new MovieAdapter(this);
            binding.bottomList.setAdapter(moviePageAdapter);
            onGenreSelected(genre);
        }
    }

    /** Asks the source for an episode's stream (the original track if asked); it plays, and is kept as the last episode. */
    public static void loadEpisodeMovie(VodFragment owner, Movie movie, String seasonId, String episodeId, String seasonName, String episodeName, int index, List<Episode> episodes, boolean original) {
        // The host must be a MainActivity, or this cast fails. The request callbacks below capture
        // the activity.
        MainActivity activity = (MainActivity) owner.requireActivity();
        new ApiRequest<String>() {
            @Override
            public ApiResult<String> createCall() {
                return activity.api.getSeasonLink(movie, seasonId, episodeId, original);
            }

            @Override
            public void onSuccess(String url) {
                // Saved only on success, so a failed link request leaves the previous last episode
                // in place.
                AppUtils.saveLastEpisode(activity, movie.getId(), seasonId, episodeId);
                activity.api.updateMovie(movie);
                // Plays a copy of the movie whose stream is the fetched url and whose title joins
                // title, season and episode names with spaces. For example, "Show", "Season 1" and
                // "Episode 2" give "Show Season 1 Episode 2".
                activity.playMovieWithResume(new Movie(movie.getId(), movie.getTitle() + " " + seasonName + " " + episodeName, movie.getDescription(),
                        movie.getShortInfo(), movie.getProtect(), movie.getPic(), null, null, url, null, false, null, movie.getExtId()), true);
            }

            @Override
            public void onError(BlockInfo error) {
                UiHelper.showErrorDialog(activity, error);
            }
        }.execute();
    }

    /**
     * The remote on the movie screen: LEFT/RIGHT along the genres, DOWN into the movies and along
     * them, UP back to the genres and from there to the RU/EN buttons; OK clicks what is selected.
     * Returns whether the key was the screen's.
     */
    public boolean onKey(int keyCode) {
        // The back button wins if both buttons are selected. Null means focus is in the genre row
        // or the movie row.
        View button = binding.backButton.isSelected() ? binding.backButton : binding.retryButton.isSelected() ? binding.retryButton : null;
        boolean inMovies = moviePageAdapter.focused;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // RIGHT steps +1 and targets the retry button; LEFT steps -1 and targets the back
                // button.
                int step = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
                View other = step > 0 ? binding.retryButton : binding.backButton;
                // Between the buttons, selection moves only when the target is visible.
                if (button != null && other.getVisibility() == View.VISIBLE) {
                    button.setSelected(false);
                    other.setSelected(true);
                } else if (button == null && !inMovies && genreAdapter != null) {
                    // The index is clamped to the list. With 5 genres at index 4, RIGHT gives
                    // min(4, 5) = 4; at index 0, LEFT gives max(0, -1) = 0.
                    genreAdapter.selectedIndex = Math.max(0, Math.min(genreAdapter.getItemCount() - 1, genreAdapter.selectedIndex + step));
                    genreAdapter.notifyDataSetChanged();
                    binding.topList.scrollToPosition(genreAdapter.selectedIndex);
                }
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (button != null) {
                    button.setSelected(false);
                    genreAdapter.setFocused(true);
                } else if (inMovies) {
                    binding.bottomList.scrollToPosition(moviePageAdapter.moveBy(1));
                } else if (moviePageAdapter.getItemCount() > 0 && genreAdapter != null) {
                    genreAdapter.setFocused(false);
                    moviePageAdapter.setFocused(true);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (inMovies && moviePageAdapter.selectedIndex > 0) {
                    binding.bottomList.scrollToPosition(moviePageAdapter.moveBy(-1));
                } else if (inMovies) {
                    moviePageAdapter.setFocused(false);
                    genreAdapter.setFocused(true);
                } else if (button == null && genreAdapter != null) {
                    // From the genre row, UP selects the back button, or the retry button when
                    // back is hidden.
                    genreAdapter.setFocused(false);
                    (binding.backButton.getVisibility() == View.VISIBLE ? binding.backButton : binding.retryButton).setSelected(true);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (button != null) {
                    button.performClick();
                } else if (inMovies) {
                    Movie movie = moviePageAdapter.getSelectedMovie();
                    if (movie != null) onMovieClicked(movie);
                } else if (genreAdapter != null && genreAdapter.getItemCount() > 0) {
                    // Goes through onGenreClicked, so OK on search or on a protected genre opens
                    // its dialog just as a click does.
                    onGenreClicked(genreAdapter.getSelectedGenre());
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onMovieClicked(Movie movie) {
        // The loading state is set before the request starts; MovieRefreshCallback gets both the
        // view model and the movie.
        viewModel.loadingEvents.setValue(LoadState.LOADING);
        new MovieRefreshCallback(viewModel, movie).execute();
    }
}
