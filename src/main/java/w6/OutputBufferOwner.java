package w6;

/** Stands for an ExoPlayer decoder, as the copied TaskAdapter names it, that takes its output buffers back. */
public interface OutputBufferOwner {
    void releaseOutputBuffer(DecoderOutputBuffer buffer);
}
