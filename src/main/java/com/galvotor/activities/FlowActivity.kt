/*
 * Runs one named, step-by-step flow and shows each step as a fragment in the content frame. A
 * FlowViewModel is loaded with the configuration and the flow name from the launching intent, and
 * its state is observed. A completed flow sends the user to the root screen, a loading state shows
 * the loading view, and any other state swaps in the current step's fragment. Back and Up presses
 * step the view model back while earlier states exist, and only then fall through to the default
 * back behaviour.
 */
package com.galvotor.activities

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.galvotor.R
import com.galvotor.db1.vo.FlowStep
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.filters.AuthorizationFilter
import com.galvotor.filters.Filter
import com.galvotor.viewmodels.FlowViewModel
import com.galvotor.viewstates.FlowViewState

class FlowActivity : BaseActivity() {
    /**
     * Set once during creation from flowName and passed to the view model's load call.
     */
    lateinit var name : String
    lateinit var viewModel : FlowViewModel

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)
        setContentView(R.layout.activity_flow)

        name = flowName

        viewModel = ViewModelProviders.of(this).get(FlowViewModel::class.java)

        viewModel.load(config, name)
        // The observer is tied to this activity's lifecycle, so state changes only reach the UI
        // while the activity is active, and it is removed when the activity is destroyed.
        viewModel.stateData.observe(this, object : Observer<FlowViewState> {
            override fun onChanged(state: FlowViewState?) {
                state?.let {
                    // Completion is checked first, so a state that is both completed and loading
                    // still navigates to the root.
                    when {
                        it.completed -> goRoot()
                        it.isLoading -> setupLoadingUi()
                        else -> setupUi(it.currentStep)
                    }
                }
            }

        })
    }

    /**
     * Reads the intent on every access, and the !! throws if the NAME extra is absent, so any code
     * starting this activity must supply it.
     */
    val flowName : String
        get() = intent.getStringExtra(NAME)!!


    /**
     * Only the two exact, case-sensitive login flow names get AuthorizationFilter skipped; every
     * other flow returns an empty list, so all filters apply.
     */
    override fun getFiltersToSkip() : MutableList<Class<out Filter>> {
        val filters = ArrayList<Class<out Filter>>()

        if (flowName == "Login Deprecated" || flowName == "Login SSO") {
            filters.add(AuthorizationFilter::class.java)
        }

        return filters
    }

    /**
     * Does nothing below Lollipop, where the status bar colour API is unavailable.
     */
    fun setupTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Undoes the translucent status bar and shows the title; the Up arrow is enabled only when
     * isHome is false, for example on a later step of a non-login flow.
     */
    fun setupActionBar(toolbar : Toolbar, title : String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setSupportActionBar(toolbar)

        val bar = supportActionBar
        if (bar != null) {
            bar.setHomeButtonEnabled(true)
            bar.setDisplayShowTitleEnabled(true)

            if (!isHome) {
                bar.setDisplayHomeAsUpEnabled(true)
            }
        }

        setDefaultTitle(title)
    }

    /**
     * Resets the status bar the same way but hides the title and the home button; the Up arrow
     * setting is left as it was.
     */
    fun setupCustomActionBar(toolbar : Toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.BLACK
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setSupportActionBar(toolbar)

        val bar = supportActionBar

        if (bar != null) {
            bar.setHomeButtonEnabled(false)
            bar.setDisplayShowTitleEnabled(false)
        }
    }

    fun setupUi(currentStep : FlowStep) {
        toggleLoadingView(false)

        // An empty class name for the step's resource ends the activity instead of showing
        // anything.
        val fragClassName = FlowStepHelper.getClassName(config, currentStep.resource)

        if (!TextUtils.isEmpty(fragClassName)) {
            // Tagging by step id means a repeated state for the same step, such as a re-emission
            // after a configuration change, does not stack a second copy of the fragment.
            val fragTag = currentStep.id.toString()

            // Only add the step's fragment if it is not already shown
            val manager = supportFragmentManager
            if (manager.findFragmentByTag(fragTag) == null) {
                val cur = Fragment.instantiate(this, fragClassName)
                cur.arguments = Bundle()

                // replace removes the previous step's fragment from the frame before adding the
                // new one.
                manager.beginTransaction()
                    .replace(R.id.content_frame, cur, fragTag)
                    .commit()
            }

            // Login flows recompute the Up arrow on each step, because isHome is always false for
            // them.
            if (viewModel.isLoginFlow) {
                setupBackButton()
            }
        } else {
            finish()
        }
    }

    fun setupLoadingUi() {
        toggleLoadingView(true)
    }

    /**
     * Both views must exist in activity_flow; exactly one of the content frame and the loading
     * view is visible after each call.
     */
    fun toggleLoadingView(visibility : Boolean) {
        val contentView = findViewById<View>(R.id.content_frame)
        val loadingView = findViewById<View>(R.id.loading_view)

        if (visibility) {
            loadingView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
        } else {
            loadingView.visibility = View.GONE
            contentView.visibility = View.VISIBLE
        }
    }

    private fun setupBackButton() {
        val bar = supportActionBar
        if (bar != null) {
            // The Up arrow appears only when there is a previous step to return to.
            if (!viewModel.isPrevStatesEmpty) {
                bar.setDisplayHomeAsUpEnabled(true)
            } else {
                bar.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    fun currentStepSkippable() : Boolean = viewModel.isCurrentStepSkippable

    fun nextStep(eventName : String, args : Bundle) {
        viewModel.moveToNextStep(eventName, args)
    }

    /**
     * Non-login flows count as home on their first step, which hides the Up arrow in
     * setupActionBar.
     */
    override fun isHome(): Boolean =
        if (viewModel.isLoginFlow) {
            false
        } else {
            viewModel.isPrevStatesEmpty
        }

    override fun onUpPressed() {
        onBackPressed()
    }

    /**
     * Each press moves one step back until the first step, and only then closes the activity
     * through the default handling.
     */
    override fun onBackPressed() {
        if (!viewModel.isPrevStatesEmpty) {
            viewModel.moveToPrevStep()
        } else {
            super.onBackPressed()
        }
    }

    fun flowArgs() : Bundle = viewModel.flowArgs()

    fun currentStep() : FlowStep? = viewModel.currentStep()

    /**
     * Left empty so the status bar is controlled only by the setup methods above.
     */
    override fun setupStatusBar() {}

    companion object {
        const val NAME = "flow_name"
    }

}
