/*
 * Plays a movie from a chosen start position. On click it sets the activity's currentMovie and
 * moviePosition, calls startMovie with the url, and dismisses the dialog.
 */
package app.ui.callbacks;

import android.view.View;

import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.main.MainActivity;

public final class MoviePlayClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;
  public final Movie movie;
  public final String url;
  public final long startPosition;

  public MoviePlayClickListener(MainActivity activity, Movie movie, long startPosition, String url, androidx.appcompat.app.AlertDialog dialog) {
    this.activity = activity;
    this.movie = movie;
    this.startPosition = startPosition;
    this.url = url;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movie, "$movie");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
    activity.currentMovie = movie;
    // Resumes at startPosition, whereas action 0 of MovieDialogClickListener always uses 0.
    activity.moviePosition = startPosition;
    activity.startMovie(movie, url);
    dialog.dismiss();
  }
}
