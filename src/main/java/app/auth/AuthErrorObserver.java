/*
 * Opens an error dialog for each refusal the login posts. A null value, or a fragment no longer
 * attached to a context, shows nothing.
 */
package app.auth;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.settings.BlockInfo;
import common.UiHelper;

/** Shows a refused login in a dialog over the login form. */
public final class AuthErrorObserver implements Observer<BlockInfo> {
    private final Fragment fragment;

    public AuthErrorObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BlockInfo error) {
        if (error != null && fragment.getContext() != null) {
            // The context is read a second time here, so the fragment must still be attached at
            // this point.
            UiHelper.showErrorDialog(fragment.getContext(), error);
        }
    }
}
