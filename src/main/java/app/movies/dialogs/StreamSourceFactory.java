/*
 * Serves two roles through shared instances told apart by kind: as a Function it maps a
 * MovieDataSource to that source's loadingState LiveData for Transformations.switchMap, and as an
 * ExoPlayer ExtractorsFactory it supplies the extractor that parses a stream.
 */
package app.movies.dialogs;

import android.net.Uri;

import app.source.MovieDataSource;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.util.Function;

/**
 * The shared instances differ only by kind. kind affects createExtractors() alone; apply() ignores it.
 */
public final class StreamSourceFactory implements Function, ExtractorsFactory {
    public final int kind;
    /**
     * MovieViewModel passes this instance to switchMap.
     */
    public static final StreamSourceFactory DEFAULT_SOURCE = new StreamSourceFactory(0);
    public static final StreamSourceFactory ALT_SOURCE = new StreamSourceFactory(1);
    public static final StreamSourceFactory STREAM_SOURCE = new StreamSourceFactory(2);
    public static final StreamSourceFactory FILE_SOURCE = new StreamSourceFactory(3);

    public StreamSourceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        MovieDataSource dataSource = (MovieDataSource) obj;
        Intrinsics.checkNotNullParameter(dataSource, "obj");
        return dataSource.loadingState;
    }

    @Override
    public Extractor[] createExtractors() {
        // kind 2 yields a FLAC extractor with no flags; every other kind yields a transport-stream
        // extractor.
        switch (this.kind) {
            case 2:
                return new Extractor[]{new FlacExtractor(0)};
            default:
                return new Extractor[]{new TsExtractor()};
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }
}
