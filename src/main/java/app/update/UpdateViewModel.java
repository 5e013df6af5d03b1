package app.update;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import app.settings.UpdateInfo;

import by.renvitro.iptv.workers.DownloadWorker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.jvm.functions.Function0;

import items.ItemState;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;


import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkManager;

import androidx.work.impl.WorkManagerImpl;

public final class UpdateViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> completeLiveData;
    public final ExecutorService executor;
    public ObservableArrayList<ItemState> items;
    public final Lazy lazyWorkManager;
    public Pair<? extends LiveData<List<WorkInfo>>, ? extends Observer<List<WorkInfo>>> subscription;
    public final ObservableField<String> statusText;
    public final Timer timer;

    @Override
    public void onCleared() {
        this.timer.cancel();
        this.executor.shutdown();
        Pair<? extends LiveData<List<WorkInfo>>, ? extends Observer<List<WorkInfo>>> pair = this.subscription;
        if (pair != null) {
            if (pair == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscription");
                throw null;
            }
            LiveData<List<WorkInfo>> liveData = pair.getFirst();
            if (pair == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscription");
                throw null;
            }
            liveData.removeObserver(pair.getSecond());
        }
    }

    public final void downloadNext() {
        Pair<? extends LiveData<List<WorkInfo>>, ? extends Observer<List<WorkInfo>>> subscription = this.subscription;
        if (subscription != null) {
            subscription.getFirst().removeObserver(subscription.getSecond());
        }
        // Find the first item that is neither installed nor failed.
        Iterator<ItemState> it = this.items.iterator();
        LiveData<List<WorkInfo>> data;
        Object next;
        ItemState itemState;
        do {
            boolean hasNext = it.hasNext();
            data = null;
            if (!hasNext) {
                next = null;
                break;
            }
            next = it.next();
            itemState = (ItemState) next;
        } while (itemState.installed.get() || itemState.error != null);
        ItemState nextItem = (ItemState) next;
        if (nextItem != null) {
            WorkManager workManager = (WorkManager) this.lazyWorkManager.getValue();
            UpdateInfo updateInfo = nextItem.info;
            Intrinsics.checkNotNullParameter(workManager, "workManager");
            Intrinsics.checkNotNullParameter(updateInfo, "app");
            HashMap hashMap = new HashMap<>();
            hashMap.put("fullFileName", updateInfo.name + "-" + updateInfo.version);
            hashMap.put("url", updateInfo.url);
            Data inputData = new Data(hashMap);
            Data.toByteArrayInternal(inputData);
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadWorker.class);
            builder.setInputData(inputData);
            builder.setInitialDelay(TimeUnit.MILLISECONDS.toMillis(0L), TimeUnit.MILLISECONDS);
            OneTimeWorkRequest request = builder.build();
            workManager.enqueueUniqueWork(updateInfo.url, ExistingWorkPolicy.KEEP, Collections.singletonList(request));
            data = workManager.getWorkInfosForUniqueWorkLiveData(updateInfo.url);
            Intrinsics.checkNotNullExpressionValue(data, "workManager.getWorkInfosForUniqueWorkLiveData(app.url)");
            WorkInfoObserver workInfoObserver = new WorkInfoObserver(this, nextItem);
            data.observeForever(workInfoObserver);
            this.subscription = new Pair(data, workInfoObserver);
        }
        if (data == null) {
            this.completeLiveData.postValue(Boolean.TRUE);
        }
    }

    public UpdateViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        final class WorkManagerLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(UpdateViewModel.this.getApplication());
                Intrinsics.checkNotNullExpressionValue(workManagerImpl, "getInstance(getApplication())");
                return workManagerImpl;
            }

            public WorkManagerLoader() {
                super(0);
            }
        }
        lazyWorkManager = LazyKt.lazy(new WorkManagerLoader());
        executor = Executors.newSingleThreadExecutor();
        completeLiveData = new MutableLiveData<>(Boolean.FALSE);
        timer = new Timer();
        statusText = new ObservableField<>();
        items = new ObservableArrayList<>();
    }
}
