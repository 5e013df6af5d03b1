package storage;

/** The work database's preference store. */
public interface PreferenceStore {
}
