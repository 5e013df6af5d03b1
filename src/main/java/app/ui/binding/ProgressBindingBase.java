/*
 * Abstract base that keeps only the progress bar of the three views it is given; mState holds the
 * state object that the subclass's setState writes and its binding pass reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.ProgressStateData;

public abstract class ProgressBindingBase extends ViewDataBinding {
    public static final int defaultId;
    public final ProgressBar progressBar;
    public ProgressStateData mState;

    static {
        defaultId = 0;
    }

    public ProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ProgressBar progressBar, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setState(ProgressStateData state);
}
