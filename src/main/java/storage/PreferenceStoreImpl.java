package storage;

import java.util.HashMap;
import java.util.Map;

/** The preference store, in memory. */
public class PreferenceStoreImpl implements PreferenceStore {
    private final Map<String, Long> values = new HashMap<>();

    public synchronized Long getLongValue(String key) {
        return values.get(key);
    }

    public synchronized void insertPreference(Preference preference) {
        values.put(preference.key, preference.value);
    }
}
