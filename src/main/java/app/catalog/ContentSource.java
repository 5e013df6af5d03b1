/*
 * Receiver of movies that also resolves a player URL from a video id.
 */
package app.catalog;

public interface ContentSource {

    void addMovie(MovieInfo movieInfo);

    String getPlayerUrl(String videoId);
}
