package w5;

/** Stands for an ExoPlayer extractor, as the copied factories in app/runtime name it. */
public interface i_2 {
}
