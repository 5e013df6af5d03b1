package playlist;

import android.net.Uri;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public class PlaylistTracker {
    public abstract static class PlaylistBundle {
        public boolean loadPending;

        public abstract void load(Uri uri);
    }
}
