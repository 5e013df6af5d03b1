/*
 * Handles clicks for three dialog buttons through one listener class. Each constructor stores an
 * action code and three untyped references, and onClick casts them back according to that code.
 * Action 0 marks the fragment's view model as loading, runs a MovieInfoCallback for the movie and
 * closes the dialog. Action 1 hands the movie to the hosting MainActivity and closes the dialog.
 * Action 2 reads the login and password from the binding and starts a LoginService. The casts rely
 * on each constructor storing objects of the types its action expects.
 */
package app.movies.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ui.binding.LoginBindingBase;

import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.main.MainActivity;

import app.ui.callbacks.AccountLoader;
import app.ui.callbacks.LoginChangeHandler;
import app.ui.callbacks.LoginFieldsResetHandler;

import service.LoginService;

import app.state.LoadState;

public final class DialogActionListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        VodFragment fragment;
        Movie movie;
        Dialog dialog;
        LoginBindingBase binding;
        MainActivity mainActivity;
        AlertDialog loginDialog;
        AccountLoader accountLoader;
        LoginChangeHandler loginChangeHandler;
        LoginFieldsResetHandler fieldsResetHandler;
        switch(this.action) {
            case 0:
                fragment = (VodFragment)this.first;
                movie = (Movie)this.second;
                dialog = (Dialog)this.third;
                MovieViewModel model = fragment.viewModel;
                // Set before execute() so the loading state is in place before the callback starts
                // its work.
                model.loadingEvents.setValue(LoadState.LOADING);
                (new MovieInfoCallback(model, movie)).execute();
                dialog.dismiss();
                break;
            case 1:
                Fragment owner = (VodFragment)this.first;
                dialog = (Dialog)this.third;
                movie = (Movie)this.second;
                MainActivity activity;
                // getActivity() is null when the fragment is detached; then nothing plays, but the
                // dialog is still dismissed.
                if ((activity = (MainActivity)owner.getActivity()) != null) {
                    activity.playMovie(movie);
                    // The queue is cleared only when an activity was found and playback was
                    // requested.
                    activity.movieQueue = null;
                }

                dialog.dismiss();
                break;
            // Covers action 2 and any other code, so the fields are always cast to the login types
            // here.
            default:
                binding = (LoginBindingBase)this.first;
                mainActivity = (MainActivity)this.second;
                loginDialog = (AlertDialog)this.third;
                // Read at click time, so whatever is currently typed in the fields is submitted.
                String login = binding.loginField.getText().toString();
                String password = binding.passwordField.getText().toString();
                accountLoader = new AccountLoader(mainActivity, login, password);
                loginChangeHandler = new LoginChangeHandler(mainActivity, binding, loginDialog);
                fieldsResetHandler = new LoginFieldsResetHandler(mainActivity, binding);
                LoginService loginService = new LoginService(accountLoader, loginChangeHandler, fieldsResetHandler);
                loginService.start();
        }

    }

    // 0 looks up the movie's trailer, 1 plays it, 2 submits the login form
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The only constructor that sets action 2.
     */
    public DialogActionListener(LoginBindingBase binding, MainActivity activity, AlertDialog dialog) {
        this.action = 2;
        this.first = binding;
        this.second = activity;
        this.third = dialog;
    }

    /**
     * Same parameter types as the action 0 constructor in another order: Dialog before Movie
     * selects play, Movie before Dialog selects the trailer lookup.
     */
    public DialogActionListener(VodFragment owner, Dialog dialog, Movie movie) {
        this.action = 1;
        this.first = owner;
        this.third = dialog;
        this.second = movie;
    }

    /**
     * Java picks this over the action 1 constructor by argument order alone, with Movie before
     * Dialog.
     */
    public DialogActionListener(VodFragment owner, Movie movie, Dialog dialog) {
        this.action = 0;
        this.first = owner;
        this.second = movie;
        this.third = dialog;
    }
}
