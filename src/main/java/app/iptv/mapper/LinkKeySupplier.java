package app.iptv.mapper;

import lambda.Lambda;

import app.ui.binding.ServiceHolder;

import iptv.service.BlockService;

import functions.Function0;

import intrinsics.Intrinsics;

public final class LinkKeySupplier extends Lambda implements Function0 {
    public static final LinkKeySupplier INSTANCE = new LinkKeySupplier();

    public LinkKeySupplier() {
        super(0);
    }

    /**
     * Throws while ServiceHolder.blockService is unset, naming the property "api", so linkKey
     * cannot be read before then.
     */
    @Override
    public Object invoke() {
        BlockService blockService = ServiceHolder.api;
        if (blockService != null) {
            return blockService.getConfig().linkKey;
        }
        Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
    }
}
