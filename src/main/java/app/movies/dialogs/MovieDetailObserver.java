package app.movies.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.GenreAdapter;
import app.progress.ProgressDialogFragment;
import app.state.LoadState;
import app.ui.callbacks.BindingClickListener;
import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.beans.Season;
import by.renvitro.iptv.ui.main.MainActivity;

import jb.p_2;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.DetailBaseBinding;
import ui.binding.PlayerBindingBase;
import ui.binding.WebPageBindingBase;

import v0.o_2;

import x0.b0_2;
import x0.e0_2;
import x0.h0_2;
import x0.m0_2;
import x0.n0_2;

import xyz.teleprovider.iptv.R;

import za.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single observer for several VodFragment streams. type picks the branch: 0 genre list, 1 movie
 * pages, 2 detail dialog, 3 trailer playback, anything else loading state. The cast of obj must
 * match the stream this instance is registered with.
 */
public final class MovieDetailObserver implements o_2 {
    public final int type;
    public final VodFragment fragment;

    public MovieDetailObserver(VodFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        switch (this.type) {
            case 0: {
                VodFragment fragment = this.fragment;
                List list = (List) obj;
                int defaultGenreId = VodFragment.DEFAULT_GENRE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Every emission replaces the adapter, so no earlier selection is carried over.
                GenreAdapter newAdapter = new GenreAdapter(list, fragment);
                fragment.genreAdapter = newAdapter;
                newAdapter.setFocused(true);
                WebPageBindingBase webPageBindingBase = fragment.binding;
                if (webPageBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When focus sits on back or retry, it moves to the first genre and the listener
                // is told. An empty genre list makes get(0) throw here.
                if (webPageBindingBase.backButton.isSelected() || webPageBindingBase.retryButton.isSelected()) {
                    webPageBindingBase.backButton.setSelected(false);
                    webPageBindingBase.retryButton.setSelected(false);
                    GenreAdapter genreAdapter = fragment.genreAdapter;
                    if (genreAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
                        throw null;
                    }
                    genreAdapter.selectedPosition = 0;
                    genreAdapter.a.b();
                    GenreAdapter.OnGenreSelectedListener listener = genreAdapter.listener;
                    if (listener != null) {
                        listener.onGenreSelected(genreAdapter.genres.get(genreAdapter.selectedPosition));
                    }
                }
                WebPageBindingBase webPageBindingBase2 = fragment.binding;
                if (webPageBindingBase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = webPageBindingBase2.topList;
                GenreAdapter genreAdapter2 = fragment.genreAdapter;
                if (genreAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
                    throw null;
                }
                recyclerView.setAdapter(genreAdapter2);
                return;
            }
            case 1: {
                VodFragment fragment = this.fragment;
                b0_2 newList = (b0_2) obj;
                int defaultGenreId = VodFragment.DEFAULT_GENRE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                h0_2 pageAdapter = fragment.moviePageAdapter;
                if (pageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("moviePageAdapter");
                    throw null;
                }
                x0.a_2 differ = pageAdapter.d;
                // Bumped on every call, even when the same list arrives again. The value travels
                // with the background diff below.
                int generation = ++differ.g;
                // The same instance as the current paged list means there is nothing to do.
                if (newList != differ.e) {
                    b0_2 previousList = differ.a();
                    if (newList == null) {
                        b0_2 currentList = differ.a();
                        // Counted before e and f are cleared below, so the removal covers every
                        // row shown.
                        int removedCount = currentList != null ? currentList.size() : 0;
                        b0_2 pagedList = differ.e;
                        if (pagedList != null) {
                            b0_2.b_2 callback = differ.j;
                            Intrinsics.checkNotNullParameter(callback, "callback");
                            // This differ's callback and listener are taken off the outgoing
                            // list's j and k before the list is dropped.
                            za.g_2.p(pagedList.j, new e0_2(callback));
                            p_2 listener = (p_2) differ.h;
                            Intrinsics.checkNotNullParameter(listener, "listener");
                            za.g_2.p(pagedList.k, new x0.f0_2(listener));
                            differ.e = null;
                        } else if (differ.f != null) {
                            differ.f = null;
                        }
                        z0.d_2 updateCallback = differ.a;
                        if (updateCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("updateCallback");
                            throw null;
                        }
                        // All rows are reported removed from position 0. For example, 40 shown
                        // items give a(0, 40).
                        updateCallback.a(0, removedCount);
                        differ.c(previousList, null, null);
                    } else if (differ.a() == null) {
                        differ.e = newList;
                        newList.r((p_2) differ.h);
                        newList.l(differ.j);
                        z0.d_2 updateCallback = differ.a;
                        if (updateCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("updateCallback");
                            throw null;
                        }
                        updateCallback.c(0, newList.size());
                        differ.c(null, newList, null);
                    } else {
                        b0_2 pagedList = differ.e;
                        if (pagedList != null) {
                            b0_2.b_2 callback = differ.j;
                            Intrinsics.checkNotNullParameter(callback, "callback");
                            za.g_2.p(pagedList.j, new e0_2(callback));
                            p_2 listener = (p_2) differ.h;
                            Intrinsics.checkNotNullParameter(listener, "listener");
                            za.g_2.p(pagedList.k, new x0.f0_2(listener));
                            // The outgoing list is frozen as f. It is used as is when y() is true,
                            // otherwise it is wrapped in n0_2.
                            differ.f = !pagedList.y() ? new n0_2<>(pagedList) : pagedList;
                            differ.e = null;
                        }
                        b0_2 snapshot = differ.f;
                        // From here f must hold the old snapshot and e must be empty.
                        if (snapshot == null || differ.e != null) {
                            throw new IllegalStateException("must be in snapshot state to diff");
                        }
                        b0_2 newSnapshot = newList.y() ? newList : new n0_2<>(newList);
                        // newList gets a fresh m0_2 before the diff is handed to the executor
                        // differ.b.b.
                        m0_2 recordingCallback = new m0_2();
                        newList.l(recordingCallback);
                        differ.b.b.execute(new x0.e_2(differ, snapshot, newSnapshot, generation, newList, recordingCallback, null));
                    }
                }
                return;
            }
            case 2: {
                VodFragment fragment = this.fragment;
                Movie movie = (Movie) obj;
                int defaultGenreId = VodFragment.DEFAULT_GENRE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(movie, "it");
                // Builds and shows a new full-screen dialog on each emission. Nothing here closes
                // an earlier one.
                LayoutInflater from = LayoutInflater.from(fragment.m());
                int bindingFlag = DetailBaseBinding.defaultFlag;
                p0.b_2 bindingComponent = p0.d_2.a;
                DetailBaseBinding detailBaseBinding = (DetailBaseBinding) ViewDataBinding.n(from, R.layout.dialog_video_info, null, false, null);
                Intrinsics.checkNotNullExpressionValue(detailBaseBinding, "inflate(LayoutInflater.from(activity))");
                MovieViewModel movieViewModel = fragment.viewModel;
                if (movieViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                detailBaseBinding.setFavorite(!movieViewModel.loadingIndicator.j);
                t0.f_2 activity = fragment.e0();
                View view = detailBaseBinding.n;
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(view);
                dialog.show();
                // getWindow() can return null, so the transparent background is set only when a
                // window exists.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                detailBaseBinding.descriptionText.setText(movie.getTitle());
                detailBaseBinding.countryText.setText(movie.getDescription());
                List<String> info = movie.getInfo();
                // Info lines are joined with '\n' and no trailing break. For example, ["2010",
                // "120 min"] gives "2010\n120 min". Null or empty info appends nothing.
                StringBuilder sb = new StringBuilder();
                if (info != null) {
                    int infoSize = info.size();
                    if (infoSize > 0) {
                        int index = 0;
                        while (true) {
                            int next = index + 1;
                            sb.append(info.get(index));
                            if (index < infoSize - 1) {
                                sb.append('\n');
                            }
                            if (next >= infoSize) {
                                break;
                            }
                            index = next;
                        }
                    }
                }
                // append keeps any text durationText already holds.
                detailBaseBinding.durationText.append(sb.toString());
                d3.b_2.e(detailBaseBinding.iconView).m(movie.getPic()).u(detailBaseBinding.iconView);
                detailBaseBinding.listView.setVisibility(8);
                // 8 is View.GONE and 0 is View.VISIBLE. The button is gone when the trailer is
                // null or empty.
                detailBaseBinding.playButton.setVisibility(TextUtils.isEmpty(movie.getTrailer()) ? 8 : 0);
                detailBaseBinding.playButton.setOnClickListener(new DialogActionListener(fragment, movie, dialog));
                // A movie with a url gets a direct action. Without one, the default button shows
                // the episode-selection text and the season list is filled.
                if (movie.getUrl() != null) {
                    detailBaseBinding.defaultButton.setOnClickListener(new DialogActionListener(fragment, dialog, movie));
                } else {
                    detailBaseBinding.defaultButton.setText(R.string.selectEpisode);
                    detailBaseBinding.defaultButton.setOnClickListener(new BindingClickListener(detailBaseBinding));
                    List<Season> seasons = movie.getSeasons();
                    List seasonNames;
                    if (seasons == null) {
                        seasonNames = null;
                    } else {
                        ArrayList names = new ArrayList<>(za.d_2.m(seasons, 10));
                        seasonNames = names;
                        Iterator<Season> it2 = seasons.iterator();
                        while (it2.hasNext()) {
                            names.add(it2.next().getName());
                        }
                    }
                    // Falls back to za.k_2.i, so seasonNames is never null below.
                    if (seasonNames == null) {
                        seasonNames = za.k_2.i;
                    }
                    Context context = fragment.q();
                    String id = movie.getId();
                    // Stored as "seasonId:episode" under seriesInfo_ plus the movie id. A value
                    // without ':' makes split[1] throw, and text after a second ':' is dropped.
                    String string = context.getApplicationContext().getSharedPreferences("app", 0)
                            .getString("seriesInfo_" + id, null);
                    String[] parts;
                    if (string != null) {
                        String[] split = string.split(":");
                        parts = new String[]{split[0], split[1]};
                    } else {
                        // Nothing stored leaves both parts empty, which skips the season search.
                        parts = new String[]{"", ""};
                    }
                    String lastSeason = parts[0];
                    String lastEpisode = parts[1];
                    ArrayList<Integer> watchedSeasons = new ArrayList<>();
                    Intrinsics.checkNotNullExpressionValue(lastSeason, "lastSeason");
                    if (lastSeason.length() > 0) {
                        // indices of the seasons before the last watched one
                        int lastSeasonIndex;
                        // Labeled block: break keeps the matching index. Running out of seasons,
                        // or having null seasons, leaves -1.
                        search: {
                            if (seasons != null) {
                                lastSeasonIndex = 0;
                                for (Season season : seasons) {
                                    if (Intrinsics.areEqual(season.getId(), lastSeason)) {
                                        break search;
                                    }
                                    lastSeasonIndex++;
                                }
                            }
                            lastSeasonIndex = -1;
                        }
                        Iterator indices = g.f_2.j(0, lastSeasonIndex).iterator();
                        while (((ob.d_2) indices).j) {
                            watchedSeasons.add(Integer.valueOf(((n_2) indices).a()));
                        }
                    }
                    ListView listView = detailBaseBinding.listView;
                    Context listContext = detailBaseBinding.listView.getContext();
                    Intrinsics.checkNotNullExpressionValue(listContext, "binding.list.context");
                    listView.setAdapter(new HighlightEpisodeAdapter(listContext, R.layout.item_noplay, R.id.name, seasonNames, watchedSeasons));
                    // Selection moves one past the element za.i_2.t takes from watchedSeasons,
                    // only when that list is non-empty and shorter than seasonNames.
                    if (watchedSeasons.size() > 0 && watchedSeasons.size() < seasonNames.size()) {
                        detailBaseBinding.listView.setSelection(((Number) za.i_2.t(watchedSeasons)).intValue() + 1);
                    }
                    detailBaseBinding.listView.setOnItemClickListener(new SeasonItemClickListener(seasons, watchedSeasons, lastSeason, detailBaseBinding, lastEpisode, movie, fragment, dialog));
                }
                return;
            }
            case 3: {
                androidx.fragment.app.k_2 fragment = this.fragment;
                Movie movie = (Movie) obj;
                int defaultGenreId = VodFragment.DEFAULT_GENRE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null activity skips playback entirely.
                MainActivity mainActivity = (MainActivity) fragment.m();
                if (mainActivity != null) {
                    Intrinsics.checkNotNullExpressionValue(movie, "it");
                    k.b_2.g(Intrinsics.stringPlus("playTrailer ", movie));
                    PlayerBindingBase playerBindingBase = mainActivity.binding;
                    if (playerBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The container is hidden and currentMovie and trailerMode are set before
                    // playVideo, so playback starts with this state in place.
                    playerBindingBase.fragmentContainer.setVisibility(8);
                    mainActivity.currentMovie = movie;
                    mainActivity.trailerMode = true;
                    mainActivity.playVideo(movie.getTrailer(), false);
                }
                return;
            }
            default: {
                androidx.fragment.app.k_2 fragment = this.fragment;
                LoadState loadingState = (LoadState) obj;
                int defaultGenreId = VodFragment.DEFAULT_GENRE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(loadingState, "loadingState");
                LoadState loading = LoadState.LOADING;
                q_2 fragmentManager = fragment.z();
                // An earlier dialog under the "progress" tag is closed via q0 before a new one is
                // added. This keeps at most one under that tag.
                if (loadingState == loading) {
                    androidx.fragment.app.k_2 previous = fragmentManager.H("progress");
                    t0.b_2 previousDialog = previous instanceof t0.b_2 ? (t0.b_2) previous : null;
                    if (previousDialog != null) {
                        previousDialog.q0(true, false);
                    }
                    androidx.fragment.app.k_2 progress = new ProgressDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", null);
                    progress.k0(bundle);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.c(0, progress, "progress", 1);
                    transaction.g();
                } else {
                    try {
                        fragmentManager.C(true);
                        fragmentManager.I();
                    } catch (Throwable unused) {
                    }
                    androidx.fragment.app.k_2 current = fragmentManager.H("progress");
                    t0.b_2 progressDialog = null;
                    // Only a ProgressDialogFragment is closed here. The LOADING branch closes any
                    // t0.b_2 under the tag.
                    if (current instanceof ProgressDialogFragment) {
                        progressDialog = (ProgressDialogFragment) current;
                    }
                    if (progressDialog != null) {
                        progressDialog.q0(true, false);
                    }
                }
                return;
            }
        }
    }
}
