package session;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import player.TrackFormat;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public abstract class SessionManager {
    public int refCount;
    public Looper looper;
    public final Set<SessionReference> references = new HashSet<>();

    public abstract Object acquire(Looper looper, Object eventDispatcher, TrackFormat format, boolean placeholder);

    public static class SessionReference {
        public SessionManager manager;
        public boolean released;
        public Object session;
        public Object eventDispatcher;
    }
}
