/*
 * Edits a status post, and for a new status offers sharing to linked external providers.
 * onActivityCreated starts the sharing SDK and asks the provider view model to load.
 * onLoadFinished fills the text field and then observes the provider list; each emission syncs
 * mData's providers into the three checkboxes, shows or hides the sharing panel and the image
 * preview, and finally reveals the root view. Checkbox clicks record the choice in mData and start
 * a link flow for unlinked providers. updatePostData turns the checked boxes into provider ids on
 * the post. Each checkbox's tag string is the key that ties the views, mData and PROVIDER_IDS
 * together.
 */
package com.galvotor.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalnoza.android.engage.JREngage;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.JalnozaProviderDTO;
import com.galvotor.db.models.Post;
import com.galvotor.db1.vo.JalnozaProviderListItem;
import com.galvotor.uiactions.JalnozaAuthLinkUiAction;
import com.galvotor.viewhelpers.PostFormData;
import com.galvotor.viewmodels.JalnozaProviderListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the post form for a status update.
 */
public class PostStatusFormFragment extends PostFormFragment {

    private static final String ENGAGE_APP_ID = "YOUR_ENGAGE_APP_ID";
    private static final String ENGAGE_TOKEN_URL = "";

    @BindView(R.id.post_sharing_option_container) LinearLayout sharingOptionsContainer;
    /**
     * Both lists are ordered facebook, twitter, linkedin, so index i in sharingViews is the row
     * that holds checkbox i. The visibility loop in the observer relies on this pairing.
     */
    @BindViews({R.id.post_facebook, R.id.post_twitter, R.id.post_linkedin}) List<View> sharingViews;
    @BindViews({R.id.post_facebook_check, R.id.post_twitter_check, R.id.post_linkedin_check})
    List<CheckBox> sharingCheckBoxes;
    /**
     * Assigned in onActivityCreated, so it is null before then; onLoadFinished and the link action
     * both need it to exist.
     */
    private JalnozaProviderListViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_status_form;
    }

    @Override
    public String getPostType() {
        return "status";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Need to initialize Engage here
        JREngage.initInstance(getActivity(), ENGAGE_APP_ID, ENGAGE_TOKEN_URL, null);

        // Scoped to this fragment, and load is called again each time the activity is created.
        viewModel = ViewModelProviders.of(this).get(JalnozaProviderListViewModel.class);
        viewModel.load(getConfig());
    }

    @OnClick({R.id.post_facebook_check, R.id.post_twitter_check, R.id.post_linkedin_check})
    public void onCheckboxClick(View v) {
        // The tag holds the provider name, which is the lookup key in mData and in PROVIDER_IDS.
        String providerName = (String) v.getTag();
        CheckBox cb = (CheckBox)v;

        if (cb.isChecked()) {
            JalnozaProviderListItem props = mData.getProviderByName(providerName);
            mData.checkProvider(providerName, true);

            // If not already linked, let's link the providers now
            if (!props.isLinked()) {
                BaseActivity baseActivity = (BaseActivity) getActivity();

                new JalnozaAuthLinkUiAction(baseActivity, viewModel, props).execute();

                // The box is unchecked at once so that it shows only linked providers.
                // checkProvider above still records the choice, so the observer's first pass
                // checks it again once an emitted list reports that provider as linked.
                cb.setChecked(false);
            }
        } else {
            mData.checkProvider(providerName, false);
        }
    }

    @Override
    public void onLoadFinished(PostFormData data) {
        super.onLoadFinished(data);

        // The post is captured at load time; the observer reads its sharing options and image URI
        // from this object.
        final Post post = mData.getPost();
        mContentEditText.setText(post.getContent());

        viewModel.getItems().observe(this, new Observer<List<JalnozaProviderListItem>>() {
            @Override
            public void onChanged(@Nullable List<JalnozaProviderListItem> jalnozaProviderListItems) {
                // An emission that finds mData null does nothing, and mRootView is not made
                // visible until a later emission finds data.
                if (mData != null) {
                    mData.setProviders(jalnozaProviderListItems);

                    // Set the checked states for the check boxes first
                    for (int i = 0; i < sharingCheckBoxes.size(); i++) {
                        CheckBox cb = sharingCheckBoxes.get(i);
                        String providerName = (String) cb.getTag();
                        JalnozaProviderListItem props = mData.getProviderByName(providerName);

                        // First pass: a box is checked only when the provider exists, the user
                        // chose it and it is linked. For example, a chosen but unlinked twitter
                        // stays unchecked.
                        if (props != null && mData.isProviderChecked(providerName) && props.isLinked()) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    }

                    // For a new post with at least one provider, the second pass overrides the
                    // first. For edits, or when the provider list is empty, the panel is hidden
                    // and only the first pass counts.
                    if (mData.getPost().isNewRecord() && mData.getProviders().size() > 0) {
                        // Show sharing options if the post is new and it has providers
                        sharingOptionsContainer.setVisibility(View.VISIBLE);

                        // Find which providers are linked and make sure the checkbox is checked
                        for (int i = 0; i < sharingCheckBoxes.size(); i++) {
                            CheckBox cb = sharingCheckBoxes.get(i);
                            View v = sharingViews.get(i);

                            String providerName = (String) cb.getTag();
                            JalnozaProviderListItem props = mData.getProviderByName(providerName);

                            // A row with no provider data is hidden. For a known provider the box
                            // is checked only if it is linked and either the post already lists
                            // that provider's id or the user chose it.
                            if (props == null) {
                                v.setVisibility(View.GONE);
                                cb.setChecked(false);
                            } else {
                                v.setVisibility(View.VISIBLE);

                                long providerId = JalnozaProviderDTO.PROVIDER_IDS.get(providerName);
                                boolean isChecked = props.isLinked() && (post.getSharingOptions().contains(providerId) ||
                                        mData.isProviderChecked(providerName));
                                cb.setChecked(isChecked);
                            }
                        }
                    } else {
                        sharingOptionsContainer.setVisibility(View.GONE);
                    }

                    // Deal with image preview here
                    if (!TextUtils.isEmpty(post.getImageUri())) {
                        mImagePreviewLayout.setVisibility(View.VISIBLE);
                        loadImage(mImagePreviewView, post.getImageUri(), R.drawable.image);
                    } else {
                        mImagePreviewLayout.setVisibility(View.GONE);
                    }

                    // Resetting the argument keeps the picker from opening again on later
                    // emissions or reloads that reuse the same arguments.
                    if (mData.getPost().isNewRecord() && getFragmentArgs().getBoolean("SHOW_IMAGE_PICKER", false)) {
                        // Set this back to false so the picker does not open again
                        getFragmentArgs().putBoolean("SHOW_IMAGE_PICKER", false);
                        onAddPhotoClick(mAddPhotoBtn);
                    }

                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void updatePostData() {
        Post post = mData.getPost();
        post.setContent(mContentEditText.getText().toString());

        // Sharing targets are written only for new posts; an edited post keeps its stored sharing
        // options. For example, with facebook and linkedin checked the list holds those two ids,
        // in checkbox order.
        if (post.isNewRecord()) {
            List<Long> sharingOptions = new ArrayList<>();
            for (CheckBox cb : sharingCheckBoxes) {
                // Check each checkbox status to determine which providers to post the status to
                if (cb.isChecked()) {
                    String providerName = (String) cb.getTag();
                    sharingOptions.add(JalnozaProviderDTO.PROVIDER_IDS.get(providerName));
                }
            }

            post.setSharingOptions(sharingOptions);
        }
    }
}
