/*
 * Flow step that imports a social profile. Tapping import opens a JREngage authentication dialog,
 * and a returned token is passed to the view model. The view model's error events become toasts,
 * and its flow events move the host flow to the next step. The fragment registers as an engage
 * delegate only for one authentication attempt and removes itself on success, failure or cancel.
 * Engage and the view model are set up in onActivityCreated, so onClickImport relies on that
 * having run.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.jalnoza.android.engage.JREngage
import com.jalnoza.android.engage.JREngageDelegate
import com.jalnoza.android.engage.JREngageError
import com.jalnoza.android.engage.net.async.HttpResponseHeaders
import com.jalnoza.android.engage.types.JRActivityObject
import com.jalnoza.android.engage.types.JRDictionary
import com.galvotor.databinding.FragmentImportSocialProfileBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.ZEvent
import com.galvotor.viewmodels.ImportSocialProfileViewModel
import com.galvotor.viewstates.FlowEventArgs

class ImportSocialProfileFragment : FlowStepFragment(), JREngageDelegate {
    private val ENGAGE_APP_ID = "YOUR_ENGAGE_APP_ID"
    private val ENGAGE_TOKEN_URL = ""

    /**
     * binding is assigned in onCreateView, and viewModel and engage in onActivityCreated; reading
     * any of them earlier throws.
     */
    lateinit var binding: FragmentImportSocialProfileBinding
    lateinit var viewModel: ImportSocialProfileViewModel
    lateinit var engage: JREngage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImportSocialProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initInstance must run before getInstance, whose result is asserted non-null on the next
        // line.
        JREngage.initInstance(baseActivity, ENGAGE_APP_ID, ENGAGE_TOKEN_URL, null)
        engage = JREngage.getInstance()!!

        viewModel = ViewModelProviders.of(this).get(ImportSocialProfileViewModel::class.java)

        flowActivity?.setupCustomActionBar(binding.toolbar)

        // The layout receives the fragment itself, so it can reach onClickImport and the skip
        // helpers inherited from FlowStepFragment.
        binding.viewModel = viewModel
        binding.fragment = this
        binding.theme = ThemeBinder(baseActivity!!.themeSettings)

        viewModel.load(config)

        viewModel.errorEvent.observe(this, object : Observer<ZEvent<String>> {
            override fun onChanged(event: ZEvent<String>?) {
                // Processed events are skipped, so a redelivered error shows its toast only once.
                if (event == null || event.processed) return

                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, object : Observer<ZEvent<FlowEventArgs>> {
            override fun onChanged(event: ZEvent<FlowEventArgs>?) {
                if (event == null || event.processed) return

                val args = event.consume()
                // The view model chooses the step event name and its Bundle; both are forwarded to
                // the host flow unchanged.
                nextStep(args.name, args.args)
            }
        })
    }

    fun onClickImport(@Suppress("UNUSED_PARAMETER") view: View) {
        // The delegate is added just before the dialog opens, and each callback below that ends
        // the attempt removes it again.
        engage.addDelegate(this)
        engage.showAuthenticationDialog(baseActivity, "linkedin")
    }

    override fun jrAuthenticationDidSucceedForUser(auth_info: JRDictionary?, provider: String?) {
        // A null or blank token skips the import, but the delegate is still removed afterwards.
        val token = auth_info?.get("token") as String?
        if (token != null && token.isNotBlank()) {
            viewModel.import(token)
        }

        engage.removeDelegate(this)
    }

    override fun jrSocialDidPublishJRActivity(p0: JRActivityObject?, p1: String?) {
        TODO("not implemented")
    }

    /**
     * The dialog could not open, so the attempt ends here without an import.
     */
    override fun jrEngageDialogDidFailToShowWithError(error: JREngageError?) {
        engage.removeDelegate(this)
    }

    override fun jrAuthenticationDidReachTokenUrl(p0: String?, p1: HttpResponseHeaders?, p2: String?, p3: String?) {
        TODO("not implemented")
    }

    override fun jrSocialDidCompletePublishing() {
        TODO("not implemented")
    }

    override fun jrSocialPublishJRActivityDidFail(p0: JRActivityObject?, p1: JREngageError?, p2: String?) {
        TODO("not implemented")
    }

    override fun jrAuthenticationDidFailWithError(error: JREngageError?, message: String?) {
        engage.removeDelegate(this)
    }

    override fun jrAuthenticationCallToTokenUrlDidFail(p0: String?, p1: JREngageError?, p2: String?) {
        engage.removeDelegate(this)
    }

    override fun jrSocialDidNotCompletePublishing() {
        TODO("not implemented")
    }

    /**
     * The user left authentication; removing the delegate lets the next tap add it again cleanly.
     */
    override fun jrAuthenticationDidNotComplete() {
        engage.removeDelegate(this)
    }
}
