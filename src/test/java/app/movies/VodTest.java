package app.movies;

import static org.junit.Assert.assertEquals;

import app.movies.dialogs.VodFragment;
import by.renvitro.iptv.beans.Genre;
import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;
import by.renvitro.iptv.ui.main.PlayerScreenTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VodTest {
    @Before
    public void setUp() throws Exception {
        StartActivityTest.startBackend();
    }

    private static List<String> titles(VodFragment vod) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < vod.moviePageAdapter.getItemCount(); i++) {
            Movie movie = vod.moviePageAdapter.getCurrentList().get(i);
            titles.add(movie == null ? null : movie.getTitle());
        }
        return titles;
    }

    @Test
    public void moviesOfAGenrePageByPageAndAnotherGenre() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        activity.showVod();
        StartActivityTest.runUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VodFragment));
        VodFragment vod = (VodFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        // frames pass, so the list lays out its rows and asks for the next page near its end
        StartActivityTest.runClockUntil(() -> vod.genreAdapter != null && vod.moviePageAdapter.getItemCount() == 5);
        List<String> genres = new ArrayList<>();
        for (Genre genre : vod.viewModel.data.getValue()) genres.add(genre.getTitle());
        // the server's genres with the local favourites, history and search put in after the third
        assertEquals("[New, Drama, Adult, Избранное, Просмотренные, Поиск, Kids, Docs]", genres.toString());
        assertEquals("[First Light, River Town, Night Train, Old Harbour, Last Summer]", titles(vod).toString());
        vod.onGenreClicked(vod.viewModel.data.getValue().get(1));
        StartActivityTest.runUntil(() -> titles(vod).contains("Long Road"));
        assertEquals("[Long Road]", titles(vod).toString());
    }
}
