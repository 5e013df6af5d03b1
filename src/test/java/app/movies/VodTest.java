/*
 * Robolectric tests for the movie screen opened from the player's menu. They cover the genre and
 * paged movie lists, remote navigation, the detail dialogs, playback with resume and trailer,
 * series episodes with watched marks, a cached site source, search, and a genre behind a key. Each
 * test opens the player and then the movie screen, and only then reads state directly from
 * VodFragment's adapters and view model. Dialogs are reached through the data binding of the
 * latest shown dialog. Waits go through StartActivityTest: runUntil checks a condition, and
 * runClockUntil also lets the clock advance for work that is timed.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.movies.dialogs.VodFragment;
import by.renvitro.iptv.beans.Genre;
import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;
import by.renvitro.iptv.ui.main.PlayerScreenTest;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.movies.dialogs.HighlightEpisodeAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ui.binding.ChoiceBaseBinding;
import ui.binding.DetailBaseBinding;
import ui.binding.SubscriptionBindingBase;
import xyz.teleprovider.iptv.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import movie.db.MovieDatabaseHolder;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VodTest {
    @Before
    public void setUp() throws Exception {
        // Started before every test, so that openPlayer and the movie screen have a server to load
        // from.
        StartActivityTest.startBackend();
    }

    /**
     * Reads each position up to getItemCount. A position with no movie loaded adds null, so
     * indexes match the adapter's rows.
     */
    private static List<String> titles(VodFragment vod) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < vod.moviePageAdapter.getItemCount(); i++) {
            Movie movie = vod.moviePageAdapter.getCurrentList().get(i);
            titles.add(movie == null ? null : movie.getTitle());
        }
        return titles;
    }

    /** The movie screen from the player's menu, with the first genre's pages loaded. */
    private static VodFragment openVod(MainActivity activity) throws InterruptedException {
        // Five is the size of the first genre's list that the tests expect.
        return openVod(activity, 5);
    }

    private static VodFragment openVod(MainActivity activity, int firstPageSize) throws InterruptedException {
        // MENU and the menu's movie button. The fragment is then found by type, because it is
        // added asynchronously.
        menu(activity, R.id.btnVod);
        StartActivityTest.runUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VodFragment));
        // Looked up by the container's id once the wait above shows a VodFragment exists.
        VodFragment vod = (VodFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        // frames pass, so the list lays out its rows and asks for the next page near its end
        StartActivityTest.runClockUntil(() -> vod.genreAdapter != null && vod.moviePageAdapter.getItemCount() == firstPageSize);
        return vod;
    }

    private static List<String> genreTitles(VodFragment vod) {
        List<String> titles = new ArrayList<>();
        // Only valid after the genres have loaded: data's value is read with no null check.
        for (Genre genre : vod.viewModel.data.getValue()) titles.add(genre.getTitle());
        return titles;
    }

    private static Genre genre(VodFragment vod, String title) {
        // get() throws NoSuchElementException when no genre has this title, which fails the test
        // early.
        return vod.viewModel.data.getValue().stream().filter(g -> g.getTitle().equals(title)).findFirst().get();
    }

    private static void showGenre(VodFragment vod, String title, String firstMovie) throws InterruptedException {
        vod.onGenreClicked(genre(vod, title));
        // Waits for a title of the new genre to appear, because the click only starts the load.
        StartActivityTest.runUntil(() -> titles(vod).contains(firstMovie));
    }

    /** Clicks the movie and returns the binding of the detail dialog that opens. */
    private static DetailBaseBinding details(VodFragment vod, String title) throws InterruptedException {
        // Null positions are skipped, because a row may not hold a loaded movie yet.
        Movie movie = vod.moviePageAdapter.getCurrentList().stream().filter(m -> m != null && m.getTitle().equals(title)).findFirst().get();
        // Kept so that the wait below needs a binding other than the one already shown. Without
        // it, a detail dialog left open by an earlier call would end the wait at once.
        Object before = latest(R.id.title);
        vod.onMovieClicked(movie);
        StartActivityTest.runUntil(() -> latest(R.id.title) instanceof DetailBaseBinding && latest(R.id.title) != before);
        return (DetailBaseBinding) latest(R.id.title);
    }

    /** The binding of the latest dialog, found from one of its views. */
    private static Object latest(int viewId) {
        // Returns null when no dialog has been shown yet or when the latest dialog lacks this
        // view.
        View view = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(viewId);
        // findBinding goes from the view up to the root its binding was made for, so any view of
        // the dialog leads to the same binding.
        return view == null ? null : DataBindingUtil.findBinding(view);
    }

    @Test
    public void moviesOfAGenrePageByPageAndAnotherGenre() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        VodFragment vod = openVod(activity);
        // the server's genres with the local favourites, history and search put in after the third
        assertEquals("[New, Drama, Adult, Избранное, Просмотренные, Поиск, Kids, Docs]", genreTitles(vod).toString());
        // The first genre's first page.
        assertEquals("[First Light, River Town, Night Train, Old Harbour, Last Summer]", titles(vod).toString());
        showGenre(vod, "Drama", "Long Road");
        // Picking another genre replaces the list, so only Drama's single title remains.
        assertEquals("[Long Road]", titles(vod).toString());

        // the English source: this account has no site parser for it, so its genres fail
        vod.binding.retryButton.performClick();
        StartActivityTest.runUntil(() -> "ERROR".equals(String.valueOf(vod.viewModel.loadState.getValue())));
        // The failed load reports NETWORK_ERROR.
        assertEquals("NETWORK_ERROR", vod.viewModel.error.getValue().reason.toString());
        vod.binding.backButton.performClick();
        // Back returns to the first source, and its genres load again to the same eight as at the
        // start.
        StartActivityTest.runUntil(() -> "COMPLETE".equals(String.valueOf(vod.viewModel.loadState.getValue())));
        assertEquals(8, vod.viewModel.data.getValue().size());
    }

    /** MENU, then the menu's button with this id. */
    private static void menu(MainActivity activity, int buttonId) {
        // MENU goes through the player's key handling. The click follows, and idling the main
        // looper runs the work the click posted.
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_MENU);
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuMoviesOpensTheMovieScreenTheRemoteBrowsesItAndTvClosesIt() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        String channel = PlayerScreenTest.playing(activity);
        VodFragment vod = openVod(activity);
        // isVod is set once the movie screen is shown over the player.
        assertTrue(activity.isVod);
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT moves from the first genre to the second, Drama, and CENTER loads it.
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        StartActivityTest.runUntil(() -> titles(vod).contains("Long Road"));
        assertEquals("[Long Road]", titles(vod).toString());
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN moves into the movie list, and CENTER opens the focused movie's details.
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        StartActivityTest.runUntil(() -> latest(R.id.title) instanceof DetailBaseBinding);
        // On this dialog, descriptionText holds the movie's title.
        assertEquals("Long Road", ((DetailBaseBinding) latest(R.id.title)).descriptionText.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // UP leaves the movies for the genres, then reaches the RU/EN buttons; DOWN comes back
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_UP);
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_UP);
        // Two UPs: the first leaves the movies for the genres, and the second selects backButton.
        assertTrue(vod.binding.backButton.isSelected());
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT moves the selection from backButton to retryButton, and only one of them is
        // selected.
        assertTrue(vod.binding.retryButton.isSelected() && !vod.binding.backButton.isSelected());
        PlayerScreenTest.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // DOWN hands focus back to the genre list and clears the button's selection.
        assertTrue(vod.genreAdapter.focused && !vod.binding.retryButton.isSelected());

        menu(activity, R.id.btnTv);
        assertFalse(activity.isVod);
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());
        // The channel that played before the movie screen opened is still playing.
        assertEquals(channel, PlayerScreenTest.playing(activity));
        // the keys went to the movie screen, never to the channel lists behind it
        assertFalse(activity.isOverlayVisible());
    }

    @Test
    public void filmDetailsOriginalTrackResumeTrailerAndWatchedList() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        VodFragment vod = openVod(activity);
        DetailBaseBinding details = details(vod, "First Light");
        // On this dialog, countryText holds the description.
        assertEquals("A lighthouse keeper's last winter.", details.countryText.getText().toString());
        // durationText puts year, country and running time on three lines.
        assertEquals("2001\nUSA\n120 min", details.durationText.getText().toString());
        assertEquals(View.VISIBLE, details.playButton.getVisibility());
        // the original track was left at one minute
        String original = "http://vod.tvprovider.example/m1/original.m3u8";
        // Positions are stored under the stream address in milliseconds, so 60000 is one minute.
        activity.getSharedPreferences("movie_positions", 0).edit().putLong(original, 60000).commit();
        details.defaultButton.performClick();
        ((ChoiceBaseBinding) latest(R.id.btnOriginal)).secondButton.performClick();
        StartActivityTest.runUntil(() -> latest(R.id.imageView3) instanceof SubscriptionBindingBase);
        SubscriptionBindingBase resume = (SubscriptionBindingBase) latest(R.id.imageView3);
        // The resume dialog's button text is set by timed work, so the clock has to run.
        StartActivityTest.runClockUntil(() -> resume.acceptButton.getText().length() > 0);
        assertEquals("Continue", resume.acceptButton.getText().toString());
        resume.acceptButton.performClick();
        assertEquals(original, PlayerScreenTest.playing(activity));
        // Continue starts at the stored 60000 ms rather than at zero.
        assertEquals(60000, activity.moviePosition);
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());

        details(vod, "First Light").playButton.performClick();
        // The trailer is found asynchronously, so the wait is on trailerMode.
        StartActivityTest.runUntil(() -> activity.trailerMode);
        assertEquals("http://stream.tvprovider.example/youtube/trailer1.mp4", PlayerScreenTest.playing(activity));

        // The movie played above now appears in the watched genre.
        showGenre(vod, "Просмотренные", "First Light");
        assertEquals("[First Light]", titles(vod).toString());
    }

    @Test
    public void seriesEpisodesWatchedMarksAndTheLastEpisode() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        VodFragment vod = openVod(activity);
        // The Docs genre holds the series.
        showGenre(vod, "Docs", "Ocean Story");
        DetailBaseBinding details = details(vod, "Ocean Story");
        details.defaultButton.performClick();
        assertEquals(View.VISIBLE, details.listView.getVisibility());
        // defaultButton lists the seasons. Clicking position 0 opens the first season, whose three
        // episodes then fill the list.
        details.listView.performItemClick(null, 0, 0);
        assertEquals(3, details.listView.getAdapter().getCount());
        details.listView.performItemClick(null, 1, 1);
        StartActivityTest.runUntil(() -> activity.isVod);
        assertEquals("http://vod.tvprovider.example/s1/1/2.m3u8", PlayerScreenTest.playing(activity));
        // Stored as season:episode counted from one, so position 1 of season 1 gives "1:2".
        assertEquals("1:2", activity.getSharedPreferences("app", 0).getString("seriesInfo_s1", null));

        // the episodes up to the last one are marked; another season's episode becomes the last one
        details = details(vod, "Ocean Story");
        details.listView.performItemClick(null, 0, 0);
        // Season 1 marks positions 0 and 1: episodes one and two, up to the stored last episode.
        assertEquals(List.of(0, 1), ((HighlightEpisodeAdapter) details.listView.getAdapter()).highlightPositions);
        details = details(vod, "Ocean Story");
        details.listView.performItemClick(null, 1, 1);
        // Season 2 has no marks while the last episode is in season 1.
        assertEquals(List.of(), ((HighlightEpisodeAdapter) details.listView.getAdapter()).highlightPositions);
        details.listView.performItemClick(null, 0, 0);
        // The stored value changes after playback starts, so the test waits for it.
        StartActivityTest.runUntil(() -> "2:1".equals(activity.getSharedPreferences("app", 0).getString("seriesInfo_s1", null)));
        assertEquals("http://vod.tvprovider.example/s1/2/1.m3u8", PlayerScreenTest.playing(activity));

        // every season before the last one is marked whole
        details = details(vod, "Ocean Story");
        // At the season level, only season 1 is marked, because it comes before the season of the
        // last episode.
        assertEquals(List.of(0), ((HighlightEpisodeAdapter) details.listView.getAdapter()).highlightPositions);
        details.listView.performItemClick(null, 0, 0);
        // Every episode of season 1 is marked, because the season is finished.
        assertEquals(List.of(0, 1, 2), ((HighlightEpisodeAdapter) details.listView.getAdapter()).highlightPositions);
    }

    @Test
    public void cachedSiteSourceKeepsItsPagesInTheMovieDatabase() throws Exception {
        // This account uses the cached site source, and its first page holds one title.
        MainActivity activity = PlayerScreenTest.openPlayer("1006", "6666");
        VodFragment vod = openVod(activity, 1);
        // the site's menu after the fixed links, the seventh moved up beside the first two
        assertEquals("[Последние, Новинки, Драмы, Избранное, Просмотренные, Поиск, Сериалы, Русские, Американские, Турецкие, Комедии, Мультфильмы, Аниме]", genreTitles(vod).toString());
        // a title still waiting and one from a filtered country are left out
        assertEquals("[Зимнее море]", titles(vod).toString());
        // The query runs on its own executor thread, and get() blocks until the stored link comes
        // back.
        String page = Executors.newSingleThreadExecutor().submit(() -> MovieDatabaseHolder.database.movieDao().findById("101").link).get();
        // The database keeps the movie's page address under its id.
        assertEquals("http://hdrezka.tv/films/drama/101-winter-sea.html", page);

        DetailBaseBinding details = details(vod, "Зимнее море");
        assertEquals("Команда корабля ждёт весны.", details.countryText.getText().toString());
        // Rating, release date and country each go on their own line.
        assertEquals("Рейтинги: 7.5\nДата выхода: 2020\nСтрана: США", details.durationText.getText().toString());
        details.defaultButton.performClick();
        // Here defaultButton starts playback directly, with the 720p .m3u8 from the page's
        // streams.
        assertEquals("http://cdn.hdrezka.example/101/720.m3u8", PlayerScreenTest.playing(activity));
    }

    @Test
    public void searchAndTheLockedGenre() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        VodFragment vod = openVod(activity);
        vod.onGenreClicked(genre(vod, "Поиск"));
        // The search genre asks for its text through the same key input that the locked genre
        // uses.
        PlayerScreenTest.submitParentKey("road");
        StartActivityTest.runUntil(() -> titles(vod).contains("Long Road"));
        assertEquals("[Long Road]", titles(vod).toString());

        vod.onGenreClicked(genre(vod, "Adult"));
        PlayerScreenTest.submitParentKey("1234");
        // A wrong key shows a toast and does not load the genre, so the previous results stay.
        assertEquals("Неверный пароль", ShadowToast.getTextOfLatestToast());
        assertEquals("[Long Road]", titles(vod).toString());
        vod.onGenreClicked(genre(vod, "Adult"));
        PlayerScreenTest.submitParentKey("0000");
        StartActivityTest.runUntil(() -> titles(vod).contains("Late Show"));
        // The accepted key loads the locked genre in place of the search results.
        assertEquals("[Late Show]", titles(vod).toString());
    }
}
