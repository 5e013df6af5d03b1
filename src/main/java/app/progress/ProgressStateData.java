package app.progress;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import common.AutoLoadViewModel;
import iptv.service.ApiResult;
import speedtest.SpeedResult;

/** The speed test: downloads the test file of each server and keeps one result per server. */
public final class ProgressStateData extends AutoLoadViewModel<List<SpeedResult>> {
    /** The results, as the speed-test screen shows them. */
    public final MutableLiveData<List<SpeedResult>> text = data;

    @Override
    public ApiResult<List<SpeedResult>> createCall() {
        ApiResult<List<String>> urls = api.getSpeedTestUrls();
        if (!urls.isSuccess()) {
            return new ApiResult<>(urls.getError());
        }
        List<SpeedResult> results = new ArrayList<>();
        for (String url : urls.getValue()) {
            ApiResult<Integer> speed = api.testDownload(url);
            results.add(speed.isSuccess() ? new SpeedResult(false, speed.getValue()) : new SpeedResult(true, 0));
        }
        return new ApiResult<>(results);
    }
}
