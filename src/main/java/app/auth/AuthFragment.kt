/*
 * Shows the login form and wires its fields to a LoginViewModel created for this fragment. The
 * view model receives the hosting activity's "afterBlock" extra, and its errors go to an
 * AuthErrorObserver. The password and hint fields open the soft keyboard only when the centre key
 * of a directional pad is pressed, not on focus. The username field also keeps a running record of
 * certain digit keys, and a matching sequence starts another app's activity in a new task.
 */
package app.auth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.LoginFormBindingBase
import androidx.lifecycle.ViewModelProvider

class AuthFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding's type comes from the layout, and the cast fixes it as LoginFormBindingBase
        // so the generated field accessors below can be used.
        val binding = DataBindingUtil.inflate<LoginFormBindingBase>(
            layoutInflater, xyz.teleprovider.iptv.R.layout.fragment_auth, container, false
        ) as LoginFormBindingBase

        // Gives the binding a lifecycle owner so that LiveData used in the layout's expressions
        // updates the views.
        binding.setLifecycleOwner(this)
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)


        // This is true only when the activity's intent has "afterBlock" set to true; a missing
        // activity, intent or extra gives false, because null == true is false.
        viewModel.startAfterBlock = activity?.intent?.getBooleanExtra(
            "afterBlock", false
        ) == true
        // Because the observer is tied to viewLifecycleOwner, it is removed when this view is
        // destroyed, even if the fragment itself lives on.
        viewModel.error.observe(
            viewLifecycleOwner, AuthErrorObserver(
                this
            )
        )
        binding.setViewModel(viewModel)

        // Focus alone no longer opens the keyboard; the key listeners below open it on an explicit
        // centre press instead.
        binding.passwordField.setShowSoftInputOnFocus(false)
        binding.hintField.setShowSoftInputOnFocus(false)

        binding.passwordField.setOnKeyListener { view, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            // Returning false leaves the key unconsumed, so the field still handles it normally.
            false
        }
        binding.hintField.setOnKeyListener { view, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            false
        }

        binding.usernameField.setOnKeyListener(object : View.OnKeyListener {
            // This is set on the key-down of a recorded digit; the matching key-up then only
            // clears the flag and returns.
            private var ignoreNextEvents = false
            // Only the digits 0, 1, 3 and 4 are appended, and other keys neither add to nor reset
            // this string. For example, pressing 1, 0, 5, 4, 3 records "1043", because the 5 is
            // skipped.
            private var clicks = ""

            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_UP && ignoreNextEvents) {
                    ignoreNextEvents = false
                    return false
                }
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_0 -> {
                            ignoreNextEvents = true
                            clicks += "0"
                        }

                        KeyEvent.KEYCODE_1 -> {
                            ignoreNextEvents = true
                            clicks += "1"
                        }

                        KeyEvent.KEYCODE_3 -> {
                            ignoreNextEvents = true
                            clicks += "3"
                        }

                        KeyEvent.KEYCODE_4 -> {
                            ignoreNextEvents = true
                            clicks += "4"
                        }

                        else -> {}
                    }
                }
                // typing 1043 on this field launches an external activity
                if (clicks.length > 3) {
                    // Only the last four recorded digits are compared. clicks is cleared after a
                    // launch, so the next key does not launch again.
                    if (clicks.substring(clicks.length - 4) == "1043") {
                        val intent = Intent().apply {
                            // This names a fixed package and activity class in another app, so it
                            // works only when that app is installed.
                            setComponent(ComponentName("com.wyst", "com.wyst.MyMainActivity"))
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Together with FLAG_ACTIVITY_NEW_TASK, this starts the activity in a
                            // new task and clears any existing task for it.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        clicks = ""
                    }
                }
                return false
            }
        })
        return binding.root
    }

    companion object {
        @JvmField
        val initialCode: Int = 0
    }
}
