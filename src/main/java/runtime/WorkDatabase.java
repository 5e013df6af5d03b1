package runtime;

import storage.PreferenceStore;

/** The work database as the copied WorkManager alarm scheduler (app.alarm.AlarmScheduler) names it: its two stores and its transaction calls. */
public abstract class WorkDatabase {
    /** The system id store (SystemIdInfoStore). */
    public abstract Object p();

    /** The preference store. */
    public abstract PreferenceStore o();

    /** Checks that this is not the main thread. */
    public abstract void a();

    /** Begins a transaction. */
    public abstract void g();

    /** Marks the transaction successful. */
    public abstract void l();

    /** Ends the transaction. */
    public abstract void h();
}
