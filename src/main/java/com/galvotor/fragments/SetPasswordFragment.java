/*
 * Screen for choosing a new password. The submit button checks the two entered values locally, and
 * only when they pass hands a SetPasswordTask to a retained fragment. That fragment runs the task
 * and calls handleResult back on this fragment. The retained fragment is looked up in
 * onActivityCreated, so submitting relies on that step having already run.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SetPasswordTask;
import com.galvotor.ui.ZEditText;
import com.galvotor.util.UIUtils;

public class SetPasswordFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {
    @BindView(R.id.new_password)
    ZEditText newPasswordEditText;
    @BindView(R.id.confirm_password)
    ZEditText confirmPasswordEditText;

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_password, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up or creates the retained fragment that runs tasks and reports back to this
        // fragment as its ResultHandler.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked(View view) {
        UIUtils.hideKeyboard(getBaseActivity());
        String password = newPasswordEditText.getText().toString();
        String password_confirmation = confirmPasswordEditText.getText().toString();

        // Checks run in order and only the first failure is shown: "abc" with confirmation "abd"
        // reports the length error, not the mismatch, while "abcdef" with "abcdeg" reports the
        // mismatch.
        if (password.length() < 6) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_password_length), Toast.LENGTH_LONG).show();
        } else if (!password.equals(password_confirmation)) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_password_mismatch), Toast.LENGTH_LONG).show();
        } else if(password.equals(getConfig().getEmail())) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_password_same_as_email), Toast.LENGTH_LONG).show();
        } else {
            SetPasswordTask task = new SetPasswordTask(getConfig(), password, password_confirmation);
            // Without a retained fragment the task is built but never started.
            if (mSyncTaskRetainedFragment != null) {
                mSyncTaskRetainedFragment.startTask(task);
            }
        }
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // Success returns the app to its root screen and closes this activity; on failure the
        // result payload is cast to String and shown as the message.
        if (result.isSuccess()) {
            getBaseActivity().goRoot();
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), (String)result.getResult(), Toast.LENGTH_LONG).show();
        }
    }
}
