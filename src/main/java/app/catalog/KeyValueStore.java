/*
 * Minimal string store: put a value under a key and test whether a key exists.
 */
package app.catalog;

public interface KeyValueStore {
    void put(String key, String value);

    boolean contains(String key);
}
