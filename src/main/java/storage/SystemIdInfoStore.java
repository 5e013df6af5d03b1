package storage;

/** The work requests' alarm ids. */
public interface SystemIdInfoStore {
    SystemIdInfo getSystemIdInfo(String workSpecId);

    void insertSystemIdInfo(SystemIdInfo info);
}
