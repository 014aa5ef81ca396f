/*
 * Shows the privacy page from the configured conference host in an embedded WebView as one step of
 * a flow, with a Done button that passes control to the view model. onActivityCreated binds the
 * layout, sets up the WebView, clears cookies and loads the page with the headers map. That map
 * carries the auth token only when the user is not anonymous, and it is sent only on https loads
 * to the conference host. The WebView is kept both in mWebView and on baseActivity so that
 * onPause, onResume and onDestroy can drive it and clear both references at the end. Error events
 * from the view model appear as toasts, and flow events move the flow to its next step.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.galvotor.databinding.FragmentPrivacyBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.PrivacyViewModel

import timber.log.Timber

class PrivacyFragment : FlowStepFragment() {
    lateinit var viewModel: PrivacyViewModel
    lateinit var binding: FragmentPrivacyBinding

    var mWebView: WebView? = null
    /**
     * Filled once by the headers getter and reused after that; for an anonymous user it stays
     * empty, so the getter checks the config again on every read.
     */
    var mHeaders = HashMap<String, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PrivacyViewModel::class.java)

        flowActivity?.setupCustomActionBar(binding.toolbar)
        binding.viewModel = viewModel
        binding.fragment = this
        binding.theme = ThemeBinder(flowActivity!!.getThemeSettings())

        viewModel.load(getConfig())

        val progress = binding.privacyWebviewProgress

        // setup the webview
        val webView = binding.privacyWebview
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true // enable javascript
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        // mixedContentMode only exists from API 21; compatibility mode lets the https page load
        // some http subresources.
        if (Build.VERSION.SDK_INT >= 21)
        {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // clear cookies
        val cookieManager = CookieManager.getInstance()
        // Runs before the first load, so the page opens without cookies left from earlier
        // sessions.
        cookieManager.removeAllCookie()

        // open downloads in an external app
        webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        })

        // create the client that will handle web views
        webView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean
            {
                Timber.v("URL = " + url!!)
                val uri = Uri.parse(url)
                if (isConferenceUri(uri)) {
                    view.loadUrl(url, headers)
                } else {
                    view.loadUrl(url)
                }
                // Returning true stops the WebView from loading the URL by itself, so the explicit
                // loadUrl calls above do all navigation.
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient()
        {
            override fun onProgressChanged(view: WebView, newProgress: Int)
            {
                progress.progress = newProgress

                // The bar hides once a load reports 100 and shows again for any later load below
                // 100.
                if (newProgress >= 100)
                    progress.visibility = View.GONE
                else
                    progress.visibility = View.VISIBLE
            }

            override fun onConsoleMessage(consoleMessage: String, lineNumber: Int, sourceID: String)
            {
            }

            // Returning true marks the message as handled, so the default handler does not log it.
            override fun onConsoleMessage(cm: ConsoleMessage): Boolean
            {
                // suppress console messages
                return true
            }
        }
        // Set before the first loadUrl, so every request from this WebView carries the suffix.
        webSettings.userAgentString = webSettings.userAgentString + " embedded"
        webView.loadUrl("https://${getConfig().conference.host}/privacy", headers)
        // The activity holds the same WebView, and onDestroy clears this reference as well.
        baseActivity.webView = webView
        mWebView = webView

        viewModel.errorEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                Toast.makeText(activity, event.consume(), Toast.LENGTH_LONG).show()
            }
        })

        viewModel.flowEvent.observe(this, Observer { event ->
            if (event != null && !event.processed) {
                event.consume().also { nextStep(it.name, it.args) }
            }
        })
    }

    val headers: HashMap<String, String>
        get() {
            if (mHeaders.isEmpty()) {
                val config = getConfig()
                // Anonymous users get no token header, which leaves the map empty.
                if (!config.isAnonymousUser) {
                    mHeaders["X-Galvotor-Auth-Token"] = config.token
                }
            }

            return mHeaders
        }

    private fun isConferenceUri(uri: Uri): Boolean {
        return "https".equals(uri.scheme, ignoreCase = true) &&
                getConfig().conference.host.equals(uri.authority, ignoreCase = true)
    }

    fun onClickDone(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.done()
    }

    override fun onPause() {
        super.onPause()
        if (mWebView != null) {
            mWebView!!.onPause()
        }
    }

    override fun onResume() {
        // The WebView resumes before super.onResume, the reverse of onPause, where super runs
        // first.
        if (mWebView != null) {
            mWebView!!.onResume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        baseActivity.setProgressBarVisibility(false)
        if (mWebView != null) {
            mWebView!!.destroy()
            // Both references are cleared so nothing keeps using the destroyed WebView.
            mWebView = null
            baseActivity.webView = null
        }

        super.onDestroy()
    }
}
