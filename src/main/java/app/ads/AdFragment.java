package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.PlayerViewBinding;

import by.renvitro.iptv.beans.ContentType;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import iptv.service.NetworkUtil;

import java.util.Collections;
import java.util.Objects;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

/**
 * Shows the ad held by AdViewModel. Only VIDEO ads get a player, which is kept in player so
 * onDestroy can release it.
 */
public final class AdFragment extends Fragment {
    public ExoPlayer player;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var layoutInflater = getLayoutInflater();
        final var binding = (PlayerViewBinding)DataBindingUtil.inflate(layoutInflater, xyz.teleprovider.iptv.R.layout.fragment_ad, container, false, null);
        binding.setLifecycleOwner(this);
        final var adViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        if (adViewModel.ad.type == ContentType.VIDEO) {
            var httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            // The user agent set here reaches the media source, because this same factory object
            // is passed to the progressive source factory below.
            httpDataSourceFactory.setUserAgent(NetworkUtil.userAgent);
            var mediaSourceFactory = new DefaultMediaSourceFactory(httpDataSourceFactory, new DefaultExtractorsFactory());
            Context context = requireContext();
            var exoPlayerBuilder = new ExoPlayer.Builder(context, new DefaultRenderersFactory(context));
            // set the media source factory on the builder, then build the player
            exoPlayerBuilder.setMediaSourceFactory(mediaSourceFactory);
            var mediaSourceAdapter = exoPlayerBuilder.build();
            mediaSourceAdapter.setPlayWhenReady(true);
            binding.playerView.setPlayer(mediaSourceAdapter);
            var transportListener = new DefaultExtractorsFactory();
            var mediaSourceEventListener = new ProgressiveMediaSource.Factory(httpDataSourceFactory, transportListener);
            var extractorsFactory = new DefaultLoadErrorHandlingPolicy();
            var mediaSourceFactory2 = new DefaultDrmSessionManagerProvider();
            MediaItem mediaItem = MediaItem.fromUri(adViewModel.ad.content);
            // Throws NullPointerException here, before its tag is read, when the item built
            // from the ad content has no local configuration.
            Objects.requireNonNull(mediaItem.localConfiguration);
            Object drmConfiguration = mediaItem.localConfiguration.tag;
            var drmSessionManager = mediaSourceFactory2.get(mediaItem);
            int loadErrorHandlingPolicy = 1048576;
            var mediaSource = mediaSourceEventListener.setDrmSessionManagerProvider(item -> drmSessionManager).setLoadErrorHandlingPolicy(extractorsFactory).setContinueLoadingCheckIntervalBytes(loadErrorHandlingPolicy).createMediaSource(mediaItem);
            ExoPlayer internalPlayer = mediaSourceAdapter;
            Objects.requireNonNull(internalPlayer);
            // The list holds exactly one source, the ad content.
            internalPlayer.setMediaSources(Collections.singletonList(mediaSource), true);
            mediaSourceAdapter.prepare();
            // The listener closes the ad when playback reaches state 4 or fails.
            var listener = new AdPlayerListener(adViewModel);
            mediaSourceAdapter.addListener(listener);
            // Assigned only after every setup step succeeds. If an earlier step throws, player
            // stays null.
            player = mediaSourceAdapter;
        }
        // Runs for every ad type, so the layout gets the view model even when no player was built.
        binding.setItem(adViewModel);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is null for ads that are not VIDEO, so onDestroy releases nothing for them.
        if (player != null) {
            player.release();
        }
    }
}
