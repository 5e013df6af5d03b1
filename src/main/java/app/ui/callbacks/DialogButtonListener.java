/*
 * A click listener for the main activity's menu dialogs: buttonIndex picks one action, and every
 * branch dismisses the dialog it was given. Index 0 opens a settings dialog and wires its buttons
 * to ClickHandler and to further listeners of this class with indices 4 and 5. Indices 1 and 2
 * enter or leave VOD depending on isVod. Index 3 shows an info dialog, and 4 opens the change-user
 * dialog. Index 5 or any other value calls UiHelper.openSettings.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;

import common.UiHelper;
import androidx.databinding.DataBindingUtil;
import app.movies2.AppUtils;
import by.renvitro.iptv.ui.main.MainActivity;
import ui.binding.ControlPanelBinding;
import ui.binding.TitleInfoBinding;

import xyz.teleprovider.iptv.R;

public final class DialogButtonListener implements View.OnClickListener {
  public final int buttonIndex;
  public final androidx.appcompat.app.AlertDialog dialog;
  public final MainActivity activity;

  public DialogButtonListener(androidx.appcompat.app.AlertDialog dialog, MainActivity activity) {
    // The two-argument constructor always means index 5, which falls to the default branch.
    this.buttonIndex = 5;
    this.dialog = dialog;
    this.activity = activity;
  }

  public DialogButtonListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog, int buttonIndex) {
    this.buttonIndex = buttonIndex;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.buttonIndex) {
      case 0: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        LayoutInflater inflater = LayoutInflater.from(activity);
        ControlPanelBinding binding = (ControlPanelBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_settings, null, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The settings dialog is shown before the menu dialog is dismissed at the end of this
        // branch.
        androidx.appcompat.app.AlertDialog settingsDialog = UiHelper.showViewDialog(activity, root);
        // The first button gets index 4, so it opens the change-user dialog and dismisses the
        // settings dialog.
        binding.firstButton.setOnClickListener(new DialogButtonListener(activity, settingsDialog, 4));
        binding.fifthButton.setOnClickListener(new ClickHandler(activity, 0));
        binding.secondButton.setOnClickListener(new ClickHandler(activity, 1));
        // The third button uses index 5: it dismisses the settings dialog and then calls
        // UiHelper.openSettings.
        binding.thirdButton.setOnClickListener(new DialogButtonListener(settingsDialog, activity));
        binding.fourthButton.setOnClickListener(new ClickHandler(activity, 2));
        dialog.dismiss();
        return;
      }
    
      case 1: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // showVod is called only when isVod is false. When VOD is already on, the click just
        // closes the dialog.
        if (!activity.isVod) {
          activity.showVod();
        }
        dialog.dismiss();
        return;
      }
    
      case 2: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // stopMovie is called only while isVod is true. Otherwise the click just closes the
        // dialog.
        if (activity.isVod) {
          activity.stopMovie();
        }
        dialog.dismiss();
        return;
      }
    
      case 3: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        LayoutInflater inflater = LayoutInflater.from(activity);
        TitleInfoBinding binding = (TitleInfoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_info, null, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this@MainActivity))");
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The returned info dialog is not kept. This branch only dismisses the menu dialog.
        UiHelper.showViewDialog(activity, root);
        // The login comes from AppUtils storage and the expiry text from the api's current
        // settings endDate. The version line is a fixed string.
        binding.titleText.setText(activity.getString(R.string.login_info, AppUtils.getLogin(activity)));
        binding.subtitleText.setText(activity.getString(R.string.expire_info, activity.api.getSettings().endDate));
        binding.detailText.setText(activity.getString(R.string.version_info, "TP20210826"));
        dialog.dismiss();
        return;
      }
    
      case 4: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        activity.showChangeUserDialog();
        dialog.dismiss();
        return;
      }
    
      default: {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Here the dialog is dismissed before the next action, the reverse of the order in the
        // other branches.
        dialog.dismiss();
        UiHelper.openSettings(activity);
        return;
      }
    }
  }
}
