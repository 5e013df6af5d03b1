/*
 * Packs a kind code and two payload objects so that one class can act as several unrelated
 * callbacks: player and analytics event dispatch, a database Function, a playlist parser and a
 * password input listener. Each constructor fixes kind together with the payload types it takes.
 * The interface method the caller uses casts first and second back to those types. A method called
 * on an instance built for another kind would cast its payloads to the wrong types. invoke and
 * apply switch on kind; parse, onSubmit and invoke(Object, FlagSet) each read the payloads of a
 * single kind.
 */
package app.runtime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import app.lists.MovieAdapter;
import app.movies.dialogs.MovieViewModel;
import app.movies.dialogs.VodFragment;
import app.playlist.M3uParser;
import app.settings.Channel;
import app.settings.GroupSettings;
import app.settings.Settings;
import app.ui.binding.ServiceHolder;
import by.renvitro.iptv.beans.Genre;
import common.AppUtils;
import common.InputDialog;
import iptv.service.BlockService;
import iptv.service.ChannelComparator;
import iptv.service.FavoritesComparator;
import iptv.service.IptvService;
import iptv.service.PlaylistLoader;
import p5.EventListener;
import p5.PlaybackInfo;
import q5.AnalyticsCollector;
import ui.binding.WebPageBindingBase;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import xyz.teleprovider.iptv.R;

public final class CallbackAdapter implements Function, PlaylistLoader.Parser, InputDialog.InputListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent {

    /**
     * Set once by the constructor. Kind 2 is for parse, 3 for onSubmit, 6 for invoke(Object,
     * FlagSet), and 4, 5 and 7 through 12 for invoke(Object).
     */
    public final int kind;
    /**
     * Primary payload. Its type follows kind: IptvService for 2, VodFragment for 3, PlaybackInfo
     * for 4, AnalyticsCollector for 6, and an EventTime for 5 and 7 through 12.
     */
    public final Object first;
    /**
     * Secondary payload, such as the favourite id set, the Genre, or the value being reported with
     * the EventTime.
     */
    public final Object second;

