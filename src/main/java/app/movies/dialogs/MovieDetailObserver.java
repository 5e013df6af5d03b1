/*
 * Handles every LiveData update for the VOD fragment in one Observer, where the int type fixed at
 * construction decides both how the untyped value is cast and what is done with it. Type 0 builds
 * a genre adapter for the top list, 1 hands a paged movie list to the fragment's page adapter, 2
 * opens a full-screen details dialog for a movie, 3 starts trailer playback in the host activity,
 * and any other type shows or closes a progress dialog from a LoadState. Each instance must
 * observe the stream whose value type matches its number, since a mismatch fails at the cast.
 */
package app.movies.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import app.lists.GenreAdapter;
import app.progress.ProgressDialogFragment;
import app.state.LoadState;
import app.ui.callbacks.BindingClickListener;
import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.beans.Season;
import by.renvitro.iptv.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.DetailBaseBinding;
import ui.binding.PlayerBindingBase;
import ui.binding.WebPageBindingBase;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import xyz.teleprovider.iptv.R;

import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MovieDetailObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged; every value other than 0 to 3 falls through to the
     * LoadState handling.
     */
    public final int type;
    public final VodFragment fragment;

    public MovieDetailObserver(VodFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // A new adapter replaces the old one on every emission, and it is stored on the
                // fragment before the focus check below reads it back from there.
                GenreAdapter newAdapter = new GenreAdapter(list, fragment);
                fragment.genreAdapter = newAdapter;
                newAdapter.setFocused(true);
                WebPageBindingBase webPageBindingBase = fragment.binding;
                if (webPageBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When focus sits on back or retry, it moves to the first genre and the listener
                // is told, if there is a genre.
                if (webPageBindingBase.backButton.isSelected() || webPageBindingBase.retryButton.isSelected()) {
                    webPageBindingBase.backButton.setSelected(false);
                    webPageBindingBase.retryButton.setSelected(false);
                    GenreAdapter genreAdapter = fragment.genreAdapter;
                    if (genreAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
                        throw null;
                    }
                    // Resetting to index 0 and notifying redraws the list with the first genre
                    // marked; the listener is skipped for an empty list, where get(0) would throw.
                    genreAdapter.selectedIndex = 0;
                    genreAdapter.notifyDataSetChanged();
                    GenreAdapter.OnGenreSelectedListener listener = genreAdapter.listener;
                    if (listener != null && !genreAdapter.genres.isEmpty()) {
                        listener.onGenreSelected(genreAdapter.genres.get(genreAdapter.selectedIndex));
                    }
                }
                // The adapter is attached last, after its selection index may have been reset
                // above.
                webPageBindingBase.topList.setAdapter(newAdapter);
                return;
            }
            case 1: {
                fragment.moviePageAdapter.submitList((PagedList<Movie>) obj);
                return;
            }
            case 2: {
                Movie movie = (Movie) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(movie, "it");
                LayoutInflater from = LayoutInflater.from(fragment.getActivity());
                androidx.databinding.DataBindingComponent bindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
                // The layout is inflated without a parent and then becomes the dialog's whole
                // content view.
                DetailBaseBinding detailBaseBinding = (DetailBaseBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.dialog_video_info, null, false);
                Intrinsics.checkNotNullExpressionValue(detailBaseBinding, "inflate(LayoutInflater.from(activity))");
                MovieViewModel movieViewModel = fragment.viewModel;
                if (movieViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                // loadingIndicator is true after switching to the Russian source and false after
                // English, so the favorite flag is set only while the English source is active.
                detailBaseBinding.setFavorite(!movieViewModel.loadingIndicator.get());
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                View view = detailBaseBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                // A full-screen no-title theme plus the transparent window background set after
                // show leaves only the inflated layout visible.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(view);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                detailBaseBinding.descriptionText.setText(movie.getTitle());
                detailBaseBinding.countryText.setText(movie.getDescription());
                List<String> info = movie.getInfo();
                // Joins the info lines with a newline between items and none after the last: for
                // ["2010", "Drama"] the loop appends "2010", then a newline since index 0 is below
                // 1, then "Drama", and stops when next reaches 2. A null or empty list leaves the
                // text empty.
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
                // append keeps any text durationText already holds from the layout instead of
                // replacing it.
                detailBaseBinding.durationText.append(sb.toString());
                com.bumptech.glide.Glide.with(detailBaseBinding.iconView).load(movie.getPic()).into(detailBaseBinding.iconView);
                // The season list starts hidden even for a series; it is filled below but not made
                // visible in this method.
                detailBaseBinding.listView.setVisibility(View.GONE);
                // 8 and 0 are View.GONE and View.VISIBLE, so the trailer button appears only when
                // the movie has a non-empty trailer link.
                detailBaseBinding.playButton.setVisibility(TextUtils.isEmpty(movie.getTrailer()) ? 8 : 0);
                // Both buttons get a DialogActionListener, told apart by argument order:
                // (fragment, movie, dialog) here for the trailer, (fragment, dialog, movie) for
                // the default button.
                detailBaseBinding.playButton.setOnClickListener(new DialogActionListener(fragment, movie, dialog));
                // A movie with a url plays from the default button; without one it is handled as a
                // series and the button is relabelled for episode selection.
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
                        // Maps each season to its name in order, so position i in seasonNames
                        // matches seasons.get(i); the initial capacity is the season count.
                        ArrayList names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(seasons, 10));
                        seasonNames = names;
                        Iterator<Season> iterator = seasons.iterator();
                        while (iterator.hasNext()) {
                            names.add(iterator.next().getName());
                        }
                    }
                    // Falls back to emptyList, so seasonNames is never null below.
                    if (seasonNames == null) {
                        seasonNames = kotlin.collections.CollectionsKt.emptyList();
                    }
                    Context context = fragment.getContext();
                    String id = movie.getId();
                    // Series progress is read from the private preferences file "app" under
                    // "seriesInfo_" plus the movie id, as two colon-separated parts, season id
                    // then episode id. For "s3:e7" lastSeason is "s3" and lastEpisode is "e7";
                    // with nothing stored both are empty strings.
                    String string = context.getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE)
                            .getString("seriesInfo_" + id, null);
                    String[] parts;
                    if (string != null) {
                        String[] split = string.split(":");
                        parts = new String[]{split[0], split[1]};
                    } else {
                        parts = new String[]{"", ""};
                    }
                    String lastSeason = parts[0];
                    String lastEpisode = parts[1];
                    ArrayList<Integer> watchedSeasons = new ArrayList<>();
                    Intrinsics.checkNotNullExpressionValue(lastSeason, "lastSeason");
                    // With no stored season the watched list stays empty, so no season is marked
                    // and the selection is not moved.
                    if (lastSeason.length() > 0) {
                        // indices of the seasons before the last watched one
                        int lastSeasonIndex;
                        // The labeled block is a search: break search leaves it at the match and
                        // skips the -1 below, so lastSeasonIndex keeps the matching position; a
                        // null seasons list or no matching id ends as -1.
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
                        // Collects every season position before the last watched one: a match at
                        // index 2 gives [0, 1], while a match at 0 or no match (until(0, -1))
                        // gives nothing.
                        IntIterator indices = kotlin.ranges.RangesKt.until(0, lastSeasonIndex).iterator();
                        while (indices.hasNext()) {
                            watchedSeasons.add(indices.nextInt());
                        }
                    }
                    ListView listView = detailBaseBinding.listView;
                    Context listContext = detailBaseBinding.listView.getContext();
                    Intrinsics.checkNotNullExpressionValue(listContext, "binding.list.context");
                    // Rows use the item_noplay layout with the name shown in R.id.name, and the
                    // adapter receives the earlier-season positions alongside the names.
                    listView.setAdapter(new HighlightEpisodeAdapter(listContext, R.layout.item_noplay, R.id.name, seasonNames, watchedSeasons));
                    // Selection moves one past the element CollectionsKt.last takes from watchedSeasons,
                    // only when that list is non-empty and shorter than seasonNames.
                    if (watchedSeasons.size() > 0 && watchedSeasons.size() < seasonNames.size()) {
                        // For [0, 1] out of five seasons this selects position 2, the last watched
                        // season itself.
                        detailBaseBinding.listView.setSelection(kotlin.collections.CollectionsKt.last(watchedSeasons) + 1);
                    }
                    // Season clicks receive the saved season and episode ids, the watched
                    // positions, the binding and the open dialog.
                    detailBaseBinding.listView.setOnItemClickListener(new SeasonItemClickListener(seasons, watchedSeasons, lastSeason, detailBaseBinding, lastEpisode, movie, fragment, dialog));
                }
                return;
            }
            case 3: {
                Movie movie = (Movie) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null once the fragment is detached, and then the trailer
                // value is dropped without playing.
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                if (mainActivity != null) {
                    Intrinsics.checkNotNullExpressionValue(movie, "it");
                    logging.Logger.log("playTrailer " + movie);
                    PlayerBindingBase playerBindingBase = mainActivity.binding;
                    if (playerBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The fragment container is hidden and the movie and trailerMode are stored on
                    // the activity before playVideo gets the trailer link and false.
                    playerBindingBase.fragmentContainer.setVisibility(View.GONE);
                    mainActivity.currentMovie = movie;
                    mainActivity.trailerMode = true;
                    mainActivity.playVideo(movie.getTrailer(), false);
                }
                return;
            }
            default: {
                LoadState loadingState = (LoadState) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(loadingState, "loadingState");
                // Any state other than LOADING, such as COMPLETE or ERROR, takes the closing
                // branch.
                LoadState loading = LoadState.LOADING;
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                // An earlier dialog under the "progress" tag is closed via dismissAllowingStateLoss before a new one is
                // added. This keeps at most one under that tag.
                if (loadingState == loading) {
                    androidx.fragment.app.Fragment previous = fragmentManager.findFragmentByTag("progress");
                    androidx.fragment.app.DialogFragment previousDialog = previous instanceof androidx.fragment.app.DialogFragment ? (androidx.fragment.app.DialogFragment) previous : null;
                    if (previousDialog != null) {
                        previousDialog.dismissAllowingStateLoss();
                    }
                    androidx.fragment.app.DialogFragment progress = new ProgressDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", null);
                    progress.setArguments(bundle);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(progress, "progress");
                    // commitAllowingStateLoss lets the dialog be added even after the fragment's
                    // state was saved, at the cost of that change not being restored.
                    transaction.commitAllowingStateLoss();
                } else {
                    try {
                        // Running queued transactions first lets the tag lookup find a progress
                        // dialog whose add was committed but not yet executed; any throwable here
                        // is ignored and the lookup still runs.
                        fragmentManager.executePendingTransactions();
                    } catch (Throwable unused) {
                    }
                    androidx.fragment.app.Fragment current = fragmentManager.findFragmentByTag("progress");
                    androidx.fragment.app.DialogFragment progressDialog = null;
                    // Only a ProgressDialogFragment is closed here. The LOADING branch closes any
                    // DialogFragment under the tag.
                    if (current instanceof ProgressDialogFragment) {
                        progressDialog = (ProgressDialogFragment) current;
                    }
                    if (progressDialog != null) {
                        progressDialog.dismissAllowingStateLoss();
                    }
                }
                return;
            }
        }
    }
}
