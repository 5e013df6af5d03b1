/*
 * Holds one target object and a kind set by the constructor, and acts as many callback types at
 * once. Each interface method casts target to the type it expects. Only parse and
 * releaseOutputBuffer switch on kind: kind 1 counts stream bytes, kind 2 parses an M3U playlist,
 * and kinds 8 and 12 hand buffers to their decoders. Every other method uses target directly, so
 * it works only on an instance built with the matching constructor.
 */
package app.runtime;

import android.util.Log;
import android.view.Display;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioDecoder;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import app.lists.MovieAdapter;
import app.movies.dialogs.MovieViewModel;
import app.movies.dialogs.VodFragment;
import app.playlist.M3uParser;
import app.settings.Settings;
import common.InputDialog;
import iptv.service.IptvService;
import iptv.service.PlaylistLoader;
import p5.EventListener;
import ui.binding.WebPageBindingBase;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TaskAdapter implements Function, PlaylistLoader.Parser, InputDialog.InputListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, j7.ListenerCallback,
        s5.OutputBuffer.Owner, w5.SeekTimestampConverter, h6.ScoreProvider, r6.LoadErrorCallback, k7.VideoFrameReleaseHelper.DisplayListener {
    public final int kind;
    /**
     * Type depends on kind, for example a SQL String for 3, a VodFragment for 4 and a Ref.LongRef
     * for 1.
     */
    public final Object target;

    @Override
    public void invoke(Object o) {
        ((EventListener) o).onMediaMetadataChanged((MediaMetadata) this.target);
    }

    /**
     * Runs the SQL held in target with no bind arguments.
     */
    @Override
    public Object apply(Object o) {
        ((e1.SupportSQLiteDatabase) o).execSQL((String) this.target);
        return null;
    }

    /**
     * Returns 1 when the codec accepts the format, 0 when it does not, and -1 when isFormatSupported
     * throws.
     */
    @Override
    public int getScore(Object obj) {
        // Expects the kind-10 constructor, which stores a Format.
        Format format = (Format) this.target;
        try {
            return ((MediaCodecInfo) obj).isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    @Override
    public void sendTo(Object o) {
        ((u5.j_2.a_2) o).e((Exception) this.target);
    }

    @Override
    public void invoke(Object o, FlagSet flags) {
        // Wraps the flags in Player.Events and reports them together with the Player held in
        // target.
        Player player = (Player) this.target;
        ((EventListener) o).onEvents(player, new Player.Events(flags));
    }

    /**
     * Applies a search: the fragment gets a new adapter, the model stores the text, and then genre
     * -2 is selected.
     */
    @Override
    public void onSubmit(String text) {
        VodFragment vodFragment = (VodFragment) this.target;
        Intrinsics.checkNotNullParameter(vodFragment, "this$0");
        Intrinsics.checkNotNullParameter(text, "text");

        vodFragment.moviePageAdapter = new MovieAdapter(vodFragment);
        WebPageBindingBase webPageBindingBase = vodFragment.binding;
        // binding and viewModel must already be set. If either is null, an uninitialized-property
        // exception is thrown.
        if (webPageBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        webPageBindingBase.bottomList.setAdapter(vodFragment.moviePageAdapter);
        MovieViewModel movieViewModel = vodFragment.viewModel;
        if (movieViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        movieViewModel.setSearchText(text);
        movieViewModel.selectGenre(-2);
    }

    public void releaseOutputBuffer(s5.OutputBuffer outputBuffer) {
        // Kinds 8 and 12 go to their own decoders. Every other kind, including 13, treats target
        // as an x6.BufferQueueDecoder.
        switch (this.kind) {
            case 8:
                ((FfmpegAudioDecoder) this.target).releaseOutputBuffer((SimpleDecoderOutputBuffer) outputBuffer);
                break;
            case 12:
                ((w6.OutputBufferOwner) this.target).releaseOutputBuffer((w6.DecoderOutputBuffer) outputBuffer);
                break;
            default:
                // For kind 13 the target is an x6.BufferQueueDecoder, and the buffer is handed
                // back to its available list.
                x6.BufferQueueDecoder decoder = (x6.BufferQueueDecoder) this.target;
                x6.BufferQueueDecoder.Buffer buffer = (x6.BufferQueueDecoder.Buffer) outputBuffer;
                // i and l are cleared before the buffer is added back to decoder.availableOutputBuffers.
                buffer.i = 0;
                buffer.l = null;
                decoder.availableOutputBuffers.add(buffer);
                break;
        }
    }

    @Override
    public Object parse(InputStream inputStream) {
        try {
            switch (this.kind) {
                case 1:
                    // Kind 1 only counts bytes and returns Unit. The stream is not closed here.
                    Ref.LongRef size = (Ref.LongRef) this.target;
                    Intrinsics.checkNotNullParameter(size, "$size");

                    // Reads in 50000-byte chunks and adds each count. For example, a 120000-byte
                    // stream might read 50000, 50000 and 20000, raising size.element by 120000.
                    byte[] bArr = new byte[50000];
                    int read;
                    do {
                        read = inputStream.read(bArr);
                        if (read != -1) {
                            size.element += read;
                        }
                    } while (read != -1);
                    return Unit.INSTANCE;
                default:
                    IptvService iptvService = (IptvService) this.target;
                    Intrinsics.checkNotNullParameter(iptvService, "this$0");

                    Intrinsics.checkNotNullExpressionValue(inputStream, "it");
                    Settings settings = iptvService.settings;
                    if (settings != null) {
                        // Any kind other than 1 treats target as the service and parses with the
                        // service's locale.
                        return M3uParser.parse(inputStream, true, settings.locale);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public long timeUsToTargetTime(long position) {
        // Converts the position through the FLAC metadata's getSampleNumber.
        return ((FlacStreamMetadata) this.target).getSampleNumber(position);
    }

    public void onDefaultDisplayChanged(Display display) {
        k7.VideoFrameReleaseHelper helper = (k7.VideoFrameReleaseHelper) this.target;
        long offset;
        if (display != null) {
            // The refresh rate is turned into nanoseconds per frame, and the offset is 80% of
            // that, using integer division. At 60 Hz: 1e9 / 60 truncates to 16666666, and 16666666
            // * 80 / 100 gives 13333332.
            long vsyncDuration = (long) (1E09 / display.getRefreshRate());
            helper.vsyncDurationNs = vsyncDuration;
            offset = vsyncDuration * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both the frame duration and the offset become C.TIME_UNSET.
            offset = C.TIME_UNSET;
            helper.vsyncDurationNs = C.TIME_UNSET;
        }
        helper.vsyncOffsetNs = offset;
    }

    public TaskAdapter(FfmpegAudioDecoder decoder) {
        kind = 8;
        this.target = decoder;
    }

    /** A statement run on the database that apply is given. */
    public TaskAdapter(String sql) {
        kind = 3;
        this.target = sql;
    }

    public TaskAdapter(IptvService service) {
        kind = 2;
        this.target = service;
    }

    public TaskAdapter(k7.VideoFrameReleaseHelper helper) {
        kind = 14;
        this.target = helper;
    }

    /**
     * Kind 1: parse adds the number of bytes it reads to this reference.
     */
    public TaskAdapter(Ref.LongRef size) {
        kind = 1;
        this.target = size;
    }

    public TaskAdapter(Format format) {
        kind = 10;
        this.target = format;
    }

    public TaskAdapter(MediaMetadata value) {
        kind = 5;
        this.target = value;
    }

    public TaskAdapter(Player player) {
        kind = 6;
        this.target = player;
    }

    public TaskAdapter(VodFragment vodFragment) {
        kind = 4;
        this.target = vodFragment;
    }

    public TaskAdapter(ExtractorsFactory factory) {
        kind = 11;
        this.target = factory;
    }

    public TaskAdapter(FlacStreamMetadata metadata) {
        kind = 9;
        this.target = metadata;
    }

    public TaskAdapter(w6.OutputBufferOwner decoder) {
        kind = 12;
        this.target = decoder;
    }

    /**
     * Kind 13 is handled by the default branch of releaseOutputBuffer.
     */
    public TaskAdapter(x6.BufferQueueDecoder decoder) {
        kind = 13;
        this.target = decoder;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // whether checked or not. The method never returns normally.
        throw (T) thrown;
    }
}
