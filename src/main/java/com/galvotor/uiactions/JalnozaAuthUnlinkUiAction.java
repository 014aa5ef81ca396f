/*
 * Unlinks a provider account only after the user confirms. execute shows a confirmation dialog
 * built from Config strings, with this object as its handler. A positive answer calls the view
 * model's unlink with the provider item; a negative answer does nothing.
 */
package com.galvotor.uiactions;

import android.content.DialogInterface;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db1.vo.JalnozaProviderListItem;
import com.galvotor.fragments.GenericConfirmationDialogFragment;
import com.galvotor.interfaces.ConfirmationDialogHandler;
import com.galvotor.viewmodels.JalnozaProviderListViewModel;

public class JalnozaAuthUnlinkUiAction extends UiAction implements ConfirmationDialogHandler {

    /**
     * Fragment tag under which the dialog is added to the support fragment manager.
     */
    private static final String TAG_CONFIRMATION_DIALOG = "JalnozaAuthUnlinkConfirmationDialog";

    private JalnozaProviderListItem providerListItem;
    private JalnozaProviderListViewModel viewModel;

    public JalnozaAuthUnlinkUiAction(BaseActivity activity, JalnozaProviderListViewModel viewModel,
                                     JalnozaProviderListItem providerListItem) {
        super(activity);

        this.viewModel = viewModel;
        this.providerListItem = providerListItem;
    }

    @Override
    public void execute() {
        showConfirmationDialog();
    }

    public void showConfirmationDialog() {
        // The dialog fragment receives the keys title, message, yes_res_id and no_res_id. Title
        // and message are strings already resolved through Config, while the yes and no labels are
        // passed as resource ids.
        Bundle bundle = new Bundle();
        bundle.putString("title", getConfig().t(R.string.resources_jalnoza_disconnect_account_title));
        bundle.putString("message", getConfig().t(R.string.resources_jalnoza_disconnect_account_body));
        bundle.putInt("yes_res_id", R.string.actions_yes);
        bundle.putInt("no_res_id", R.string.actions_no);

        GenericConfirmationDialogFragment.newInstance(bundle, this).show(getSupportFragmentManager(), TAG_CONFIRMATION_DIALOG);
    }

    @Override
    public void onPositiveConfirmation(DialogInterface dialog, int which) {
        // providerListItem is the item given to the constructor, so the confirmation always
        // unlinks that same provider.
        viewModel.unlink(providerListItem);
    }

    @Override
    public void onNegativeConfirmation(DialogInterface dialog, int which) {

    }
}
