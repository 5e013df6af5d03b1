/*
 * Shared instances that act as a seek-processed event, an MP4-only extractor factory, a database
 * Function calling P(), and a codec score provider. The constructor argument is not stored, so the
 * five instances behave the same way.
 */
package app.runtime;

import android.net.Uri;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.ListenerSet;

import p5.EventListener;

import java.util.Map;

public final class GoogleCodecFilter implements Function, ListenerSet.Event, ExtractorsFactory, h6.ScoreProvider, v6.DecoderCallback {

    public static final GoogleCodecFilter instanceZero = new GoogleCodecFilter(0);
    public static final GoogleCodecFilter instanceOne = new GoogleCodecFilter(1);
    public static final GoogleCodecFilter instanceThree = new GoogleCodecFilter(3);
    public static final GoogleCodecFilter instanceFour = new GoogleCodecFilter(4);
    public static final GoogleCodecFilter instanceFive = new GoogleCodecFilter(5);

    public GoogleCodecFilter(int kind) {}

    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onSeekProcessed();
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new Mp4Extractor with flags 0.
        return new Extractor[]{new Mp4Extractor(0)};
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.SupportSQLiteDatabase) obj).P();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The interface default ignores uri and map and falls back to createExtractors().
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public int getScore(Object obj) {
        // Unlike CodecFilter, names starting with "c2.android" score 0 here, and no name ever
        // scores -1.
        return ((MediaCodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }
}