    /**
     * obj is the listener the event is delivered to. Every listener receives the same first and
     * second captured at construction.
     */
    @Override
    public void invoke(Object obj) {
        // Kind 12 falls through to the default branch. Kind 6 is handled by invoke(Object, FlagSet) instead.
        switch (this.kind) {
            // Only this kind treats obj as a p5 EventListener rather than an AnalyticsListener,
            // and it takes the track groups out of the PlaybackInfo.
            case 4:
                ((EventListener) obj).onTracksChanged(((PlaybackInfo) this.first).trackGroups, (TrackSelectionArray) this.second);
                return;
            case 5:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
                return;
            case 7:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                return;
            case 8:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.first, (List) this.second);
                return;
            // The video size is reported twice, in this order: first whole, then as its four
            // fields.
            case 9:
                AnalyticsListener listener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                listener.onVideoSizeChanged(eventTime, videoSize);
                // The second call unpacks the same VideoSize into width, height, unapplied
                // rotation and pixel ratio for the per-field overload.
                listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
                return;
            case 10:
                ((AnalyticsListener) obj).onMediaMetadataChanged((AnalyticsListener.EventTime) this.first, (MediaMetadata) this.second);
                return;
            case 11:
                ((AnalyticsListener) obj).onPlayerError((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second);
                return;
            default:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Every kind other than 0 expects first to be BindArgs and second a Function, which is
        // applied to the compiled program.
        switch (this.kind) {
            // first is the SQL text and second its argument array, passed straight to execSQL.
            // Nothing is returned.
            case 0:
                ((e1.SupportSQLiteDatabase) obj).execSQL((String) this.first, (Object[]) this.second);
                return null;
            default:
                DelegatingDatabaseHelper.BindArgs bindArgs = (DelegatingDatabaseHelper.BindArgs) this.first;
                Function function = (Function) this.second;
                // The statement is compiled from bindArgs.sql before any argument is bound.
                e1.SupportSQLiteProgram program = ((e1.SupportSQLiteDatabase) obj).compileStatement(bindArgs.sql);
                for (int index = 0; index < bindArgs.args.size(); index++) {
                    // Bind positions are 1-based, so list index 0 binds at position 1. For
                    // example, args [5L, "x"] bind 5 at position 1 and "x" at position 2.
                    int position = index + 1;
                    Object arg = bindArgs.args.get(index);
                    // Only null, Long, Double, String and byte[] values get a bind call. A value
                    // of another type, such as an Integer, matches no branch.
                    if (arg == null) {
                        program.bindNull(position);
                    } else if (arg instanceof Long) {
                        program.bindLong(position, ((Long) arg).longValue());
                    } else if (arg instanceof Double) {
                        program.bindDouble(position, ((Double) arg).doubleValue());
                    } else if (arg instanceof String) {
                        program.bindString(position, (String) arg);
                    } else if (arg instanceof byte[]) {
                        program.bindBlob(position, (byte[]) arg);
                    }
                }
                // The compiled program is handed to the Function in second, and that function's
                // result is what apply returns.
                return function.apply(program);
        }
    }

    /**
     * Checks the text typed for a protected genre against the parent key from the settings.
     */
    @Override
    public void onSubmit(String text) {
        VodFragment vodFragment = (VodFragment) this.first;
        Genre genre = (Genre) this.second;
        Intrinsics.checkNotNullParameter(vodFragment, "this$0");
        Intrinsics.checkNotNullParameter(genre, "$genre");
        Intrinsics.checkNotNullParameter(text, "text");

        // ServiceHolder.api must be set before any input is submitted. Otherwise the
        // uninitialized-property exception is thrown.
        BlockService blockService = ServiceHolder.api;
        if (blockService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
            throw null;
        }
        // A match rebuilds the movie list for the genre and returns. Any other text, including an
        // empty one, falls through to the error toast.
        if (Intrinsics.areEqual(text, blockService.getSettings().parentKey)) {
            vodFragment.moviePageAdapter = new MovieAdapter(vodFragment);
            // binding and viewModel must already be set on the fragment. If either is null, an
            // uninitialized-property exception is thrown after the new adapter has been stored.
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
            movieViewModel.selectGenre(genre.getId());
            return;
        }
        // If getContext returns null, no message is shown at all.
        Context context = vodFragment.getContext();
        if (context != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            // getView can return null, and then the toast is shown without styling.
            Toast toast = Toast.makeText(context, "Неверный пароль", Toast.LENGTH_SHORT);
            View view = toast.getView();
            if (view != null) {
                view.setBackgroundResource(R.drawable.bg_panel);
            }
            if (view != null) {
                TextView textView = (TextView) view.findViewById(android.R.id.message);
                if (textView != null) {
                    // Padding is applied only on the left and right, using the padding dimension.
                    // A zero-radius shadow layer removes any text shadow.
                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.padding);
                    textView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setGravity(Gravity.CENTER);
                    textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                }
            }
            toast.show();
        }
    }

