package app.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import app.settings.UpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;

import app.ui.binding.ListStatusBinding;

import kotlin.jvm.functions.Function0;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import items.ItemState;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFragment extends Fragment {
    public static final int DEFAULT_POSITION;
    public final Lazy lazyViewModel;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater inflater = getLayoutInflater();
        ListStatusBinding listStatusBinding = (ListStatusBinding) DataBindingUtil.inflate(inflater, xyz.teleprovider.iptv.R.layout.fragment_update, viewGroup, false, null);
        listStatusBinding.setLifecycleOwner(this);
        final UpdateViewModel updateViewModel = new ViewModelProvider(this).get(UpdateViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList parcelableArrayList = arguments.getParcelableArrayList("list");
            if (parcelableArrayList != null && updateViewModel.items.isEmpty()) {
                Objects.requireNonNull(updateViewModel);
                Intrinsics.checkNotNullParameter(parcelableArrayList, "files");
                ObservableArrayList<ItemState> items = updateViewModel.items;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parcelableArrayList, 10));
                Iterator it = parcelableArrayList.iterator();
                while (it.hasNext()) {
                    arrayList.add(new ItemState((UpdateInfo) it.next(), null, null, null, 14));
                }
                items.addAll(arrayList);
                updateViewModel.downloadNext();
                ObservableField observableString = updateViewModel.statusText;
                String s = CollectionsKt.joinToString(updateViewModel.items, "\n", "", "", -1, "...", FileNameSelector.INSTANCE);
                if (s != observableString.get()) {
                    observableString.set(s);
                    observableString.notifyChange();
                }
            }
        }
        updateViewModel.completeLiveData.observe(getViewLifecycleOwner(), UpdateCompleteObserver.INSTANCE);
        listStatusBinding.setViewModel(updateViewModel);
        listStatusBinding.setItems(ItemBinding.of(ExtractorsFactory.DEFAULT));
        View root = listStatusBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }

    public UpdateFragment() {
        final class ViewModelLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ViewModelProvider(UpdateFragment.this).get(UpdateViewModel.class);
            }

            public ViewModelLoader() {
                super(0);
            }
        }
        lazyViewModel = LazyKt.lazy(new ViewModelLoader());
    }
}
