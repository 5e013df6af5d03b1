package app.runtime;

import android.net.Uri;

import j7.d0_2;

import java.util.Collections;
import java.util.Map;

public final class CodecFilter implements q.a_2, w5.n_2, h6.p_2.g_2 {

    public static final CodecFilter instanceZero = new CodecFilter(0);
    public static final CodecFilter instanceOne = new CodecFilter(1);
    public static final CodecFilter instanceTwo = new CodecFilter(2);
    public static final CodecFilter instanceFour = new CodecFilter(4);

    /**
     * The argument is ignored, so all instances behave the same.
     */
    public CodecFilter(int z) {}

    @Override
    public w5.i_2[] c() {
        return new w5.i_2[]{new d6.f_2(0, null, null, Collections.emptyList())};
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.a_2) obj).E();
    }

    @Override
    public w5.i_2[] d(Uri uri, Map map) {
        return w5.m_2.a(this, uri, map);
    }

    /**
     * Returns 1 for names starting with OMX.google or c2.android. Returns -1 for
     * OMX.MTK.AUDIO.DECODER.RAW while d0_2.a is below 26, and 0 otherwise.
     */
    @Override
    public int f(Object obj) {
        String str = ((h6.k_2) obj).a;
        return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                ? d0_2.a < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }
}
