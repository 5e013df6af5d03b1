/*
 * Declares the player screen views as final fields, plus the PlayerViewModel that PlayerBinding
 * reads in executeBindings(). The constructor takes the mapped views in one long parameter list
 * and copies them into fields, so the order of its parameters must match the casts PlayerBinding
 * passes. setViewModel() is left to the subclass, which marks its dirty bits and requests a
 * rebind.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.callbacks.PlayerViewModel;

public abstract class PlayerBindingBase extends ViewDataBinding {

	/**
	 * Written by setViewModel() and read once at the start of each executeBindings() pass; a null
	 * value makes every LiveData-based value null.
	 */
	public PlayerViewModel viewModel;

	public final Group arrowsGroup;

	public final TextView audioText;

	public final ConstraintLayout bottomPanel;

	public final ImageView channelIcon;

	public final TextView channelName;

	public final TextView channelNum;

	public final TextView channelNumberText;

	public final TextView currentTime;

	public final TextView epgDate;

	public final TextView epgDescription;

	/**
	 * Receives slot 4 and follows stateData: shown only while stateData holds LOADING.
	 */
	public final ProgressBar loadingBar;

	public final TextView epgName;

	public final ConstraintLayout epgPanel;

	public final TextView epgPercent;

	public final ProgressBar epgProgress;

	public final TextView epgTime;

	public final FrameLayout fragmentContainer;

	/**
	 * Receives slot 6 and is visible only while the channel list value is null.
	 */
	public final FrameLayout playerFrame;

	public final TextView info;

	public final TextView movieName;

	public final ImageView muteIcon;

	public final ConstraintLayout numberPanel;

	public final TextView pauseText;

	public final PlayerView playerView;

	/**
	 * Its text comes from rebootCountdown and its visibility from rebootPending.
	 */
	public final TextView powerOffWarning;

	/**
	 * channelList, epgList and optionsList get setHasFixedSize(true) on the first binding pass;
	 * epgList's visibility also follows loadState.
	 */
	public final RecyclerView channelList;

	public final RecyclerView epgList;

	public final RecyclerView optionsList;

	public final TextView seekText;

	/**
	 * Shows the block message, the subscription error or the network problem text, chosen from the
	 * view model's error LiveData.
	 */
	public final TextView errorText;

	public final TextView volumeText;

	public final ProgressBar volumeBar;

	public final LinearLayout volumePanel;

	/**
	 * Each assignment pairs a parameter with its field by position. If PlayerBinding swapped two
	 * arguments of the same type, the code would still compile and bind the wrong view.
	 */
	public PlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			Group arrowsGroup, TextView audioText, ConstraintLayout bottomPanel,
			ImageView channelIcon, TextView channelName, TextView channelNum,
			TextView channelNumberText, TextView currentTime, TextView epgDate,
			TextView epgDescription, ProgressBar loadingBar, TextView epgName,
			ConstraintLayout epgPanel, TextView epgPercent, ProgressBar epgProgress,
			TextView epgTime, FrameLayout fragmentContainer, FrameLayout playerFrame, Guideline guideline,
			ImageView icLeft, ImageView icRight, ImageView info, TextView infoText,
			TextView movieName, ImageView muteIcon, ConstraintLayout numberPanel,
			TextView pauseText, PlayerView playerView, TextView powerOffWarning,
			ProgressBar prepareBar, RecyclerView channelList, RecyclerView epgList,
			RecyclerView optionsList, TextView seekText, TextView textView, TextView textView4,
			TextView tvError, TextView volumeText, ProgressBar volumeBar,
			LinearLayout volumePanel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.arrowsGroup = arrowsGroup;
		this.audioText = audioText;
		this.bottomPanel = bottomPanel;
		this.channelIcon = channelIcon;
		this.channelName = channelName;
		this.channelNum = channelNum;
		this.channelNumberText = channelNumberText;
		this.currentTime = currentTime;
		this.epgDate = epgDate;
		this.epgDescription = epgDescription;
		this.loadingBar = loadingBar;
		this.epgName = epgName;
		this.epgPanel = epgPanel;
		this.epgPercent = epgPercent;
		this.epgProgress = epgProgress;
		this.epgTime = epgTime;
		this.fragmentContainer = fragmentContainer;
		this.playerFrame = playerFrame;
		// info takes the TextView parameter infoText, not the ImageView parameter named info.
		this.info = infoText;
		this.movieName = movieName;
		this.muteIcon = muteIcon;
		this.numberPanel = numberPanel;
		this.pauseText = pauseText;
		this.playerView = playerView;
		this.powerOffWarning = powerOffWarning;
		this.channelList = channelList;
		this.epgList = epgList;
		this.optionsList = optionsList;
		this.seekText = seekText;
		this.errorText = tvError;
		this.volumeText = volumeText;
		this.volumeBar = volumeBar;
		this.volumePanel = volumePanel;
	}

	/**
	 * PlayerBinding's version stores the model, sets dirty bit 0x40 and requests a rebind.
	 */
	public abstract void setViewModel(PlayerViewModel viewModel);
}
