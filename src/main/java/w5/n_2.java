package w5;

import android.net.Uri;

import java.util.Map;

/** Stands for an ExoPlayer extractors factory: c makes the extractors, d makes them for a stream. */
public interface n_2 {
    i_2[] c();

    i_2[] d(Uri uri, Map map);
}
