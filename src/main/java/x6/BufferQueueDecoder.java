package x6;

import java.util.ArrayDeque;

/** Stands for an ExoPlayer decoder, as the copied TaskAdapter names it, with its queue of free output buffers. */
public final class BufferQueueDecoder {
    public final ArrayDeque<Buffer> availableOutputBuffers = new ArrayDeque<>();

    public static final class Buffer implements s5.OutputBuffer {
        public int i;
        public Object l;
    }
}
