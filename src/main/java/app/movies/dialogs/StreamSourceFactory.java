package app.movies.dialogs;

import android.net.Uri;

import app.source.MovieDataSource;

import f6.w_2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import w5.m_2;
import w5.n_2;

/**
 * The shared instances differ only by kind. kind affects c() alone; apply() and d() ignore it.
 */
public final class StreamSourceFactory implements q.a_2, n_2 {
    public final int kind;
    public static final StreamSourceFactory DEFAULT_SOURCE = new StreamSourceFactory(0);
    public static final StreamSourceFactory ALT_SOURCE = new StreamSourceFactory(1);
    public static final StreamSourceFactory STREAM_SOURCE = new StreamSourceFactory(2);
    public static final StreamSourceFactory FILE_SOURCE = new StreamSourceFactory(3);

    public StreamSourceFactory(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        MovieDataSource dataSource = (MovieDataSource) obj;
        Intrinsics.checkNotNullParameter(dataSource, "obj");
        return dataSource.loadingState;
    }

    @Override
    public w5.i_2[] c() {
        switch (this.kind) {
            case 2:
                return new w5.i_2[]{new y5.b_2(0)};
            default:
                return new w5.i_2[]{new w_2()};
        }
    }

    @Override
    public w5.i_2[] d(Uri uri, Map map) {
        return m_2.a(this, uri, map);
    }
}
