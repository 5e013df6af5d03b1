package com.google.android.exoplayer2.ext.ffmpeg;

import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;

/**
 * Stand-in for ExoPlayer's ffmpeg extension decoder, which no registry serves and which needs the
 * native ffmpeg library: only the buffer release that the copied lambda in TaskAdapter makes.
 */
public class FfmpegAudioDecoder {
    public void releaseOutputBuffer(SimpleDecoderOutputBuffer buffer) {
        buffer.clear();
    }
}
