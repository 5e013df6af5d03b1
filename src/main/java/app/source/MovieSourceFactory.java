package app.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import by.renvitro.iptv.beans.Movie;

/** Makes a MovieDataSource for the selected genre and publishes the current one in dataSource. */
public final class MovieSourceFactory extends DataSource.Factory<Integer, Movie> {
    public final MutableLiveData<MovieDataSource> dataSource = new MutableLiveData<>();
    public int genreId;

    public MovieSourceFactory(int genreId) {
        this.genreId = genreId;
    }

    @NonNull
    @Override
    public DataSource<Integer, Movie> create() {
        MovieDataSource source = new MovieDataSource(genreId);
        dataSource.postValue(source);
        return source;
    }
}
