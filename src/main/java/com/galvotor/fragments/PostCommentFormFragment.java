/*
 * Form for editing a comment post. It fills the content field from the loaded post and reveals the
 * view that the parent keeps hidden until data arrives. Before a save, it copies the field back
 * into the post.
 */
package com.galvotor.fragments;

import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Post;
import com.galvotor.viewhelpers.PostFormData;

public class PostCommentFormFragment extends PostFormFragment {
    @Override
    public void onLoadFinished(PostFormData postFormData) {
        super.onLoadFinished(postFormData);

        Post post = mData.getPost();

        mContentEditText.setText(post.getContent());
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePostData() {
        mData.getPost().setContent(mContentEditText.getText().toString());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_comment_form;
    }

    @Override
    public String getPostType() {
        return "comment";
    }
}
