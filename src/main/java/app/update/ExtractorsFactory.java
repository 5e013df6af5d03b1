package app.update;

import android.net.Uri;

import java.util.Map;

import alternateextractor.AlternateExtractor;
import defaultextractor.DefaultExtractor;
import extractor.Extractor;
import extractor.ExtractorProvider;
import extractor.ExtractorProviders;

public final class ExtractorsFactory implements ExtractorProvider {
    public static final ExtractorsFactory ALTERNATE = new ExtractorsFactory(4);
    public static final ExtractorsFactory DEFAULT = new ExtractorsFactory(0);
    public final int kind;

    @Override
    public Extractor[] createExtractors() {
        int i = this.kind;
        if (i != 3) {
            return new Extractor[]{new DefaultExtractor(0)};
        }
        return new Extractor[]{new AlternateExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorProviders.createExtractors(this, uri, map);
    }

    public ExtractorsFactory(int i) {
        this.kind = i;
    }
}
