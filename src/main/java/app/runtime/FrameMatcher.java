/*
 * Shared instances that act as an empty DRM session reference, a database Function returning the
 * file path, a completion listener for a Task, and an ID3 frame filter. The constructor argument
 * is not stored, so the five instances behave the same way.
 */
package app.runtime;

import logging.Logger;

public final class FrameMatcher implements androidx.arch.core.util.Function, com.google.android.gms.tasks.OnCompleteListener,
        com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference, com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate {

    public static final FrameMatcher instanceZero = new FrameMatcher(0);
    public static final FrameMatcher instanceOne = new FrameMatcher(1);
    public static final FrameMatcher instanceThree = new FrameMatcher(3);
    public static final FrameMatcher instanceFour = new FrameMatcher(4);
    public static final FrameMatcher instanceFive = new FrameMatcher(5);

    public FrameMatcher(int z) {}

    @Override
    public void release() {
        // DrmSessionReference.EMPTY: nothing to release.
    }

    @Override
    public Object apply(Object obj) {
        // Returns the path that the SupportSQLiteDatabase reports for its file.
        return ((androidx.sqlite.db.SupportSQLiteDatabase) obj).getPath();
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        // Both outcomes are only logged. Nothing else is done with the task.
        if (task.isSuccessful()) {
            // When the task succeeds, task.getResult() must be a Boolean or the cast fails.
            Logger.log("Config params updated: " + (Boolean) task.getResult());
        } else {
            Logger.log("Fetch failed");
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Accepts two frame ids, each given as four id bytes. When majorVersion is 2 the fourth
        // byte is ignored, since ID3v2.2 frame ids have three characters. For example, (2, 67, 79,
        // 77, 0) matches, but (3, 67, 79, 77, 0) does not.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) ||
                (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }
}
