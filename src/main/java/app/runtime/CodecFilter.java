/*
 * Shared instances that serve as an extractor factory, a database Function and a codec score
 * provider at the same time. The constructor argument is not stored, so all four instances behave
 * the same way.
 */
package app.runtime;

import android.net.Uri;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.Map;

public final class CodecFilter implements Function, ExtractorsFactory, h6.ScoreProvider {

    public static final CodecFilter instanceZero = new CodecFilter(0);
    public static final CodecFilter instanceOne = new CodecFilter(1);
    public static final CodecFilter instanceTwo = new CodecFilter(2);
    public static final CodecFilter instanceFour = new CodecFilter(4);

    public CodecFilter(int kind) {}

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new FragmentedMp4Extractor with flags 0, no timestamp adjuster, no
        // side-loaded track and no extra caption formats.
        return new Extractor[]{new FragmentedMp4Extractor(0, null, null, Collections.emptyList())};
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.SupportSQLiteDatabase) obj).E();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The interface default ignores uri and map and falls back to createExtractors().
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    /**
     * Returns 1 for names starting with OMX.google or c2.android. Returns -1 for
     * OMX.MTK.AUDIO.DECODER.RAW while Util.SDK_INT is below 26, and 0 otherwise.
     */
    @Override
    public int getScore(Object obj) {
        String str = ((MediaCodecInfo) obj).name;
        // For example, "c2.android.aac.decoder" scores 1. "OMX.MTK.AUDIO.DECODER.RAW" scores -1
        // when SDK_INT is 25 and 0 when it is 26.
        return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                ? Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }
}