    /**
     * Parses the playlist and returns a map of groups to channels with two extra groups placed
     * first.
     */
    @Override
    public Object parse(InputStream inputStream) {
        IptvService iptvService = (IptvService) this.first;
        Set favoriteIds = (Set) this.second;
        Intrinsics.checkNotNullParameter(iptvService, "this$0");

        Intrinsics.checkNotNullExpressionValue(inputStream, "it");
        Settings settings = iptvService.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        Locale locale = settings.locale;
        // Locale comes from the service settings, which must be set before this runs.
        Map<GroupSettings, List<Channel>> groups = M3uParser.parse(inputStream, false, locale);
        // Both sets are LinkedHashSets, so they keep parse order and hold each equal channel once.
        Set favorites = new LinkedHashSet<>();
        Set visible = new LinkedHashSet<>();
        // Every group's list is flattened into one sequence. A channel listed in several groups is
        // visited once per group, but each set keeps a single copy.
        for (Channel channel : (List<Channel>) CollectionsKt.flatten(((LinkedHashMap) groups).values())) {
            // The favourite and hidden checks are independent, so a hidden channel whose id is in
            // favoriteIds still appears under favourites.
            if (favoriteIds.contains(channel.id)) {
                favorites.add(channel);
            }
            if (!channel.hidden) {
                visible.add(channel);
            }
        }
        Pair[] pairs = new Pair[2];
        Context context = iptvService.context;
        Settings favoritesSettings = iptvService.settings;
        if (favoritesSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        String favoritesTitle = AppUtils.getLocalizedString(context, R.string.favorite_channels, favoritesSettings.locale);
        // The synthetic groups use negative ids: -2 with key "fav" for favourites and -1 with key
        // "all_channels" for all channels.
        GroupSettings favoritesGroup = new GroupSettings(-2, favoritesTitle, "fav", -2);
        List favoritesList = CollectionsKt.sortedWith(favorites, new FavoritesComparator<>());
        pairs[0] = new Pair<>(favoritesGroup, favoritesList);
        Context allContext = iptvService.context;
        Settings allSettings = iptvService.settings;
        if (allSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        String allTitle = AppUtils.getLocalizedString(allContext, R.string.all_channels, allSettings.locale);
        GroupSettings allGroup = new GroupSettings(-1, allTitle, "all_channels", -1);
        List allList = CollectionsKt.sortedWith(visible, new ChannelComparator<>());
        pairs[1] = new Pair<>(allGroup, allList);
        // result holds the favourites entry first and the all-channels entry second.
        int capacity = MapsKt.mapCapacity(2);
        Map result = new LinkedHashMap<>(capacity);
        for (int index = 0; index < 2; index++) {
            Pair pair = pairs[index];
            result.put(pair.getFirst(), pair.getSecond());
        }
        // Copying result before putAll gives the order favourites, all channels, then the parsed
        // groups. If a parsed GroupSettings equals a synthetic one, its list replaces that entry's
        // list but the entry keeps its earlier position.
        LinkedHashMap merged = new LinkedHashMap<>(result);
        merged.putAll(groups);
        return merged;
    }

    /**
     * Wraps the flags and the collector's eventTimes into AnalyticsListener.Events and reports
     * them through onEvents with the player held in second.
     */
    @Override
    public void invoke(Object obj, FlagSet flags) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        Player player = (Player) this.second;
        ((AnalyticsListener) obj).onEvents(player, new AnalyticsListener.Events(flags, collector.eventTimes));
    }

    /**
     * Kind 2 carries the service and the favourite channel ids that parse uses.
     */
    public CallbackAdapter(IptvService service, Set favoriteIds) {
        kind = 2;
        this.first = service;
        this.second = favoriteIds;
    }

    public CallbackAdapter(PlaybackInfo playbackInfo, TrackSelectionArray selections) {
        kind = 4;
        this.first = playbackInfo;
        this.second = selections;
    }

    /**
     * Kind 6 is the only one read by invoke(Object, FlagSet).
     */
    public CallbackAdapter(AnalyticsCollector collector, Player player) {
        kind = 6;
        this.first = collector;
        this.second = player;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        kind = 5;
        this.first = eventTime;
        this.second = metadata;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, List list) {
        kind = 8;
        this.first = eventTime;
        this.second = list;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        kind = 9;
        this.first = eventTime;
        this.second = videoSize;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, MediaMetadata value) {
        kind = 10;
        this.first = eventTime;
        this.second = value;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, PlaybackParameters value) {
        kind = 7;
        this.first = eventTime;
        this.second = value;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, PlaybackException value) {
        kind = 11;
        this.first = eventTime;
        this.second = value;
    }

    public CallbackAdapter(AnalyticsListener.EventTime eventTime, Player.Commands value) {
        kind = 12;
        this.first = eventTime;
        this.second = value;
    }

    /**
     * Kind 3 carries the fragment and the genre that onSubmit unlocks.
     */
    public CallbackAdapter(VodFragment vodFragment, Genre genre) {
        kind = 3;
        this.first = vodFragment;
        this.second = genre;
    }
}
