package app.runtime;

import android.net.Uri;

import java.util.Map;

/**
 * The static instances differ only by type. c returns c6.d_2 for type 3 and g6.a_2 for every other
 * type.
 */
public final class ExtractorFactory implements q.a_2, j7.f_2, w5.n_2 {

    public static final ExtractorFactory typeOne = new ExtractorFactory(1);
    public static final ExtractorFactory typeThree = new ExtractorFactory(3);
    public static final ExtractorFactory typeFour = new ExtractorFactory(4);
    public static final ExtractorFactory typeFive = new ExtractorFactory(5);
    public final int type;

    public ExtractorFactory(int t) {this.type = t;}

    @Override
    public w5.i_2[] c() {
        switch (type) {
            case 3:
                return new w5.i_2[]{new c6.d_2(0, -9223372036854775807L)};
            default:
                return new w5.i_2[]{new g6.a_2()};
        }
    }

    @Override
    public Object apply(Object obj) {
        return ((e1.a_2) obj).G();
    }

    @Override
    public void b(Object obj) {
        ((u5.j_2.a_2) obj).c();
    }

    /**
     * Passes this factory, the uri and the map to w5.m_2.a.
     */
    @Override
    public w5.i_2[] d(Uri uri, Map map) {
        return w5.m_2.a(this, uri, map);
    }

}
