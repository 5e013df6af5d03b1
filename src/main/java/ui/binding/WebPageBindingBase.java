/*
 * Base for a web page screen binding that keeps back and retry buttons, two RecyclerViews, a
 * loading bar and a WebView. It also holds a MovieViewModel variable that is set through the
 * abstract setWebViewModel(). The constructor copies the views in by position into fields named
 * for their role rather than after their parameters.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.dialogs.MovieViewModel;

public abstract class WebPageBindingBase extends ViewDataBinding {

	public static final int NO_FLAGS = 0;

	public final Button backButton;

	public final Button retryButton;

	public final RecyclerView topList;

	public final ProgressBar loadingBar;

	public final RecyclerView bottomList;

	public final WebView webView;

	public MovieViewModel pageViewModel;

	public WebPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			Button backBtn, Button btnRetry, RecyclerView categories, Guideline guideline,
			ProgressBar loadingBar, RecyclerView wheel, WebView webView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backButton = backBtn;
		this.retryButton = btnRetry;
		// topList and bottomList come from the categories and wheel parameters.
		this.topList = categories;
		this.loadingBar = loadingBar;
		this.bottomList = wheel;
		this.webView = webView;
	}

	public abstract void setWebViewModel(MovieViewModel pageViewModel);
}
