/*
 * A zero-argument Kotlin function object whose shared INSTANCE returns the qualityLM setting of
 * the BlockService held in ServiceHolder.api; MovieMapper passes it to LazyKt.lazy to build
 * linkKey.
 */
package app.iptv.mapper;

import kotlin.jvm.internal.Lambda;

import app.ui.binding.ServiceHolder;

import iptv.service.BlockService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class LinkKeySupplier extends Lambda implements Function0 {
    public static final LinkKeySupplier INSTANCE = new LinkKeySupplier();

    public LinkKeySupplier() {
        // Arity 0 tells the Lambda base class that invoke takes no arguments.
        super(0);
    }

    /**
     * Throws while ServiceHolder.api is unset, so linkKey cannot be read before then.
     */
    @Override
    public Object invoke() {
        BlockService blockService = ServiceHolder.api;
        if (blockService != null) {
            return blockService.getSettings().qualityLM;
        }
        Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
    }
}
