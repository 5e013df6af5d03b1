package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.k_2;

import app.ui.binding.PlayerViewBinding;

import by.renvitro.iptv.beans.ContentType;

import i7.s_2;
import i7.u_2;

import iptv.service.NetworkUtil;

import java.util.Collections;
import java.util.Objects;

import p5.i0_2;
import p5.i1_2;
import p5.n_2;
import p5.x_2;

import r6.f_2;
import r6.y_2;

import v0.t_2;

import w5.g_2;

/**
 * Shows the ad held by AdViewModel. Only VIDEO ads get a player, which is kept in player so Q can
 * call j0 on it.
 */
public final class AdFragment extends k_2 {
    public i1_2 player;
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var layoutInflater = x();
        final var binding = (PlayerViewBinding)ViewDataBinding.n(layoutInflater, xyz.teleprovider.iptv.R.layout.fragment_ad, container, false, null);
        binding.x(this);
        final var adViewModel = new t_2(this).a(AdViewModel.class);
        if (adViewModel.ad.type == ContentType.VIDEO) {
            var httpDataSourceFactory = new s_2.a_2();
            // The user agent set here reaches the media source, because this same factory object
            // is passed to y_2 below.
            httpDataSourceFactory.b = NetworkUtil.userAgent;
            var mediaSourceFactory = new f_2(httpDataSourceFactory, new g_2());
            Context context = f0();
            var exoPlayerBuilder = new i1_2.b_2(context, new n_2(context), new g_2());
            // set the media source factory on the builder, then build the player
            j7.a_2.d(!exoPlayerBuilder.s); exoPlayerBuilder.e = mediaSourceFactory; j7.a_2.d(!exoPlayerBuilder.s); exoPlayerBuilder.s = true;
            var mediaSourceAdapter = new i1_2(exoPlayerBuilder);
            mediaSourceAdapter.e(true);
            binding.playerView.setPlayer(mediaSourceAdapter);
            var transportListener = new g_2();
            var mediaSourceEventListener = new a1.c_2(transportListener);
            var extractorsFactory = new u_2();
            var mediaSourceFactory2 = new u5.d_2();
            i0_2 mediaItem = i0_2.b(adViewModel.ad.content);
            // Throws NullPointerException here, before mediaItem.b.h is read, when the item built
            // from the ad content has no b.
            Objects.requireNonNull(mediaItem.b);
            Object drmConfiguration = mediaItem.b.h;
            var drmSessionManager = mediaSourceFactory2.b(mediaItem);
            int loadErrorHandlingPolicy = 1048576;
            var mediaSource = new y_2(mediaItem, httpDataSourceFactory, mediaSourceEventListener, drmSessionManager, extractorsFactory, loadErrorHandlingPolicy, null);
            mediaSourceAdapter.r0();
            x_2 internalPlayer = mediaSourceAdapter.d;
            Objects.requireNonNull(internalPlayer);
            // The list holds exactly one source, the ad content.
            internalPlayer.p0(Collections.singletonList(mediaSource), -1, -9223372036854775807L, true);
            mediaSourceAdapter.b();
            // The listener closes the ad when playback reaches state 4 or fails.
            var listener = new AdPlayerListener(adViewModel);
            mediaSourceAdapter.q(listener);
            // Assigned only after every setup step succeeds. If an earlier step throws, player
            // stays null.
            player = mediaSourceAdapter;
        }
        // Runs for every ad type, so the layout gets the view model even when no player was built.
        binding.setViewModel(adViewModel);
        View view = binding.n;
        return view;
    }

    @Override
    public void Q() {
        this.K = true;
        // player is null for ads that are not VIDEO, so Q skips j0 for them.
        if (player != null) {
            player.j0();
        }
    }
}
