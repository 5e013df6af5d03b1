package w6;

/** Stands for that decoder's output buffer. */
public interface DecoderOutputBuffer extends s5.OutputBuffer {
}
