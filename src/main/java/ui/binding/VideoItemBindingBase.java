/*
 * Base for a video list item binding that keeps the genre and name text views, the icon image and
 * the item's root LinearLayout as final fields, filled once by the subclass constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBindingBase extends ViewDataBinding {

	public static final int NO_FLAGS = 0;
	public final TextView genreText;

	public final ImageView iconImage;

	public final TextView nameText;

	/**
	 * Stored from the constructor's root argument, a parameter separate from the _root View passed
	 * to ViewDataBinding.
	 */
	public final LinearLayout itemRoot;

	public VideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			TextView genreText, ImageView iconImage, TextView nameText, LinearLayout root) {
		super(_bindingComponent, _root, _localFieldCount);
		this.genreText = genreText;
		this.iconImage = iconImage;
		this.nameText = nameText;
		this.itemRoot = root;
	}
}
