package g6;

/** Stands for ExoPlayer's WAV extractor. */
public final class a_2 implements w5.i_2 {
}
