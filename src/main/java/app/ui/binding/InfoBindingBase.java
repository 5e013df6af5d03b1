/*
 * Abstract data-binding base for an info layout: the constructor hands the root view and
 * observed-field count to ViewDataBinding and keeps four of the views it receives as public
 * fields, while subclasses supply setInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.info.InfoData;

public abstract class InfoBindingBase extends ViewDataBinding {
    public static final int defaultId;
    public final TextView titleView;
    public final Button actionButton;
    public final ProgressBar progressBar;
    public final TextView bodyView;
    public InfoData info;

    static {
        defaultId = 0;
    }

    /**
     * The guideline, image view and subtitle view arguments are accepted but not stored, so only
     * the title, action button, progress bar and body views are reachable from here.
     */
    public InfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, Button actionButton, Guideline guideline, ImageView imageView, ProgressBar progressBar, TextView subtitleView, TextView bodyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.bodyView = bodyView;
    }

    public abstract void setInfo(InfoData info);
}
