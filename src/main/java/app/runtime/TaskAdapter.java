package app.runtime;

import android.util.Log;
import android.view.Display;

import common.InputDialog;
import app.lists.MovieAdapter;
import app.movies.dialogs.MovieViewModel;
import app.movies.dialogs.VodFragment;
import app.playlist.M3uParser;
import app.settings.Settings;
import iptv.service.IptvService;
import iptv.service.PlaylistLoader;
import ui.binding.WebPageBindingBase;

import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioDecoder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.InputStream;
import java.util.regex.Pattern;

import p5.d0_2;
import p5.l0_2;
import p5.x0_2;

/**
 * As in CallbackAdapter, the constructor sets kind, which selects the behaviour. target is the
 * single captured value.
 */
public final class TaskAdapter implements q.a_2, PlaylistLoader.Parser, InputDialog.InputListener, j7.n_2.a_2, j7.n_2.b_2, j7.f_2,
        s5.h_2.a_2, w5.a_2.d_2, h6.p_2.g_2, r6.v_2.a_2, k7.l_2.a_2.a_3 {
    public final int kind;
    public final Object target;

    @Override
    public void a(Object o) {
        ((x0_2.c_2) o).h0((l0_2) this.target);
    }

    @Override
    public Object apply(Object o) {
        ((e1.a_2) o).n((String) this.target);
        return null;
    }

    /**
     * Returns 1 when e accepts the format, 0 when it does not, and -1 when e throws h6.p_2.c_2.
     */
    @Override
    public int f(Object obj) {
        d0_2 format = (d0_2) this.target;
        Pattern pattern = h6.p_2.a;
        try {
            return ((h6.k_2) obj).e(format) ? 1 : 0;
        } catch (h6.p_2.c_2 e) {
            return -1;
        }
    }

    @Override
    public void b(Object o) {
        ((u5.j_2.a_2) o).e((Exception) this.target);
    }

    @Override
    public void g(Object o, j7.k_2 flags) {
        x0_2 player = (x0_2) this.target;
        ((x0_2.c_2) o).m(player, new x0_2.d_2(flags));
    }

    /**
     * Every submit installs a new MovieAdapter, so earlier pages are dropped. The text is stored
     * before genre -2 is selected.
     */
    @Override
    public void onSubmit(String str) {
        VodFragment vodFragment = (VodFragment) this.target;
        int i = VodFragment.DEFAULT_GENRE_ID;
        Intrinsics.checkNotNullParameter(vodFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "text");

        vodFragment.moviePageAdapter = new MovieAdapter(vodFragment);
        WebPageBindingBase webPageBindingBase = vodFragment.binding;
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
        movieViewModel.setSearchText(str);
        MovieViewModel movieViewModel2 = vodFragment.viewModel;
        if (movieViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        movieViewModel2.selectGenre(-2);
    }

    public void i(s5.h_2 outputBuffer) {
        // Kinds 8 and 12 go to their own decoders. Every other kind, including 13, treats target
        // as x6.d_2.
        switch (this.kind) {
            case 8:
                ((FfmpegAudioDecoder) this.target).releaseOutputBuffer((SimpleDecoderOutputBuffer) outputBuffer);
                break;
            case 12:
                ((w6.b_2) this.target).o((w6.i_2) outputBuffer);
                break;
            default:
                x6.d_2 decoder = (x6.d_2) this.target;
                x6.d_2.c_2 buffer = (x6.d_2.c_2) outputBuffer;
                // i and l are cleared before the buffer is added back to decoder.b.
                buffer.i = 0;
                buffer.l = null;
                decoder.b.add(buffer);
                break;
        }
    }

    @Override
    public Object parse(InputStream inputStream) {
        try {
            switch (this.kind) {
                case 1:
                    Ref.LongRef size = (Ref.LongRef) this.target;
                    IptvService.Companion companion = IptvService.Companion;
                    Intrinsics.checkNotNullParameter(size, "$size");

                    // This only counts bytes. It reads 50000-byte chunks until read returns -1 and
                    // discards the data.
                    byte[] bArr = new byte[50000];
                    int read;
                    do {
                        read = inputStream.read(bArr);
                        if (read != -1) {
                            size.element += read;
                        }
                    } while (read != -1);
                    return Unit.INSTANCE;
                // Every kind other than 1 parses the playlist.
                default:
                    IptvService iptvService = (IptvService) this.target;
                    IptvService.Companion companion2 = IptvService.Companion;
                    Intrinsics.checkNotNullParameter(iptvService, "this$0");

                    M3uParser m3uParser = M3uParser.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(inputStream, "it");
                    Settings settings = iptvService.settings;
                    if (settings != null) {
                        return M3uParser.parse(inputStream, true, settings.locale);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
            }
        } catch (Throwable thrown) {
            // rethrow throws by itself, so the original exception leaves unwrapped. This throw
            // statement exists only to satisfy the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public long e(long position) {
        return ((w5.r_2) this.target).g(position);
    }

    public void h(Display display) {
        k7.l_2 helper = (k7.l_2) this.target;
        long offset;
        if (display != null) {
            // This is the vsync period in nanoseconds. At 60 Hz it is 16,666,666, and the offset
            // is 80% of that, 13,333,332.
            long vsyncDuration = (long) (1E09 / display.getRefreshRate());
            helper.j = vsyncDuration;
            offset = vsyncDuration * 80L / 100L;
        } else {
            // Without a display, both fields get the same fixed value.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            offset = -9223372036854775807L;
            helper.j = -9223372036854775807L;
        }
        helper.k = offset;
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

    public TaskAdapter(k7.l_2 helper) {
        kind = 14;
        this.target = helper;
    }

    public TaskAdapter(Ref.LongRef size) {
        kind = 1;
        this.target = size;
    }

    public TaskAdapter(d0_2 format) {
        kind = 10;
        this.target = format;
    }

    public TaskAdapter(l0_2 value) {
        kind = 5;
        this.target = value;
    }

    public TaskAdapter(x0_2 player) {
        kind = 6;
        this.target = player;
    }

    public TaskAdapter(VodFragment vodFragment) {
        kind = 4;
        this.target = vodFragment;
    }

    public TaskAdapter(w5.n_2 factory) {
        kind = 11;
        this.target = factory;
    }

    public TaskAdapter(w5.r_2 metadata) {
        kind = 9;
        this.target = metadata;
    }

    public TaskAdapter(w6.b_2 decoder) {
        kind = 12;
        this.target = decoder;
    }

    public TaskAdapter(x6.d_2 decoder) {
        kind = 13;
        this.target = decoder;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
