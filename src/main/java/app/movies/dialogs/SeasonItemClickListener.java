/*
 * Drives a two-step season and episode picker inside one list view. In mode 0, a click on a season
 * replaces the list's adapter with that season's episode names. It highlights the whole season if
 * its position is in the highlighted-season list, or episodes up to the current one if it is the
 * current season. It then installs a mode 1 listener on the same list. In mode 1, a click
 * highlights episodes 0 through the clicked one, then either asks for a translation or loads the
 * episode directly, and hides the picker dialog. The fields are reused with different meanings in
 * each mode.
 */
package app.movies.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ui.binding.ChoiceBaseBinding;
import ui.binding.DetailBaseBinding;

import by.renvitro.iptv.beans.Episode;
import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.beans.Season;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import common.UiHelper;

import xyz.teleprovider.iptv.R;

public final class SeasonItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // mode 0: a season was picked, mode 1: an episode of the shown season was picked
        switch (this.mode) {
            case 0: {
                // In mode 0, highlightList holds the seasons and episodes holds the positions of
                // highlighted seasons.
                List seasons = this.highlightList;
                List highlightSeasons = this.episodes;
                String currentSeasonId = this.seasonId;
                DetailBaseBinding binding = (DetailBaseBinding) this.binding;
                String currentEpisodeId = this.episodeId;
                Movie movie = this.movie;
                VodFragment owner = this.owner;
                Dialog dialog = this.dialog;
                Season season = (Season) seasons.get(position);
                String seasonId = season.getId();
                String seasonName = season.getName();
                List<Episode> episodes = season.getEpisodes();
                // Kotlin helper: gives the collection's size, or 10 when the size is unknown; it
                // only sets the initial capacity.
                int capacity = CollectionsKt.collectionSizeOrDefault(episodes, 10);
                ArrayList<String> names = new ArrayList<>(capacity);
                Iterator<Episode> iterator = episodes.iterator();

                while (iterator.hasNext()) {
                    names.add(iterator.next().getName());
                }

                ArrayList<Integer> highlightEpisodes = new ArrayList<>();
                // Stays -1 when the current episode is not in this season.
                int currentIndex = -1;
                if (highlightSeasons.contains(position)) {
                    // Whole season highlighted: 5 episodes add 0 to 4, and an empty season gives
                    // IntRange(0, -1), which adds nothing.
                    CollectionsKt.addAll(highlightEpisodes, new IntRange(0, episodes.size() - 1));
                } else if (Objects.equals(seasonId, currentSeasonId)) {
                    int index = 0;
                    for (Episode episode : episodes) {
                        if (Objects.equals(episode.getId(), currentEpisodeId)) {
                            currentIndex = index;
                            break;
                        }
                        index++;
                    }

                    // Inclusive range: a current episode at index 2 adds 0, 1 and 2, while a
                    // currentIndex of -1 makes the range empty.
                    IntIterator rangeIterator = (new IntRange(0, currentIndex)).iterator();

                    while (rangeIterator.hasNext()) {
                        highlightEpisodes.add(rangeIterator.nextInt());
                    }
                }

                Context context = binding.listView.getContext();
                HighlightEpisodeAdapter adapter = new HighlightEpisodeAdapter(context, R.layout.item_play, R.id.name, names, highlightEpisodes);
                binding.listView.setAdapter(adapter);
                // scroll to the episode after the last highlighted one
                if (highlightEpisodes.size() > 0 && highlightEpisodes.size() < episodes.size()) {
                    // The size checks keep last() from failing on an empty list and keep the
                    // selection inside the list when all episodes are highlighted; for example, 3
                    // of 10 highlighted selects index 3.
                    binding.listView.setSelection(CollectionsKt.last(highlightEpisodes).intValue() + 1);
                }

                // Shares this highlight list and adapter with the mode 1 listener, so later clicks
                // edit the same list the adapter reads.
                binding.listView.setOnItemClickListener(new SeasonItemClickListener(highlightEpisodes, adapter, episodes, movie, owner, dialog, seasonId, seasonName));
                break;
            }
            default: {
                // In mode 1, binding holds the episode adapter and episodeId holds the season
                // name.
                List highlightEpisodes = this.highlightList;
                ArrayAdapter adapter = (HighlightEpisodeAdapter) this.binding;
                List episodes = this.episodes;
                Movie movie = this.movie;
                VodFragment owner = this.owner;
                Dialog dialog = this.dialog;
                String seasonId = this.seasonId;
                String seasonName = this.episodeId;
                // Emptied and refilled in place rather than replaced, because the adapter holds
                // this same list instance; clicking index 4 highlights 0 to 4.
                highlightEpisodes.clear();
                IntIterator rangeIterator = (new IntRange(0, position)).iterator();

                while (rangeIterator.hasNext()) {
                    highlightEpisodes.add(rangeIterator.nextInt());
                }

                adapter.notifyDataSetChanged();
                Episode episode = (Episode) episodes.get(position);
                String episodeId = episode.getId();
                String episodeName = episode.getName();
                // With an original available, the user picks a translation: the first button
                // passes false to loadEpisodeMovie and the second passes true. Otherwise false is
                // passed directly.
                if (movie.getHasOriginal()) {
                    LayoutInflater inflater = LayoutInflater.from(owner.requireActivity());
                    ChoiceBaseBinding translationBinding = (ChoiceBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_translation, null, false);
                    FragmentActivity activity = owner.requireActivity();
                    View root = translationBinding.getRoot();
                    AlertDialog soundDialog = UiHelper.showViewDialog(activity, root);
                    // Not cancelable, so the dialog can only be left through one of the two
                    // buttons, each of which loads the episode and dismisses it.
                    soundDialog.setCancelable(false);
                    translationBinding.firstButton.setOnClickListener(new TranslationChoiceListener(soundDialog, owner, movie, seasonId, episodeId, seasonName, episodeName, position, episodes, 0));
                    translationBinding.secondButton.setOnClickListener(new TranslationChoiceListener(soundDialog, owner, movie, seasonId, episodeId, seasonName, episodeName, position, episodes, 1));
                } else {
                    VodFragment.loadEpisodeMovie(owner, movie, seasonId, episodeId, seasonName, episodeName, position, episodes, false);
                }

                // The picker is hidden rather than dismissed, and the fragment keeps a reference
                // to it; the dismiss listener clears that reference only on a real dismissal.
                owner.dialog = dialog;
                dialog.hide();
                dialog.setOnDismissListener(new DialogDismissListener(owner));
            }
        }

    }

    public final int mode;
    public final List highlightList;
    public final List episodes;
    public final String seasonId;
    public final Object binding;
    public final String episodeId;
    public final Movie movie;
    public final VodFragment owner;
    public final Dialog dialog;

    /**
     * Mode 0 constructor; highlightSeasons holds season positions, which are tested with
     * contains(position).
     */
    public SeasonItemClickListener(List seasons, List highlightSeasons, String seasonId, DetailBaseBinding binding, String episodeId, Movie movie, VodFragment owner, Dialog dialog) {
        this.mode = 0;
        this.highlightList = seasons;
        this.episodes = highlightSeasons;
        this.seasonId = seasonId;
        this.binding = binding;
        this.episodeId = episodeId;
        this.movie = movie;
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Mode 1 constructor; seasonName is stored in the episodeId field.
     */
    public SeasonItemClickListener(List highlightList, HighlightEpisodeAdapter adapter, List episodes, Movie movie, VodFragment owner, Dialog dialog, String seasonId, String seasonName) {
        this.mode = 1;
        this.highlightList = highlightList;
        this.binding = adapter;
        this.episodes = episodes;
        this.movie = movie;
        this.owner = owner;
        this.dialog = dialog;
        this.seasonId = seasonId;
        this.episodeId = seasonName;
    }
}
