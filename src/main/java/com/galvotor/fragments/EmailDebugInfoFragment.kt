/*
 * Lets the user type an issue description and send it from a toolbar action. Tapping submit shows
 * a progress dialog, passes the text to EmailDebugInfoViewModel and observes its submit event.
 * When the event arrives, the dialog is hidden and a toast reports the result. On success the
 * activity is also finished.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.MenuItemCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.galvotor.R
import com.galvotor.util.ToolbarUtils
import com.galvotor.util.ZEvent
import com.galvotor.viewmodels.EmailDebugInfoViewModel

class EmailDebugInfoFragment : BaseFragment() {
    /**
     * The progress dialog shown in submitIssue and the hideDialog call in the observer must use
     * this same tag.
     */
    private val TAG_DB_COPY_DIALOG = "TAG_DB_COPY_DIALOG"

    /**
     * Assigned in onCreateView; submitIssue reads the description field from it, so submitIssue
     * must not run before the view exists.
     */
    lateinit var   rootView: ViewGroup

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Without this, onCreateOptionsMenu is never called and the submit action does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_email_debug_info, container, false) as ViewGroup
        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // onOptionsItemSelected matches this item id to start submitIssue; any other item goes to
        // the base handler.
        val item = menu!!.add(0, R.id.menu_issue_submit, 0, config.t(R.string.actions_submit))
        ToolbarUtils.tintMenuIcon(item, resources.getColor(R.color.toolbar_text_color))
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == R.id.menu_issue_submit) {
            submitIssue()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    fun submitIssue() {
        baseActivity.showProgressDialog(TAG_DB_COPY_DIALOG, config.t(R.string.actions_processing), true)

        val desc = rootView.findViewById<EditText>(R.id.issue_description)

        // ViewModelProviders.of(this) keeps returning the same model for this fragment across
        // configuration changes.
        val model = ViewModelProviders.of(this).get(EmailDebugInfoViewModel::class.java)
        // Because of the safe call, null reaches the view model if the field reports no text.
        model.submitIssue(config, desc.text?.toString())
        model.submitEvent.observe(this, object : Observer<ZEvent<Boolean>> {
            override fun onChanged(event: ZEvent<Boolean>?) {
                // Events already marked processed are ignored, so a redelivered event does not
                // repeat the toast or finish the activity.
                if (event == null || event.processed) return

                baseActivity.hideDialog(TAG_DB_COPY_DIALOG)

                // consume() yields the event's Boolean: true closes the screen, while false leaves
                // it open with a failure toast.
                if (event.consume()) {
                    Toast.makeText(activity, config.t(R.string.message_sent), Toast.LENGTH_SHORT).show()
                    activity?.finish()
                } else Toast.makeText(activity, config.t(R.string.resources_action_failed_state), Toast.LENGTH_SHORT).show()
           }
        })
    }
}
