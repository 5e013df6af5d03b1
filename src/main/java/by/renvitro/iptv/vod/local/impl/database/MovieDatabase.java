package by.renvitro.iptv.vod.local.impl.database;

import app.runtime.v_2;

import movie.db.MovieDao;

/**
 * MovieDatabase_Impl supplies the schema, the open callbacks and the MovieDao.
 */
public abstract class MovieDatabase extends v_2 {

    public abstract MovieDao movieDao();


}
