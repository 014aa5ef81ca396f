/*
 * Two-stage form for adding a lead. First, lookup() checks that the lookup email field is not
 * empty and hands that email to the host LeadEditorActivity. The activity may then call
 * hideAddByEmailSection and showLeadEditorForm; the latter copies the lookup email into the form's
 * email field and reveals the form. submit() hides the keyboard, copies the field text into member
 * strings, validates them, and passes a filled UserForm back to the activity. The host must be a
 * LeadEditorActivity for lookup and submit to work.
 */
package com.galvotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.forms.UserForm;

public class LeadEditorFragment extends BaseFragment {
    private static final String TAG = "LeadEditorFragment";

    /**
     * This is set in onCreateView; every method that finds views through it needs the view to
     * exist.
     */
    private ViewGroup mRootView;

    protected EditText mFirstNameTxt;
    protected EditText mLastNameTxt;
    protected EditText mEmailTxt;
    protected EditText mLookupEmailTxt;
    protected EditText mPhoneTxt;
    protected EditText mCompanyTxt;
    protected EditText mPositionTxt;

    /**
     * These fields hold the field text from the most recent submit and are written only there.
     */
    private String mFirstName = null;
    private String mLastName = null;
    private String mEmail = null;
    private String mPhone = null;
    private String mCompany = null;
    private String mPosition = null;
    private String mLookupEmail = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup)inflater.inflate(R.layout.fragment_lead_editor, container, false);

        mFirstNameTxt = (EditText)mRootView.findViewById(R.id.first_name);
        mLastNameTxt = (EditText)mRootView.findViewById(R.id.last_name);
        mEmailTxt = (EditText)mRootView.findViewById(R.id.email);
        mLookupEmailTxt = (EditText)mRootView.findViewById(R.id.lookup_email);
        mPhoneTxt = (EditText)mRootView.findViewById(R.id.phone);
        mCompanyTxt = (EditText)mRootView.findViewById(R.id.company);
        mPositionTxt = (EditText)mRootView.findViewById(R.id.position);

        return mRootView;
    }

    public void lookup() {
        String email = mLookupEmailTxt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            // An empty lookup email shows a toast and does not call the activity.
            Toast.makeText(getActivity(), R.string.blank_email_info, Toast.LENGTH_SHORT).show();
        } else {
            ((LeadEditorActivity)getActivity()).executeLookupTask(email);
        }
    }

    public void hideAddByEmailSection() {
        mRootView.findViewById(R.id.add_lead_by_email_section).setVisibility(View.GONE);
    }

    public void showLeadEditorForm() {
        // The email is copied only when the form is revealed. Later edits to the lookup field do
        // not reach the form.
        mEmailTxt.setText(mLookupEmailTxt.getText().toString());
        mRootView.findViewById(R.id.lead_editor_form).setVisibility(View.VISIBLE);
    }

    public void submit() {
        InputMethodManager mgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the first name, last name, email and phone windows only.
        mgr.hideSoftInputFromWindow(mFirstNameTxt.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(mLastNameTxt.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(mEmailTxt.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(mPhoneTxt.getWindowToken(), 0);

        mFirstName = mFirstNameTxt.getText().toString();
        mLastName = mLastNameTxt.getText().toString();
        mEmail = mEmailTxt.getText().toString();
        mPhone = mPhoneTxt.getText().toString();
        mCompany = mCompanyTxt.getText().toString();
        mPosition = mPositionTxt.getText().toString();

        // Checks run in this order: both names, then email, then a position whenever a company is
        // given. For example, "Ann", "Lee", an email, company "X" and no position shows the
        // position toast and sends nothing. Leaving both company and position empty passes. Phone
        // is never checked.
        if (!TextUtils.isEmpty(mFirstName) && !TextUtils.isEmpty(mLastName)) {
            if (TextUtils.isEmpty(mEmail)) {
                Toast.makeText(getActivity(), getString(R.string.blank_email_info), Toast.LENGTH_LONG).show();
            } else {
                if (!TextUtils.isEmpty(mCompany) && TextUtils.isEmpty(mPosition)) {
                    Toast.makeText(getActivity(), getString(R.string.blank_profile_position_info), Toast.LENGTH_LONG).show();
                } else {
                    // Optional fields left blank are sent as empty strings, since
                    // getText().toString() does not return null.
                    UserForm form = new UserForm();
                    form.setFirstName(mFirstName);
                    form.setLastName(mLastName);
                    form.setEmail(mEmail);
                    form.setWorkNumber(mPhone);
                    form.setCompany(mCompany);
                    form.setPosition(mPosition);

                    ((LeadEditorActivity)getActivity()).executeLeadEditorTask(form);
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.blank_profile_name_info), Toast.LENGTH_LONG).show();
        }
    }
}
