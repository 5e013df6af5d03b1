package app.info;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.settings.UpdateInfo;
import common.ApiViewModel;
import iptv.service.ApiResult;

/**
 * The splash screen's model: loads the update list and keeps the entries that apply to this
 * device, a newer version of an installed package or a required one that is missing.
 */
public final class InfoData extends ApiViewModel<List<UpdateInfo>> {
    public int page;

    public InfoData(Application application) {
        super(application);
    }

    @Override
    public ApiResult<List<UpdateInfo>> createCall() {
        ApiResult<List<UpdateInfo>> result = api.getApkFiles();
        if (!result.isSuccess()) {
            return result;
        }
        List<UpdateInfo> applicable = new ArrayList<>();
        for (UpdateInfo info : result.getValue()) {
            if (!info.devices.isEmpty() && !info.devices.contains(Build.MODEL)) {
                continue;
            }
            int installed = installedVersion(info.packageName);
            if (installed >= 0 ? installed < info.version : info.isRequired) {
                applicable.add(info);
            }
        }
        return new ApiResult<>(applicable);
    }

    private int installedVersion(String packageName) {
        try {
            return getApplication().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
