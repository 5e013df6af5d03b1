package v6;

/** Stands for an ExoPlayer decoder callback type that the copied GoogleCodecFilter only declares. */
public interface DecoderCallback {
}
