package app.runtime;

import android.net.Uri;

import java.util.Map;

import p5.x0_2;

public final class GoogleCodecFilter implements q.a_2, j7.n_2.a_2, w5.n_2, h6.p_2.g_2, v6.i_2.a_2 {

    public static final GoogleCodecFilter instanceZero = new GoogleCodecFilter(0);
    public static final GoogleCodecFilter instanceOne = new GoogleCodecFilter(1);
    public static final GoogleCodecFilter instanceThree = new GoogleCodecFilter(3);
    public static final GoogleCodecFilter instanceFour = new GoogleCodecFilter(4);
    public static final GoogleCodecFilter instanceFive = new GoogleCodecFilter(5);

    /**
     * The constructor argument is not stored, so all five instances behave identically.
     */
    public GoogleCodecFilter(int z) {}

    @Override
    public void a(Object obj) {
        ((x0_2.c_2) obj).B();
    }

    @Override
    public w5.i_2[] c() {
        return new w5.i_2[]{new d6.i_2(0)};
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.a_2) obj).P();
    }

    @Override
    public w5.i_2[] d(Uri uri, Map map) {
        return w5.m_2.a(this, uri, map);
    }

    /**
     * Codecs whose name starts with OMX.google rank 1, and all others rank 0. OMX.google is a
     * case-sensitive prefix.
     */
    @Override
    public int f(Object obj) {
        return ((h6.k_2) obj).a.startsWith("OMX.google") ? 1 : 0;
    }
}
