/*
 * A click listener for a movie dialog's buttons, where action picks the branch and each branch
 * dismisses the dialog after acting. Action 0 plays the movie from the start through the activity.
 * Actions 1 and above hand the movie to the player view model's selectStream. There, 1 uses the
 * regular url, and any other value prefers the original url.
 */
package app.ui.callbacks;

import android.view.View;

import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.main.MainActivity;

public final class MovieDialogClickListener implements View.OnClickListener {
  public final int action;
  public final androidx.appcompat.app.AlertDialog dialog;
  public final MainActivity activity;
  public final Movie movie;
  public final String url;

  public MovieDialogClickListener(MainActivity activity, Movie movie, String url, androidx.appcompat.app.AlertDialog dialog, int action) {
    this.action = action;
    this.activity = activity;
    this.movie = movie;
    this.url = url;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movie, "$movie");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // currentMovie and moviePosition are set before startMovie. Position 0 starts from the
        // beginning, unlike MoviePlayClickListener, which passes a given position.
        activity.currentMovie = movie;
        activity.moviePosition = 0L;
        activity.startMovie(movie, url);
        dialog.dismiss();
        return;
      }
    
      case 1: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movie, "$movie");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        PlayerViewModel playerViewModel = activity.viewModel;
        // viewModel is a late-initialized property. If it is unset, the dialog stays open and an
        // uninitialized-property exception is thrown.
        if (playerViewModel != null) {
          // false makes selectStream use getUrl.
          playerViewModel.selectStream(movie, false);
          dialog.dismiss();
          return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
    
      default: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movie, "$movie");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        PlayerViewModel playerViewModel = activity.viewModel;
        if (playerViewModel != null) {
          // true prefers getOriginalUrl and falls back to getUrl when that is empty or null.
          playerViewModel.selectStream(movie, true);
          dialog.dismiss();
          return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
    }
  }
}
