/*
 * Edits a topic post that has a subject and a body. onLoadFinished copies the post's display value
 * and content into the two fields, shows or hides the image preview, may open the photo picker,
 * and then shows the root view. updatePostData copies both fields back into the same post object.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Post;
import com.galvotor.util.Log;
import com.galvotor.viewhelpers.PostFormData;

/**
 * Shows the post form for a topic, with an editable subject and editable content.
 */
public class PostTopicFormFragment extends PostFormFragment {
    private static final String TAG = "PostTopicFormFragment";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_topic_form;
    }

    @Override
    public String getPostType() {
        return "topic";
    }

    @Override
    public void onLoadFinished(PostFormData data) {
        super.onLoadFinished(data);

        final Post post = mData.getPost();
        mSubjectEditText.setText(post.getDisplayValue());
        mContentEditText.setText(post.getContent());

        // Deal with image preview here
        if (!TextUtils.isEmpty(post.getImageUri())) {
            mImagePreviewLayout.setVisibility(View.VISIBLE);
            loadImage(mImagePreviewView, post.getImageUri(), R.drawable.image);
        } else {
            mImagePreviewLayout.setVisibility(View.GONE);
        }

        // The picker opens only for a new post whose arguments ask for it; this method leaves the
        // SHOW_IMAGE_PICKER argument unchanged.
        if (mData.getPost().isNewRecord() && getFragmentArgs().getBoolean("SHOW_IMAGE_PICKER", false)) {
            onAddPhotoClick(mAddPhotoBtn);
        }

        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePostData() {
        Post post = mData.getPost();
        // The subject field is stored as the post's display value, the same value onLoadFinished
        // reads into it.
        post.setDisplayValue(mSubjectEditText.getText().toString());
        post.setContent(mContentEditText.getText().toString());

        Log.v(TAG, "Saving subject: " + post.getDisplayValue());
        Log.v(TAG, "Saving subject: " + mData.getPost().getDisplayValue());
    }
}
