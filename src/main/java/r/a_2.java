package r;

import androidx.collection.ArrayMap;

/** An array map, as the copied ParcelStream names it. */
public class a_2<K, V> extends ArrayMap<K, V> {
}
