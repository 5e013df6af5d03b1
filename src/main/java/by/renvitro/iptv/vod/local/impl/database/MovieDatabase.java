/*
 * Room database whose single DAO accessor returns a MovieDao.
 */
package by.renvitro.iptv.vod.local.impl.database;

import androidx.room.RoomDatabase;

import movie.db.MovieDao;

public abstract class MovieDatabase extends RoomDatabase {

    public abstract MovieDao movieDao();


}
