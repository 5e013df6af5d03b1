package w5;

/** Stands for ExoPlayer's binary-search seeker's timestamp converter, protected in this version, that the copied TaskAdapter implements. */
public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
