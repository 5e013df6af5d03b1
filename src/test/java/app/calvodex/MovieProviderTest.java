/*
 * Tests two parts of MovieProvider: how it turns a site's stream list into quality and address
 * pairs, and how it lists the latest movies when a year is given. Both tests use a provider whose
 * store never reports a key as present and whose content source drops added movies and has no
 * player address. Only the provider's own parsing and listing are exercised. The multiQuality flag
 * passed to the constructor chooses which of two links an entry yields.
 */
package app.calvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import app.catalog.ContentSource;
import app.catalog.KeyValueStore;
import app.catalog.LinkInfo;
import app.catalog.MovieInfo;

import java.util.List;

import org.junit.Test;

import stubbackend.StubBackend;

/** The site's stream list, which the cached source's playback address is taken from. */
public class MovieProviderTest {
    /**
     * The store's put keeps nothing and contains is always false, so no movie ever counts as
     * already stored. getPlayerUrl returns null, so no result here can come from the source.
     */
    private static MovieProvider provider(boolean multiQuality) {
        KeyValueStore store = new KeyValueStore() {
            @Override
            public void put(String key, String value) {
            }

            @Override
            public boolean contains(String key) {
                return false;
            }
        };
        ContentSource source = new ContentSource() {
            @Override
            public void addMovie(MovieInfo movieInfo) {
            }

            @Override
            public String getPlayerUrl(String videoId) {
                return null;
            }
        };
        return new MovieProvider(store, source, multiQuality);
    }

    @Test
    public void streamsGiveTheHlsOrTheFileLinkOfEachQuality() {
        // Entries are split on commas, and each is a bracketed quality and then one or two links
        // joined by " or ". The 1080p entry has a single link.
        String streams = "[480p]http://cdn/480.m3u8 or http://cdn/480.mp4,[720p]http://cdn/720.m3u8 or http://cdn/720.mp4,[1080p]http://cdn/1080.mp4";
        // With multiQuality true, each entry gives the link before " or ", here the .m3u8. An
        // entry with one link gives that link in both modes.
        assertEquals("[(480p, http://cdn/480.m3u8), (720p, http://cdn/720.m3u8), (1080p, http://cdn/1080.mp4)]",
                provider(true).parseStreamPairs(streams).toString());
        // With multiQuality false, the link after " or " is taken, so 480p and 720p give their
        // .mp4 links.
        assertEquals("[(480p, http://cdn/480.mp4), (720p, http://cdn/720.mp4), (1080p, http://cdn/1080.mp4)]",
                provider(false).parseStreamPairs(streams).toString());
        // an entry without its quality can't be read
        assertThrows(StringIndexOutOfBoundsException.class, () -> provider(true).parseStreamPairs("http://cdn/a.m3u8 or http://cdn/a.mp4"));
    }

    @Test
    public void theLatestListingWithAYearListsTheLatestPage() throws Exception {
        // The shared backend is set up before the first listing request is made.
        StubBackend.shared();
        LinkInfo latest = new LinkInfo("/?filter=last", "Последние", false, null, 12);
        List<MovieInfo> page = provider(true).getLinkedMovies(latest, 1, null);
        assertFalse(page.isEmpty());
        // For this link, the year "2020" returns the same page as a null year, so the latest
        // listing ignores the year.
        assertEquals(page, provider(true).getLinkedMovies(latest, 1, "2020"));
    }
}
