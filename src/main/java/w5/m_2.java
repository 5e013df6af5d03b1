package w5;

import android.net.Uri;

import java.util.Map;

/** Stands for the ExtractorsFactory default that makes the extractors for a stream. */
public final class m_2 {
    /** The extractors for a stream are the factory's plain ones. */
    public static i_2[] a(n_2 factory, Uri uri, Map map) {
        return factory.c();
    }
}
