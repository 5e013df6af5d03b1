/*
 * Holds one shared MovieDatabase reference in a static field, initially null.
 */
package movie.db;

import by.renvitro.iptv.vod.local.impl.database.MovieDatabase;

public final class MovieDatabaseHolder {

    public static MovieDatabase database;

}
