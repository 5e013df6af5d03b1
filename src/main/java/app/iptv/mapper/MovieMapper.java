/*
 * Converts catalog MovieInfo and LinkInfo records into the iptv Movie, Season, Episode and Genre
 * beans. toMovie takes its seasons from the source chosen by pickBestSeasonSource and copies them.
 * For a MovieProvider parser it gets the stream URL from resolveDubbedName, which asks the
 * provider for a stream and narrows the result with toHttpUrl. Other parsers get the URL from
 * extraInfo pairs keyed by linkKey. titleKey and linkKey are lazily read settings shared by every
 * call, so the first URL lookup needs ServiceHolder.api to be set.
 */
package app.iptv.mapper;

import app.catalog.ContentApi;
import app.catalog.Episode2;
import app.catalog.LinkInfo;
import app.catalog.MovieInfo;
import app.catalog.Season2;
import app.catalog.SeasonsInfo;

import by.renvitro.iptv.beans.Episode;
import by.renvitro.iptv.beans.Genre;
import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.beans.Season;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.calvodex.MovieProvider;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Pair;


public final class MovieMapper {
    /**
     * Both keys are read from the BlockService config on first access and kept, so
     * ServiceHolder.api must be set before either is used.
     */
    public static final Lazy titleKey = LazyKt.lazy(TitleKeySupplier.INSTANCE);
    public static final Lazy linkKey = LazyKt.lazy(LinkKeySupplier.INSTANCE);

    /**
     * Returns the first source whose translationInfo starts with "оригинал", ignoring case, or
     * null when none does; toMovie uses it only to test whether such a source exists.
     */
    public static final SeasonsInfo findOriginalSource(List<SeasonsInfo> sources) {
        Iterator<SeasonsInfo> iterator = sources.iterator();
        while (iterator.hasNext()) {
            SeasonsInfo source = iterator.next();
            if (StringsKt.startsWith(source.translationInfo, "оригинал", true)) {
                return source;
            }
        }
        return null;
    }

    // Prefers the non-original translation that has the most episodes in total.
    public static final SeasonsInfo pickBestSeasonSource(List<SeasonsInfo> seasons) {
        // A lone source is returned even when it is the original one, so the filtering below only
        // matters for two or more sources.
        if (seasons.size() == 1) {
            return seasons.get(0);
        }
        ArrayList<SeasonsInfo> translated = new ArrayList<>();
        for (SeasonsInfo source : seasons) {
            if (!StringsKt.startsWith(source.translationInfo, "оригинал", true)) {
                translated.add(source);
            }
        }
        Iterator<SeasonsInfo> iterator = translated.iterator();
        // An empty list, or one where every source is original, gives null, and toMovie then
        // leaves the movie's seasons null.
        if (!iterator.hasNext()) {
            return null;
        }
        SeasonsInfo best = iterator.next();
        // Each candidate's total is the sum of episodes over its seasons; the strict comparison
        // keeps the earlier source on a tie, so totals 5, 8 and 8 select the second source.
        if (iterator.hasNext()) {
            int count = 0;
            for (Season2 season : best.episodes) {
                count += season.episodes.size();
            }
            do {
                SeasonsInfo candidate = iterator.next();
                int candidateCount = 0;
                for (Season2 season : candidate.episodes) {
                    candidateCount += season.episodes.size();
                }
                if (count < candidateCount) {
                    best = candidate;
                    count = candidateCount;
                }
            } while (iterator.hasNext());
        }
        return best;
    }

