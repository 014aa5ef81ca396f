/*
 * Form for a note post with text and an optional image, built on PostFormFragment. Once data
 * loads, it fills the content and shows the image preview only when the post has an image URI. For
 * a new post with SHOW_IMAGE_PICKER set, it starts the photo picker immediately, then reveals the
 * form.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Post;
import com.galvotor.viewhelpers.PostFormData;

public class PostNoteFormFragment extends PostFormFragment {
    /**
     * Log tag constant for this class.
     */
    private static final String TAG = "PostTopicFormFragment";

    @Override
    public void onLoadFinished(PostFormData postFormData) {
        super.onLoadFinished(postFormData);

        Post post = mData.getPost();

        mContentEditText.setText(post.getContent());

        if (!TextUtils.isEmpty(post.getImageUri())) {
            mImagePreviewLayout.setVisibility(View.VISIBLE);
            loadImage(mImagePreviewView, post.getImageUri(), R.drawable.image);
        } else {
            mImagePreviewLayout.setVisibility(View.GONE);
        }

        // The picker opens automatically only for new records, never when editing an existing
        // note.
        if (mData.getPost().isNewRecord() && getFragmentArgs()
                .getBoolean(SHOW_IMAGE_PICKER, false)) {
            onAddPhotoClick(mAddPhotoBtn);
        }

        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePostData() {
        mData.getPost().setContent(mContentEditText.getText().toString());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_note_form;
    }

    @Override
    public String getPostType() {
        return "note";
    }
}
