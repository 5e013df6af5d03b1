/*
 * Abstract binding base for a detail screen. It holds the views a subclass maps from its layout,
 * plus a mutable mFavorite value that subclasses store and rebind through setFavorite.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final TextView countryText;
    public final ImageView iconView;
    /**
     * Unlike the view fields this is not final: setFavorite implementations write it, and it is
     * read when bindings run.
     */
    public Boolean mFavorite;
    public final TextView descriptionText;
    public final TextView durationText;
    public final ListView listView;
    public final Button defaultButton;
    public final Button playButton;

    /**
     * The stored arguments are textView2, imageView, textView5, listView2, button, textView6 and
     * button2. The Barrier and textView, textView3, textView4 and textView7 are not kept.
     */
    public DetailBaseBinding(Object obj, View view, int i, Barrier barrier, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, TextView textView5, ListView listView2, Button button, TextView textView6, Button button2, TextView textView7) {
        super(obj, view, i);
        this.countryText = textView2;
        this.iconView = imageView;
        this.durationText = textView5;
        this.listView = listView2;
        this.defaultButton = button;
        this.descriptionText = textView6;
        this.playButton = button2;
    }

    /**
     * Implementations store the value in mFavorite and must schedule a rebind so that dependent
     * views refresh.
     */
    public abstract void setFavorite(Boolean bool);
}
