/*
 * Button handler in the translation choice dialog. It loads the selected episode through
 * VodFragment.loadEpisodeMovie with the stored season, episode, position and episode list, then
 * dismisses the dialog. The two choices differ only in the final boolean flag passed along.
 */
package app.movies.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import by.renvitro.iptv.beans.Movie;

import java.util.List;

public final class TranslationChoiceListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      switch(this.choice) {
         case 0:
            // Passes false, the same value used when the movie has no original and the episode
            // loads directly.
            VodFragment.loadEpisodeMovie(owner, movie, seasonId, episodeId, seasonName, episodeName, index, episodes, false);
            // The dialog is created non-cancelable, so dismissing it here is the only way it
            // closes.
            dialog.dismiss();
            break;
         default:
            // Any nonzero choice passes true.
            VodFragment.loadEpisodeMovie(owner, movie, seasonId, episodeId, seasonName, episodeName, index, episodes, true);
            dialog.dismiss();
      }

   }
   // 0 plays the first translation choice, any other value the second one
   public final int choice;
   public final AlertDialog dialog;
   public final VodFragment owner;
   public final Movie movie;
   public final String seasonId;
   public final String episodeId;
   public final String seasonName;
   public final String episodeName;
   /**
    * Position of the episode within episodes, passed through unchanged to loadEpisodeMovie.
    */
   public final int index;
   public final List episodes;

   public TranslationChoiceListener(AlertDialog dialog, VodFragment owner, Movie movie, String seasonId, String episodeId, String seasonName, String episodeName, int index, List episodes, int choice) {
      this.choice = choice;
      this.dialog = dialog;
      this.owner = owner;
      this.movie = movie;
      this.seasonId = seasonId;
      this.episodeId = episodeId;
      this.seasonName = seasonName;
      this.episodeName = episodeName;
      this.index = index;
      this.episodes = episodes;
   }
}
