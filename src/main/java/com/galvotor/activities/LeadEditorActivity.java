/*
 * Drives a two-step lead form with a single button. The first step looks the lead up by e-mail
 * through AddLeadByEmailTask; if that lookup fails, the full editor appears and the same button
 * then submits through LeadEditorTask. mEditorFormShown decides which step a click runs, and every
 * callback below hides the progress dialog that the execute methods show.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.asynctasks.AddLeadByEmailTask;
import com.galvotor.asynctasks.LeadEditorTask;
import com.galvotor.fragments.LeadEditorFragment;

/**
 * Adds a lead: first looked up by e-mail; when no user has that e-mail, the form creates one.
 */
public class LeadEditorActivity extends BaseActivity {

    private static final String TAG = "LeadEditorActivity";
    private static final String TAG_PROGRESS_DIALOG = "lead_editor_progress_dialog";
    private static final String TAG_LEAD_EDITOR_FRAGMENT = "lead_editor_fragment";

    private LeadEditorFragment mFragment;
    private Button mSubmitButton;
    /**
     * Starts false and is set only in onAddByEmailFailed, so it only ever changes from false to
     * true.
     */
    private boolean mEditorFormShown = false;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_lead_editor);
        setTitle(getConfig().t(R.string.actions_exhibitor_lead_add));

        // On recreation the fragment manager has already re-added the fragment under its tag, so
        // that one is reused instead of adding a second.
        mFragment = (LeadEditorFragment) getSupportFragmentManager().findFragmentByTag(TAG_LEAD_EDITOR_FRAGMENT);
        if (mFragment == null) {
            mFragment = new LeadEditorFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, mFragment, TAG_LEAD_EDITOR_FRAGMENT)
                    .commit();
        }

        mSubmitButton = findViewById(R.id.submit_btn);
        // The button starts as the search action and is relabelled submit once the editor form is
        // shown.
        mSubmitButton.setText(getConfig().t(R.string.actions_search));
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditorFormShown) {
                    mFragment.submit();
                } else {
                    mFragment.lookup();
                }
            }
        });
    }

    /**
     * Both execute methods use the same dialog tag, so hideDialog in any callback closes whichever
     * dialog is showing.
     */
    public void executeLookupTask(String email) {
        showProgressDialog(TAG_PROGRESS_DIALOG, getConfig().t(R.string.actions_processing));
        new AddLeadByEmailTask(this, email).execute();
    }

    public void executeLeadEditorTask(UserForm form) {
        showProgressDialog(TAG_PROGRESS_DIALOG, getConfig().t(R.string.actions_saving));
        new LeadEditorTask(this, form).execute();
    }

    public void onEditSuccessful(LeadDTO lead) {
        hideDialog(TAG_PROGRESS_DIALOG);
        // The message is the translated lead label and success word joined by a space; the
        // activity then finishes.
        Toast.makeText(this, getConfig().t(R.string.lead_one) + " "
                + getConfig().t(R.string.actions_successful), Toast.LENGTH_LONG).show();
        finish();
    }

    public void onEditFailed(String error) {
        hideDialog(TAG_PROGRESS_DIALOG);
        // A null or empty error falls back to the generic try-again text, and the activity stays
        // open for another attempt.
        Toast.makeText(this, TextUtils.isEmpty(error) ? getConfig().t(R.string.errors_try_again) : error,
                Toast.LENGTH_LONG).show();
    }

    public void onEditCancelled() {
        hideDialog(TAG_PROGRESS_DIALOG);
    }

    /**
     * No user has the e-mail: the lead is created as a new user from the form.
     */
    public void onAddByEmailFailed(String email) {
        hideDialog(TAG_PROGRESS_DIALOG);
        mFragment.hideAddByEmailSection();
        mFragment.showLeadEditorForm();
        mEditorFormShown = true;
        mSubmitButton.setText(getConfig().t(R.string.actions_submit));
    }

    public void onAddByEmailCancelled() {
        hideDialog(TAG_PROGRESS_DIALOG);
    }

    @Override
    public String getScreenName() {
        return "/lead/new";
    }
}
