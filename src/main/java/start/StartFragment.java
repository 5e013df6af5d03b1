package start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.info.InfoData;
import app.ui.binding.ErrorStateBinding;
import by.renvitro.iptv.bus.Bus;
import events.OpenHomeEvent;
import events.OpenListEvent;

import xyz.teleprovider.iptv.R;

/**
 * The first screen: checks for updates, then leads on to the update screen when some apply, or
 * to the login screen. On an error it offers a retry and the device settings.
 */
public final class StartFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorStateBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        InfoData info = new ViewModelProvider(this).get(InfoData.class);
        binding.setInfo(info);
        info.data.observe(getViewLifecycleOwner(), list ->
                Bus.INSTANCE.publish(list.isEmpty() ? OpenHomeEvent.INSTANCE : new OpenListEvent(list)));
        if (info.loadState.getValue() == null) {
            info.load();
        }
        return binding.getRoot();
    }
}
