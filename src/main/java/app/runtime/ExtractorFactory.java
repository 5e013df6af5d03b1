/*
 * Shared instances keyed by type that serve as an extractor factory, a database Function calling
 * G(), and a listener callback calling c() on whatever object it is given.
 */
package app.runtime;

import android.net.Uri;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.Map;

/**
 * The static instances differ only by type. createExtractors returns an Mp3Extractor for type 3
 * and a WavExtractor for every other type.
 */
public final class ExtractorFactory implements Function, j7.ListenerCallback, ExtractorsFactory {

    public static final ExtractorFactory typeOne = new ExtractorFactory(1);
    public static final ExtractorFactory typeThree = new ExtractorFactory(3);
    public static final ExtractorFactory typeFour = new ExtractorFactory(4);
    public static final ExtractorFactory typeFive = new ExtractorFactory(5);
    public final int type;

    public ExtractorFactory(int type) {this.type = type;}

    @Override
    public Extractor[] createExtractors() {
        switch (type) {
            case 3:
                // Flags 0 and C.TIME_UNSET as the forced first-sample timestamp, so no timestamp
                // is forced. A new extractor is created on every call.
                return new Extractor[]{new Mp3Extractor(0, C.TIME_UNSET)};
            default:
                // Types 1, 4 and 5 all land here.
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only createExtractors reads type, so every instance gives the same result here.
        return ((e1.SupportSQLiteDatabase) obj).G();
    }

    @Override
    public void sendTo(Object obj) {
        ((u5.j_2.a_2) obj).c();
    }

    /**
     * Hands the uri and the map to the interface's own createExtractors.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

}
