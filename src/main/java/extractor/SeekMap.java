package extractor;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public interface SeekMap {
    long getDuration();

    boolean isSeekable();

    final class Unseekable implements SeekMap {
        private final long duration;

        public Unseekable(long duration, long startPosition) {
            this.duration = duration;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