    // Bits 2 and 4 of the mask reset the film flag and the serial tag to their defaults.
    public static Movie toMovie(MovieInfo movieInfo, ContentApi parser, boolean overrideFilmFlag, String overrideSerialTag, int mask) {
        // For example mask 6 forces both values to their defaults, mask 2 resets only the flag,
        // and mask 0 keeps both passed values; other bits have no effect.
        if ((mask & 2) != 0) {
            overrideFilmFlag = false;
        }
        if ((mask & 4) != 0) {
            overrideSerialTag = null;
        }
        String id = movieInfo.id;
        String name = movieInfo.name;
        String director = movieInfo.director;
        String info = movieInfo.info;
        String img = movieInfo.img;
        ArrayList<Season> seasons = null;
        // Seasons stay null when translations is null or no source is picked; otherwise each
        // Season2 and Episode2 is copied in order into a new Season or Episode with the same id
        // and name.
        if (movieInfo.translations != null) {
            SeasonsInfo bestSource = pickBestSeasonSource(movieInfo.translations);
            List<Season2> sourceSeasons = bestSource == null ? null : bestSource.episodes;
            if (sourceSeasons != null) {
                // collectionSizeOrDefault presizes with the list's size, using 10 only for
                // iterables that are not Collections.
                seasons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceSeasons, 10));
                for (Season2 sourceSeason : sourceSeasons) {
                    List<Episode2> sourceEpisodes = sourceSeason.episodes;
                    ArrayList<Episode> episodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceEpisodes, 10));
                    for (Episode2 sourceEpisode : sourceEpisodes) {
                        episodes.add(new Episode(sourceEpisode.id, sourceEpisode.name));
                    }
                    seasons.add(new Season(sourceSeason.id, sourceSeason.name, episodes));
                }
            }
        }
        List<String> genres = movieInfo.genres;
        boolean contentApi = parser instanceof MovieProvider;
        String url;
        // MovieProvider resolves the dubbed track; other parsers take the extraInfo entry keyed
        // linkKey or linkKey plus "p", else the first entry.
        if (contentApi) {
            url = resolveDubbedName(movieInfo, (MovieProvider) parser, false);
        } else {
            Pair<String, String> link = null;
            if (movieInfo.extraInfo != null) {
                for (Pair<String, String> candidate : movieInfo.extraInfo) {
                    // The Lazy yields one stored key for both reads; with linkKey "k", a pair
                    // keyed "kp" also matches, and the first match in list order wins.
                    if (Intrinsics.areEqual(candidate.getFirst(), getLinkKey()) || Intrinsics.areEqual(candidate.getFirst(), getLinkKey() + "p")) {
                        link = candidate;
                        break;
                    }
                }
            }
            if (link == null && movieInfo.extraInfo != null) {
                // When extraInfo is non-null but empty, firstOrNull keeps link null, so url ends
                // up null.
                link = CollectionsKt.firstOrNull(movieInfo.extraInfo);
            }
            url = link == null ? null : link.getSecond();
        }
        String originalName = movieInfo.originalName;
        // originalContent needs both isWesternCountry to accept the genres list and an original
        // source among translations; a null translations list makes it false.
        boolean originalContent = isWesternCountry(movieInfo.genres) && (movieInfo.translations == null ? null : findOriginalSource(movieInfo.translations)) != null;
        // Only MovieProvider supplies the original-track URL; other parsers leave it null.
        String dubbedOriginal = contentApi ? resolveDubbedName(movieInfo, (MovieProvider) parser, true) : null;
        return new Movie(id, name, director, info, overrideFilmFlag, img, seasons, genres, url, originalName, originalContent, dubbedOriginal, overrideSerialTag);
    }

    // With originalInfo the original-language track is used, otherwise the preferred dubbed one.
    public static final String resolveDubbedName(MovieInfo movieInfo, MovieProvider api, boolean originalInfo) {
        String url = null;
        // Non-film entries and a null extraInfo return null for both the dubbed and the original
        // request.
        if (movieInfo.isFilm) {
            List<Pair<String, String>> translations = movieInfo.extraInfo;
            if (translations != null) {
                String link;
                if (translations.size() > 1) {
                    Pair<String, String> chosen = null;
                    if (originalInfo) {
                        // The original track is offered only when isWesternCountry accepts the
                        // genres, so null comes back even if an original entry exists.
                        if (!isWesternCountry(movieInfo.genres)) {
                            return null;
                        }
                        for (Pair<String, String> translation : translations) {
                            if (StringsKt.startsWith(translation.getFirst(), "Оригинал", true)) {
                                chosen = translation;
                                break;
                            }
                        }
                        if (chosen == null) {
                            return null;
                        }
                    } else {
                        ArrayList<Pair<String, String>> dubbed = new ArrayList<>();
                        for (Pair<String, String> translation : translations) {
                            // Entries starting with "Оригинал" or "Украи", ignoring case, are left
                            // out; among the rest the first whose name contains "Дубляж" with
                            // exact case wins, then the first remaining entry, then the first
                            // translation even if it was excluded.
                            if (!StringsKt.startsWith(translation.getFirst(), "Оригинал", true)
                                    && !StringsKt.startsWith(translation.getFirst(), "Украи", true)) {
                                dubbed.add(translation);
                            }
                        }
                        for (Pair<String, String> translation : dubbed) {
                            if (StringsKt.contains(translation.getFirst(), "Дубляж", false)) {
                                chosen = translation;
                                break;
                            }
                        }
                        if (chosen == null) {
                            chosen = CollectionsKt.firstOrNull(dubbed);
                            if (chosen == null) {
                                chosen = CollectionsKt.first(translations);
                            }
                        }
                    }
                    // chosen cannot be null here, because the original branch returned on null and
                    // the fallback first is taken from a list of more than one entry.
                    link = api.getMovieStream(movieInfo.id, chosen.getSecond());
                } else {
                    // With a single translation there is no original to offer, and its link is
                    // used directly instead of through getMovieStream.
                    if (originalInfo) {
                        return null;
                    }
                    // An empty extraInfo list also lands here, and first then throws
                    // NoSuchElementException unless originalInfo already returned null.
                    link = CollectionsKt.first(translations).getSecond();
                }
                // parseStreamPairs splits the link into key and URL pairs, and toHttpUrl picks one
                // URL by the MovieProvider rule, since api is a MovieProvider.
                url = toHttpUrl(api.parseStreamPairs(link), api);
            }
        }
        return url;
    }

    public static final List<Genre> toGenres(List<LinkInfo> links) {
        ArrayList<Genre> genres = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
        // Genre ids are positions counted from 1, so three links give ids 1, 2 and 3; the negative
        // check throws only if the count wraps past Integer.MAX_VALUE.
        int index = 0;
        Iterator<LinkInfo> iterator = links.iterator();
        while (iterator.hasNext()) {
            LinkInfo link = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            genres.add(new Genre(nextIndex, link.name, isErotic(link)));
            index = nextIndex;
        }
        return genres;
    }

    public static final String getLinkKey() {
        // The Lazy computes the value once through LinkKeySupplier and returns the stored value
        // afterwards.
        return (String) ((Lazy) linkKey).getValue();
    }

    public static final boolean isErotic(LinkInfo link) {
        // True when the name starts with "эротика", ignoring case; toGenres uses it for each
        // Genre's flag.
        return StringsKt.startsWith(link.name, "эротика", true);
    }

    public static final String toHttpUrl(List<Pair<String, String>> links, ContentApi parser) {
        if (parser instanceof MovieProvider) {
            // For MovieProvider the entry keyed titleKey is used, otherwise the last entry.
            Pair<String, String> titled = null;
            for (Pair<String, String> link : links) {
                if (Intrinsics.areEqual(link.getFirst(), ((Lazy) titleKey).getValue())) {
                    titled = link;
                    break;
                }
            }
            // last throws NoSuchElementException on an empty list, so links must be non-empty when
            // no pair is keyed titleKey.
            String url = (titled == null ? CollectionsKt.last(links) : titled).getSecond();
            // Only the first "https:" is turned into "http:".
            int start = StringsKt.indexOf(url, "https:", 0, false);
            if (start < 0) {
                return url;
            }
            int end = 6 + start;
            if (end < start) {
                throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
            }
            return new StringBuilder().append(url, 0, start).append("http:").append(url, end, url.length()).toString();
        }
        // Other parsers take the first pair keyed linkKey or linkKey plus "p", else the first
        // pair; first throws on an empty list.
        Pair<String, String> preferred = null;
        for (Pair<String, String> link : links) {
            if (Intrinsics.areEqual(link.getFirst(), getLinkKey()) || Intrinsics.areEqual(link.getFirst(), getLinkKey() + "p")) {
                preferred = link;
                break;
            }
        }
        return (preferred == null ? CollectionsKt.first(links) : preferred).getSecond();
    }

    public static final boolean isWesternCountry(List<String> countries) {
        // Returns true as soon as any element starts with "США", "Канада" or "Великобритания",
        // ignoring case; null, empty or no match give false.
        if (countries == null) return false;
        if (countries.isEmpty()) {
            return false;
        }
        Iterator<String> iterator = countries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }
            String country = iterator.next();
            if (!StringsKt.startsWith(country, "США", true)) {
                if (!StringsKt.startsWith(country, "Канада", true)) {
                    if (StringsKt.startsWith(country, "Великобритания", true)) {
                        break;
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return true;
    }
}
