package model;

import androidx.work.NetworkType;

/** A work request's id and constraints, as the copied WorkManager constraint controllers (app/constraints) name them. */
public class WorkSpec {
    public String id;
    public Constraints constraints = new Constraints();

    public static class Constraints {
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        public boolean requiresCharging;
        public boolean requiresBatteryNotLow;
        public boolean requiresStorageNotLow;
    }
}
