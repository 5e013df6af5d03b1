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

import core.LazyValue;
import core.Pair;

import functions.Function0;

import items.ItemState;

import kotlin.jvm.internal.Lambda;

import lazy.Lazies;

import lifecycle.ApplicationViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import model.WorkSpec;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

import work.WorkManager;

import workimpl.WorkManagerImpl;

public final class UpdateViewModel extends ApplicationViewModel {
    public final MutableLiveData<Boolean> completeLiveData;
    public final ExecutorService executor;
    public ObservableArrayList<ItemState> items;
    public final LazyValue workManager$delegate;
    public Pair<? extends LiveData<List<WorkInfo>>, ? extends Observer<List<WorkInfo>>> subscription;
    public final ObservableField<String> statusText;
    public final Timer timer;

    @Override
    public void onCleared() {
        this.timer.cancel();
        Pair<? extends LiveData<List<WorkInfo>>, ? extends Observer<List<WorkInfo>>> pair = this.subscription;
        if (pair != null) {
            if (pair == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscription");
                throw null;
            }
            LiveData<List<WorkInfo>> liveData = pair.first;
            if (pair == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscription");
                throw null;
            }
            liveData.k(pair.second);
        }
    }

    public final void downloadNext() {
        Pair<? extends LiveData<List<WorkInfo>>, ? extends Observer<List<WorkInfo>>> pair2 = this.subscription;
        if (pair2 != null) {
            pair2.first.k(pair2.second);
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
        } while (itemState.installed.value || itemState.error != null);
        ItemState itemState2 = (ItemState) next;
        if (itemState2 != null) {
            WorkManager workManager = (WorkManager) this.workManager$delegate.getValue();
            UpdateInfo updateInfo = itemState2.info;
            Intrinsics.checkNotNullParameter(workManager, "workManager");
            Intrinsics.checkNotNullParameter(updateInfo, "app");
            HashMap hashMap = new HashMap<>();
            hashMap.put("fullFileName", updateInfo.name + "-" + updateInfo.version);
            hashMap.put("url", updateInfo.url);
            Data inputData = new Data(hashMap);
            Data.c(inputData);
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadWorker.class);
            WorkSpec workSpec = builder.b;
            workSpec.input = inputData;
            workSpec.initialDelay = TimeUnit.MILLISECONDS.toMillis(0L);
            OneTimeWorkRequest request = (OneTimeWorkRequest) builder.a();
            workManager.enqueueUniqueWork(updateInfo.url, ExistingWorkPolicy.KEEP, Collections.singletonList(request));
            WorkManager workManager2 = (WorkManager) this.workManager$delegate.getValue();
            UpdateInfo updateInfo2 = itemState2.info;
            Intrinsics.checkNotNullParameter(workManager2, "workManager");
            Intrinsics.checkNotNullParameter(updateInfo2, "app");
            data = workManager2.getWorkInfosForUniqueWorkLiveData(updateInfo2.url);
            Intrinsics.checkNotNullExpressionValue(data, "workManager.getWorkInfosForUniqueWorkLiveData(app.url)");
            WorkInfoObserver workInfoObserver = new WorkInfoObserver(this, itemState2);
            data.g(workInfoObserver);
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
                WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(UpdateViewModel.this.application);
                Intrinsics.checkNotNullExpressionValue(workManagerImpl, "getInstance(getApplication())");
                return workManagerImpl;
            }

            public WorkManagerLoader() {
                super(0);
            }
        }
        workManager$delegate = Lazies.create(new WorkManagerLoader());
        executor = Executors.newSingleThreadExecutor();
        completeLiveData = new MutableLiveData<>(Boolean.FALSE);
        timer = new Timer();
        statusText = new ObservableField<>();
        items = new ObservableArrayList<>();
    }
}
