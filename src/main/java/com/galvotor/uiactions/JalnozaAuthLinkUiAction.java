/*
 * Links an external sign-in provider account. execute registers this object as a delegate on the
 * shared JREngage instance and opens the authentication dialog for the provider's name. On
 * success, the token from the auth info is passed to the view model's link method together with
 * the provider item. The success callback and the four failure or cancel callbacks all remove the
 * delegate, so this object stops receiving results once an attempt ends.
 */
package com.galvotor.uiactions;

import com.jalnoza.android.engage.JREngage;
import com.jalnoza.android.engage.JREngageDelegate;
import com.jalnoza.android.engage.JREngageError;
import com.jalnoza.android.engage.net.async.HttpResponseHeaders;
import com.jalnoza.android.engage.types.JRActivityObject;
import com.jalnoza.android.engage.types.JRDictionary;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db1.vo.JalnozaProviderListItem;
import com.galvotor.viewmodels.JalnozaProviderListViewModel;

public class JalnozaAuthLinkUiAction extends UiAction implements JREngageDelegate {

    private JalnozaProviderListItem providerListItem;
    private JalnozaProviderListViewModel viewModel;
    /**
     * Obtained once in the constructor from JREngage.getInstance(). The delegate is added to and
     * removed from this same instance.
     */
    private JREngage mEngage;

    public JalnozaAuthLinkUiAction(BaseActivity activity, JalnozaProviderListViewModel viewModel,
                                   JalnozaProviderListItem providerListItem) {
        super(activity);

        this.viewModel = viewModel;
        this.providerListItem = providerListItem;

        mEngage = JREngage.getInstance();
    }

    @Override
    public void execute() {
        // The delegate must be registered before the dialog is shown, so that the result callbacks
        // reach this object.
        mEngage.addDelegate(this);
        mEngage.showAuthenticationDialog(getActivity(), providerListItem.getName());
    }

    @Override
    public void jrAuthenticationDidSucceedForUser(JRDictionary auth_info, String provider) {
        // Reads the "token" entry of the auth info; its string form is what link receives.
        String token = auth_info.get("token").toString();
        viewModel.link(providerListItem, token);
        // Removing the delegate after linking stops this object from reacting to later
        // authentication results on the shared instance.
        mEngage.removeDelegate(this);
    }

    @Override
    public void jrAuthenticationDidReachTokenUrl(String tokenUrl, HttpResponseHeaders response, String tokenUrlPayload, String provider) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void jrSocialDidPublishJRActivity(JRActivityObject activity, String provider) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void jrSocialDidCompletePublishing() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void jrEngageDialogDidFailToShowWithError(JREngageError error) {
        // A dialog that could not be shown ends the attempt, so the delegate is detached here as
        // well.
        mEngage.removeDelegate(this);
    }

    @Override
    public void jrAuthenticationDidNotComplete() {
        // A cancelled or incomplete authentication leaves the account unlinked and only detaches
        // the delegate.
        mEngage.removeDelegate(this);
    }

    @Override
    public void jrAuthenticationDidFailWithError(JREngageError error, String provider) {
        mEngage.removeDelegate(this);
    }

    @Override
    public void jrAuthenticationCallToTokenUrlDidFail(String tokenUrl, JREngageError error, String provider) {
        // A failed call to the token URL is treated like any other failure: nothing is linked and
        // the delegate is removed.
        mEngage.removeDelegate(this);
    }

    @Override
    public void jrSocialDidNotCompletePublishing() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void jrSocialPublishJRActivityDidFail(JRActivityObject activity, JREngageError error, String provider) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
