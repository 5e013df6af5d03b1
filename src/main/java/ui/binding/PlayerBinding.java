/*
 * Binds the player screen by observing six LiveData fields of a PlayerViewModel and turning their
 * values into visibility and text on the loading bars, player frame, lists, power-off warning and
 * error text. Each LiveData change sets one bit of dirtyFlags through onFieldChange(),
 * setViewModel() sets 0x40 and the constructor sets 0x80. requestRebind() then leads to
 * executeBindings(), which takes and clears the flags. It recomputes only the blocks whose mask
 * meets those bits and re-registers each LiveData under the same local field id. Changes to the
 * flags take the binding's lock.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import app.ui.binding.ServiceHolder;
import androidx.lifecycle.MutableLiveData;
import app.settings.BlockInfo;
import iptv.service.BlockService;
import errors.BlockReason;
import app.state.LoadState;
import common.ViewExtensionsKt;
import app.ui.callbacks.PlayerViewModel;
import xyz.teleprovider.iptv.R;

public class PlayerBinding extends PlayerBindingBase {

	/**
	 * Maps view ids to slots 10 to 42. Slots 0 to 9 are not listed; they hold the views whose tags
	 * the constructor clears, with slot 0 the root FrameLayout.
	 */
	public static final SparseIntArray playerViewIds = new SparseIntArray();

	static {
		playerViewIds.put(R.id.playerView, 10);
		playerViewIds.put(R.id.fragmentContainer, 11);
		playerViewIds.put(R.id.audioText, 12);
		playerViewIds.put(R.id.prepare, 13);
		playerViewIds.put(R.id.epgPanel, 14);
		playerViewIds.put(R.id.epgDate, 15);
		playerViewIds.put(R.id.icLeft, 16);
		playerViewIds.put(R.id.icRight, 17);
		playerViewIds.put(R.id.arrows, 18);
		playerViewIds.put(R.id.guideline2, 19);
		playerViewIds.put(R.id.bottomPanel, 20);
		playerViewIds.put(R.id.movieName, 21);
		playerViewIds.put(R.id.channelNum, 22);
		playerViewIds.put(R.id.channelIcon, 23);
		playerViewIds.put(R.id.channelName, 24);
		playerViewIds.put(R.id.epgTime, 25);
		playerViewIds.put(R.id.currentTime, 26);
		playerViewIds.put(R.id.epgPercent, 27);
		playerViewIds.put(R.id.epgName, 28);
		playerViewIds.put(R.id.epgDescription, 29);
		playerViewIds.put(R.id.epgProgress, 30);
		playerViewIds.put(R.id.numberPanel, 31);
		playerViewIds.put(R.id.textView, 32);
		playerViewIds.put(R.id.channelNumber, 33);
		playerViewIds.put(R.id.pause, 34);
		playerViewIds.put(R.id.seekText, 35);
		playerViewIds.put(R.id.info, 36);
		playerViewIds.put(R.id.imageView4, 37);
		playerViewIds.put(R.id.textView4, 38);
		playerViewIds.put(R.id.mute, 39);
		playerViewIds.put(R.id.volumePanel, 40);
		playerViewIds.put(R.id.volumeBar, 41);
		playerViewIds.put(R.id.volume, 42);
	}

	/**
	 * Filled from slot 7; shown only while loadState holds LOADING.
	 */
	public final ProgressBar loadingIndicator;

	/**
	 * Filled from slot 8; shown only while loadState holds ERROR.
	 */
	public final ConstraintLayout controlsPanel;

	/**
	 * 0x1 to 0x20 are the six observed LiveData fields, in local field id order 0 to 5. 0x40 means
	 * a new view model and 0x80 means the first pass. Bits from 0x100 up are set only on the local
	 * copy inside executeBindings().
	 */
	public long dirtyFlags = -1L;

	public PlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// The 43 slots cover indexes 0 to 42, the highest slot in the table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, null, playerViewIds));
	}

	private PlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The count 6 matches the local field ids 0 to 5 that onFieldChange() dispatches on.
		super(bindingComponent, root, 6,
				(Group)bindings[18], (TextView)bindings[12], (ConstraintLayout)bindings[20],
				(ImageView)bindings[23], (TextView)bindings[24], (TextView)bindings[22],
				(TextView)bindings[33], (TextView)bindings[26], (TextView)bindings[15],
				(TextView)bindings[29], (ProgressBar)bindings[4], (TextView)bindings[28],
				(ConstraintLayout)bindings[14], (TextView)bindings[27], (ProgressBar)bindings[30],
				(TextView)bindings[25], (FrameLayout)bindings[11], (FrameLayout)bindings[6],
				(Guideline)bindings[19], (ImageView)bindings[16], (ImageView)bindings[17],
				(ImageView)bindings[37], (TextView)bindings[36], (TextView)bindings[21],
				(ImageView)bindings[39], (ConstraintLayout)bindings[31],
				(TextView)bindings[34], (PlayerView)bindings[10], (TextView)bindings[5],
				(ProgressBar)bindings[13], (RecyclerView)bindings[2], (RecyclerView)bindings[3],
				(RecyclerView)bindings[1], (TextView)bindings[35], (TextView)bindings[32],
				(TextView)bindings[38], (TextView)bindings[9], (TextView)bindings[42],
				(ProgressBar)bindings[41], (LinearLayout)bindings[40]);
		loadingBar.setTag(null);
		playerFrame.setTag(null);
		((FrameLayout)bindings[0]).setTag(null);
		// loadingIndicator and controlsPanel are stored here rather than in PlayerBindingBase,
		// which has no fields for them.
		loadingIndicator = (ProgressBar)bindings[7];
		loadingIndicator.setTag(null);
		controlsPanel = (ConstraintLayout)bindings[8];
		controlsPanel.setTag(null);
		powerOffWarning.setTag(null);
		channelList.setTag(null);
		epgList.setTag(null);
		optionsList.setTag(null);
		errorText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x80 is inside every block mask in executeBindings(), for example 0x80 & 0xc1 = 0x80, so the first
			// pass computes and applies every value.
			dirtyFlags = 0x80L;
		}
		// Schedules the first executeBindings() pass, which applies every value because 0x80 is
		// set.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only the viewModel variable is accepted; any other id leaves the binding unchanged and
		// returns false.
		boolean variableSet = true;
		// 4 is the id of the viewModel variable
		if (4 == variableId) {
			this.setViewModel((PlayerViewModel)variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// A field id of 0 means the whole observed value changed.
	private boolean onChangeRebootPending(MutableLiveData rebootPending, int fieldId) {
		// Each onChange helper follows this pattern: only fieldId 0 sets its bit and returns true,
		// which makes the library schedule a rebind, and any other fieldId is ignored.
		if (fieldId == 0) {
			synchronized(this) {
				// Bit 0x20 belongs to local field 5, rebootPending.
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeStateData(LiveData stateData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				// Bit 0x10 belongs to local field 4, stateData.
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeBlockInfo(LiveData blockInfo, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				// Bit 0x8 belongs to local field 3, the error LiveData.
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeChannels(LiveData channels, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				// Bit 0x4 belongs to local field 2, the channel data.
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoadState(LiveData loadState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				// Bit 0x2 belongs to local field 1, loadState.
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeRebootCountdown(MutableLiveData rebootCountdown, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				// Bit 0x1 belongs to local field 0, rebootCountdown.
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		LoadState loading = LoadState.LOADING;
		long dirtyFlags;
		// The flags are copied and zeroed in one locked step, so a change arriving during this
		// pass sets fresh bits and gets its own rebind instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		PlayerViewModel viewModel = this.viewModel;
		// These defaults are used when a block is skipped; each value is applied below only under
		// the same mask that computes it.
		String powerOffWarningText = null;
		int epgListVisibility = 0;
		int controlsPanelVisibility = 0;
		int loadingIndicatorVisibility = 0;
		int playerFrameVisibility = 0;
		BlockInfo blockInfoValue = null;
		boolean powerOffWarningVisible = false;
		int loadingBarVisibility = 0;
		// 0xff covers the six LiveData bits, 0x40 and 0x80; a pass with none of them set computes
		// nothing.
		if ((dirtyFlags & 0xffL) != 0) {

			// Mask 0xc1 is the rebootCountdown bit plus the view model and first-pass bits; each
			// later block has the same shape with its own bit.
			if ((dirtyFlags & 0xc1L) != 0) {
				LiveData rebootCountdown = null;
				// A null view model leaves every LiveData null, which drops the observer for that
				// id and feeds null into the value computations.
				if (viewModel != null) {
					rebootCountdown = viewModel.rebootCountdown;
				}
				// The first argument must equal the local field id that onFieldChange() maps to this LiveData,
				// which is 0 for rebootCountdown.
				updateLiveDataRegistration(0, rebootCountdown);

				Integer rebootCountdownValue = rebootCountdown != null ? (Integer)rebootCountdown.getValue() : null;
				// A null count is passed straight through as the format argument.
				powerOffWarningText = powerOffWarning.getResources().getString(R.string.powerOffWarning, rebootCountdownValue);
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				LiveData loadState = null;
				if (viewModel != null) {
					loadState = viewModel.loadState;
				}
				updateLiveDataRegistration(1, loadState);

				LoadState loadStateValue = null;
				if (loadState != null) {
					loadStateValue = (LoadState)loadState.getValue();
				}

				// A null state counts as neither loading nor failed, so it shows epgList and hides
				// both loadingIndicator and controlsPanel.
				boolean notLoading = loadStateValue != loading;
				boolean failed = loadStateValue == LoadState.ERROR;
				boolean isLoading = loadStateValue == loading;
				if((dirtyFlags & 0xc2L) != 0) {
					if(notLoading) {
							dirtyFlags |= 0x20000L;
					}
					else {
							dirtyFlags |= 0x10000L;
					}
				}
				if((dirtyFlags & 0xc2L) != 0) {
					if(failed) {
							dirtyFlags |= 0x800L;
					}
					else {
							dirtyFlags |= 0x400L;
					}
				}
				if((dirtyFlags & 0xc2L) != 0) {
					if(isLoading) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}
				// Example: ERROR gives notLoading true, failed true and isLoading false, so
				// epgList and controlsPanel become VISIBLE and loadingIndicator GONE.
				epgListVisibility = ((notLoading) ? (View.VISIBLE) : (View.GONE));
				controlsPanelVisibility = ((failed) ? (View.VISIBLE) : (View.GONE));
				loadingIndicatorVisibility = ((isLoading) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				LiveData channels = null;
				if (viewModel != null) {
					channels = viewModel.data;
				}
				updateLiveDataRegistration(2, channels);

				List channelsValue = null;
				if (channels != null) {
					channelsValue = (List)channels.getValue();
				}

				// The player frame is visible only while the channel list value is null; an empty
				// list still hides it.
				boolean channelsNull = (channelsValue) == (null);
				if((dirtyFlags & 0xc4L) != 0) {
					if(channelsNull) {
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x4000L;
					}
				}
				playerFrameVisibility = ((channelsNull) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0xc8L) != 0) {
				LiveData blockInfo = null;
				if (viewModel != null) {
					blockInfo = viewModel.error;
				}
				updateLiveDataRegistration(3, blockInfo);

				// blockInfoValue stays null when the view model or its error LiveData is missing,
				// and that later selects the network problem text.
				if (blockInfo != null) {
					blockInfoValue = (BlockInfo)blockInfo.getValue();
				}
			}
			if ((dirtyFlags & 0xd0L) != 0) {
				LiveData stateData = null;
				if (viewModel != null) {
					stateData = viewModel.stateData;
				}
				updateLiveDataRegistration(4, stateData);

				LoadState stateDataValue = null;
				if (stateData != null) {
					stateDataValue = (LoadState)stateData.getValue();
				}

				// Only LOADING shows loadingBar; any other value, including null, hides it.
				boolean stateDataLoading = (stateDataValue) == (loading);
				if((dirtyFlags & 0xd0L) != 0) {
					if(stateDataLoading) {
							dirtyFlags |= 0x2000L;
					}
					else {
							dirtyFlags |= 0x1000L;
					}
				}
				loadingBarVisibility = ((stateDataLoading) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0xe0L) != 0) {
				LiveData rebootPending = null;
				if (viewModel != null) {
					rebootPending = viewModel.rebootPending;
				}
				updateLiveDataRegistration(5, rebootPending);

				Boolean rebootPendingValue = null;
				if (rebootPending != null) {
					rebootPendingValue = (Boolean)rebootPending.getValue();
				}
				// safeUnbox turns a null Boolean into false before the negation.
				powerOffWarningVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(rebootPendingValue));
			}
		}
		// Each view is updated only under the mask that computed its value, so a skipped block
		// never writes its default.
		if ((dirtyFlags & 0xd0L) != 0) {
			this.loadingBar.setVisibility(loadingBarVisibility);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			this.playerFrame.setVisibility(playerFrameVisibility);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
			this.controlsPanel.setVisibility(controlsPanelVisibility);
			this.epgList.setVisibility(epgListVisibility);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			ViewExtensionsKt.setVisible(this.powerOffWarning, powerOffWarningVisible);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			// TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.powerOffWarning, powerOffWarningText);
		}
		// Only the constructor sets 0x80, so setHasFixedSize runs once per binding.
		if ((dirtyFlags & 0x80L) != 0) {
			this.channelList.setHasFixedSize(true);
			this.epgList.setHasFixedSize(true);
			this.optionsList.setHasFixedSize(true);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			// Shows the block message unless the block is unknown or caused by the network.
			TextView errorText = this.errorText;
			// Throws if errorText is null, before any branch reads it.
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorText, "<this>");
			if (blockInfoValue != null) {
				BlockReason reason = blockInfoValue.reason;
				if (reason != BlockReason.NETWORK_ERROR) {
					String message;
					// Example: a NO_MONEY block formats subscriptionError with the login from
					// ServiceHolder.api. Any reason other than NETWORK_ERROR and NO_MONEY shows
					// the block's own message.
					if (reason == BlockReason.NO_MONEY) {
						Context context = errorText.getContext();
						BlockService api = ServiceHolder.api;
						// An unset api aborts the pass with an
						// UninitializedPropertyAccessException instead of showing text.
						if (api == null) {
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("api");
							throw null;
						}
						message = context.getString(R.string.subscriptionError, new Object[] { api.getLogin() });
					} else {
						message = blockInfoValue.message;
					}
					errorText.setText(message);
					// Returning here keeps the network message below from overwriting the text.
					// This is the last step of executeBindings(), so nothing else is skipped.
					return;
				}
			}
			// Reached for a null blockInfo value or a NETWORK_ERROR reason.
			errorText.setText(R.string.networkProblem);
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// These cases must match the first argument of the updateLiveDataRegistration calls in executeBindings(). Ids outside 0 to 5
		// report no change.
		switch (localFieldId) {
			case 0: {
				return onChangeRebootCountdown((MutableLiveData) object, fieldId);
			}
			case 1: {
				return onChangeLoadState((LiveData) object, fieldId);
			}
			case 2: {
				return onChangeChannels((LiveData) object, fieldId);
			}
			case 3: {
				return onChangeBlockInfo((LiveData) object, fieldId);
			}
			case 4: {
				return onChangeStateData((LiveData) object, fieldId);
			}
			case 5: {
				return onChangeRebootPending((MutableLiveData) object, fieldId);
			}
		}
		return false;
	}

	@Override
	public void setViewModel(PlayerViewModel viewModel) {
		// The new model is read at the next executeBindings(). Bit 0x40 is in every block mask
		// except the first-pass-only one, so all six LiveData are re-registered against it.
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x40L;
		}
		// Tells property listeners that variable id 4 changed.
		notifyPropertyChanged(4);
		requestRebind();
	}
}
