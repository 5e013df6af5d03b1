package app.update;

import android.net.Uri;

import java.util.Map;

import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.Extractor;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import xyz.teleprovider.iptv.R;

public final class ExtractorsFactory implements com.google.android.exoplayer2.extractor.ExtractorsFactory, OnItemBind {
    public static final ExtractorsFactory ALTERNATE = new ExtractorsFactory(4);
    public static final ExtractorsFactory DEFAULT = new ExtractorsFactory(0);
    public final int kind;

    @Override
    public Extractor[] createExtractors() {
        int i = this.kind;
        if (i != 4) {
            return new Extractor[]{new Mp4Extractor(0)};
        }
        return new Extractor[]{new WavExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    /** DEFAULT binds each row of the update list to item_file, through its variable 2 (item). */
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, Object item) {
        itemBinding.set(2, R.layout.item_file);
    }

    public ExtractorsFactory(int kind) {
        this.kind = kind;
    }
}
