/*
 * A zero-argument Kotlin function object whose shared INSTANCE returns the quality setting of the
 * BlockService held in ServiceHolder.api; MovieMapper passes it to LazyKt.lazy to build titleKey,
 * used by toHttpUrl.
 */
package app.iptv.mapper;

import kotlin.jvm.internal.Lambda;

import app.ui.binding.ServiceHolder;

import iptv.service.BlockService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class TitleKeySupplier extends Lambda implements Function0 {
    public static final TitleKeySupplier INSTANCE = new TitleKeySupplier();

    public TitleKeySupplier() {
        // Arity 0 tells the Lambda base class that invoke takes no arguments.
        super(0);
    }

    /**
     * Throws while ServiceHolder.api is unset, so titleKey cannot be read before then.
     */
    @Override
    public Object invoke() {
        BlockService blockService = ServiceHolder.api;
        if (blockService != null) {
            return blockService.getSettings().quality;
        }
        Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
    }
}
