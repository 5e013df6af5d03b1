package speedtest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.progress.ProgressStateData;
import app.ui.binding.ProgressBindingBase;
import by.renvitro.iptv.ui.main.MainActivity;
import xyz.teleprovider.iptv.R;

/**
 * The speed test (layout fragment_speedtest): measures the download from each of the login's
 * servers and lists the results. The player, paused to open it, plays again when it closes.
 */
public final class SpeedTestDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_speedtest, container, false);
        binding.setLifecycleOwner(this);
        binding.setState(new ViewModelProvider(this).get(ProgressStateData.class));
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).startPlayback();
        }
    }
}
