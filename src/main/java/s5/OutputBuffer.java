package s5;

/** Stands for an ExoPlayer decoder's output buffer as the copied TaskAdapter hands it back, and the owner that takes it back. */
public interface OutputBuffer {
    interface Owner {
        void releaseOutputBuffer(OutputBuffer buffer);
    }
}
