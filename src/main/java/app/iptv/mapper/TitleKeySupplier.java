package app.iptv.mapper;

import lambda.Lambda;

import app.ui.binding.ServiceHolder;

import iptv.service.BlockService;

import functions.Function0;

import intrinsics.Intrinsics;

public final class TitleKeySupplier extends Lambda implements Function0 {
    public static final TitleKeySupplier INSTANCE = new TitleKeySupplier();

    public TitleKeySupplier() {
        super(0);
    }

    /**
     * Throws while ServiceHolder.blockService is unset, naming the property "api", so titleKey
     * cannot be read before then.
     */
    @Override
    public Object invoke() {
        BlockService blockService = ServiceHolder.api;
        if (blockService != null) {
            return blockService.getConfig().titleKey;
        }
        Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
    }
}
