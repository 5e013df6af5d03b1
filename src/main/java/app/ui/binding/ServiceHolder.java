/*
 * Two static slots, for a block service and an ad service; neither is assigned here.
 */
package app.ui.binding;

import iptv.service.BlockService;

import app.ads.AdService;

public final class ServiceHolder {
    public static BlockService api;
    public static AdService adService;
}
