/*
 * Drives the login step of a multi-step flow. A fragment-scoped LoginViewModel does the work and
 * reports back through three LiveData event streams, which this fragment turns into toasts,
 * progress dialogs and moves to the next flow step. The view model and the fragment are both
 * handed to the data-binding layout. onActivityCreated must run after onCreateView because it uses
 * the binding stored there.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.galvotor.R
import com.galvotor.activities.LoginHelpActivity
import com.galvotor.activities.WebViewActivity
import com.galvotor.databinding.FragmentLoginBinding
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.LoginViewModel

import timber.log.Timber

class LoginFragment : FlowStepFragment() {

    lateinit var binding: FragmentLoginBinding

    lateinit var viewModel: LoginViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?)
    = FragmentLoginBinding.inflate(inflater, container, false).let {
        binding = it
        binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // Put stuff on the screen
        flowActivity?.setupActionBar(binding.toolbar, config.t(R.string.resources_login_title))

        // Hook up GUI / event stuff
        binding.viewModel = viewModel
        // Exposing the fragment lets the layout's bindings reach its public methods, such as the
        // click handlers below.
        binding.fragment = this
        // args() is the same argument bundle that onClickNeedHelp reads the email from.
        viewModel.load(config, args())

        // Catch human-consumable error messages
        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        // Handle next step requests
        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                // consume() yields the next step's name and its arguments for nextStep.
                val evtArgs = event.consume()
                nextStep(evtArgs.name, evtArgs.args)
            }
        })

        // Show the progress dialog while the event is pending, hide it once processed
        viewModel.progressEvent.observe(this, Observer { event ->
            if (event != null) {
                // One event reports both states. peek() reads the message without consuming it, so
                // the dialog stays up until the view model marks the event processed. Both
                // branches use the same tag, so the hide targets the dialog that was shown.
                if (event.processed) {
                    Timber.i("---> Trying to hide dialog <---")
                    flowActivity?.hideDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS")
                } else {
                    Timber.i("---> Trying to show dialog <---")
                    flowActivity?.showProgressDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS", event.peek())
                }
            }
        })
    }

    fun onClickLogin(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.login()
    }

    fun onClickNeedHelp(view: View) {
        UIUtils.hideKeyboard(activity)

        // The conference's own help link takes precedence over the default one
        var loginHelpLink: String? = getString(R.string.config_login_help_link)

        baseActivity.conference?.let {
            if (!TextUtils.isEmpty(it.loginHelpLink)) {
                loginHelpLink = it.loginHelpLink
            }
        }

        // Example: with an empty default link, no conference link and an email in the arguments,
        // the flow moves to the need_help step. Without that email, LoginHelpActivity opens
        // instead.
        if (!TextUtils.isEmpty(loginHelpLink)) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", config.t(R.string.actions_user_login_help))
            intent.putExtra("url", loginHelpLink)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(args().getString("email"))) {
            nextStep("need_help")
        } else {
            val intent = Intent(activity, LoginHelpActivity::class.java)
            startActivity(intent)
        }
    }
}
