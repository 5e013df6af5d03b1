/*
 * Base for a subscription dialog binding that exposes accept and cancel buttons and an enabledFlag
 * variable whose setter each subclass supplies.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBindingBase extends ViewDataBinding {

	public static final int NO_FLAGS = 0;

	public final Button acceptButton;

	public final Button cancelButton;

	/**
	 * Bound variable set through setEnabledFlag(); it is null until assigned.
	 */
	public Boolean enabledFlag;

	public SubscriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			Button accept, Button cancel, ImageView warning) {
		super(_bindingComponent, _root, _localFieldCount);
		this.acceptButton = accept;
		this.cancelButton = cancel;
	}

	public abstract void setEnabledFlag(Boolean enabledFlag);
}
