/*
 * Formats one speed test result as a labelled line, and works as a Kotlin one-argument function
 * through invoke. The label letter comes from the result's position in the speeds list.
 */
package common;

import android.content.res.Resources;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import speedtest.SpeedResult;

import xyz.teleprovider.iptv.R;

public final class SpeedTextFormatter extends Lambda implements Function1 {
    public final TextView view;
    public final List<SpeedResult> speeds;

    public SpeedTextFormatter(TextView view, List<SpeedResult> speeds) {
        super(1);
        this.view = view;
        this.speeds = speeds;
    }

    /**
     * Failed results use test_error. Values above 10,000,000 are divided by 1,000,000 for
     * test_mbps, and all others by 1,000 for test_kbps. Example: 25,000,000 at index 1 gives 'B'
     * and 25, while exactly 10,000,000 gives 10000 through test_kbps.
     */
    public final CharSequence format(SpeedResult speed) {
        String string;
        if (speed.failed) {
            Resources resources = view.getContext().getResources();
            // indexOf returns the first equal entry, so equal results share a letter, and a result
            // absent from the list gets index -1.
            string = resources.getString(R.string.test_error, getChar(speeds.indexOf(speed)));
        } else {
            if (speed.speed > 10000000) {
                Resources resources = view.getContext().getResources();
                string = resources.getString(R.string.test_mbps, getChar(speeds.indexOf(speed)), speed.speed / 1000000);
            } else {
                Resources resources = view.getContext().getResources();
                string = resources.getString(R.string.test_kbps, getChar(speeds.indexOf(speed)), speed.speed / 1000);
            }
        }
        return string;
    }

    // Index 0 becomes 'A', 1 becomes 'B' and so on
    private static char getChar(int index) {
        return (char) (index + 65);
    }

	@Override
	public Object invoke(Object obj)
	{
		 return format((SpeedResult)obj);
	}
}
