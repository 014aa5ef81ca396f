/*
 * Shows a post and its comments in a list loaded from the provider's posts table, with an optional
 * comment form below. The loader's first row becomes the parent of a new comment post, which the
 * send button fills and saves through a retained fragment showing a saving dialog. On a successful
 * save, the field and the comment's content are cleared and the list scrolls toward its end; a
 * failure shows the result text. Fragment arguments from the hosting BaseActivity supply the post
 * id, whether the form is hidden, and whether the keyboard opens on it.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.adapters.PostAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncPostToNetworkTask;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Post;
import com.galvotor.db.querybuilders.PostQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.util.UIUtils;
import com.galvotor.util.UriUtils;

public class PostFragment extends ListFragment
                            implements LoaderManager.LoaderCallbacks<Cursor>,
                                       SyncTaskRetainedFragment.ResultHandler {

    /**
     * Argument key for the id of the post to show. It is read with getLong, so a missing key
     * yields 0.
     */
    public static final String POST_ID_PARAM = "post_id";
    public static final String HIDE_COMMENT_FORM = "HIDE_COMMENT_FORM";
    public static final String FOCUS_ON_COMMENT_FORM = "FOCUS_ON_COMMENT_FORM";

    /**
     * Loader id, local to this fragment's loader manager.
     */
    private static final int LOADER_ID = 1;

    @BindView(R.id.post_comment_layout) LinearLayout mCommentLayout;
    @BindView(R.id.post_comment_content) EditText mContentEditText;
    @BindView(R.id.post_comment_submit_btn) TextView mSubmitBtn;

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    private CursorAdapter mAdapter;
    /**
     * The comment being composed, created from the loaded post. It is null until the first load
     * finishes, so sends before then do nothing.
     */
    private Post mCommentPost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post, container, false);
        ButterKnife.bind(this, rootView);

        initCommentForm();

        return rootView;
    }

    public void initCommentForm() {
        Bundle args = getBaseActivity().getFragmentArgs();

        // A missing argument bundle shows the form.
        if (args != null && args.getBoolean(HIDE_COMMENT_FORM)) {
            mCommentLayout.setVisibility(View.GONE);
        } else {
            mCommentLayout.setVisibility(View.VISIBLE);

            // The send button is a TextView drawn with an icon font from assets, and its text is
            // the icon's ligature name.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/MaterialIcons-Regular.ttf");
            mSubmitBtn.setTypeface(font);
            mSubmitBtn.setText(Html.fromHtml("send"));
            mSubmitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.hideKeyboard(getBaseActivity());

                    String content = mContentEditText.getText().toString();

                    // Blank content shows an error on the field instead of saving.
                    if (TextUtils.isEmpty(content)) {
                        mContentEditText.setError(getBaseActivity().getConfig()
                                .t(R.string.errors_cant_be_blank));
                    } else if (mCommentPost != null) {
                        mCommentPost.setContent(content);
                        savePost(mCommentPost);
                    }
                }
            });
        }
    }

    public void savePost(Post post) {
        SyncPostToNetworkTask task = new SyncPostToNetworkTask(getConfig(), post);

        // No save happens until onActivityCreated has obtained the retained fragment.
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getBaseActivity().getFragmentArgs();

        if (args != null) {
            // Keyboard state is changed only when arguments exist.
            boolean focusOnCommentForm = args.getBoolean(FOCUS_ON_COMMENT_FORM, false);

            if (focusOnCommentForm) {
                UIUtils.showKeyboard(getBaseActivity(), mContentEditText);
            } else {
                UIUtils.hideKeyboard(getBaseActivity());
            }
        }

        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this,
                R.string.actions_saving, false);

        // Starts or reconnects to the posts loader; results arrive in onLoadFinished.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        mAdapter = new PostAdapter(getBaseActivity(), null, 0);
        setListAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // detach the retained fragment before the state is saved
        if (mSyncTaskRetainedFragment != null) {
            // Clears the retained fragment's target so it no longer points at this instance once
            // the instance is destroyed.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.tableUri("posts");

        uri = getConfig().buildUri(uri);
        // The query type, post id and order reach the provider as URI parameters. Ordering by
        // ascending parent_id decides which row comes first.
        uri = UriUtils.appendParameter(uri, "query_type", 2);
        uri = UriUtils.appendParameter(uri, "id", getPostId());
        uri = UriUtils.appendParameter(uri, "order", "posts.parent_id ASC");

        return new CursorLoader(getConfig().getContext(), uri, PostQueryBuilder.POSTS_PROJECTION, null,
                null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // No rows means the post was not found, so the activity is closed.
        if (cursor == null || cursor.getCount() == 0) {
            getActivity().finish();
        } else {
            // The first row under the ascending parent_id order is taken as the post a new comment
            // replies to.
            cursor.moveToFirst();

            Post post = new Post();
            post.initFromRowSet(new AndroidDbRowSet(cursor));
            mCommentPost = post.newComment();
        }

        // The cursor is swapped in even when the activity is finishing.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the adapter's cursor when the loader is reset.
        mAdapter.swapCursor(null);
    }

    public long getPostId() {
        return getBaseActivity().getFragmentArgs().getLong(POST_ID_PARAM);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            // Clearing both the field and the pending comment lets the same comment object be
            // reused for the next send.
            mContentEditText.setText("");
            mCommentPost.setContent("");
            // The adapter's count is one past the last index, so this scrolls to the end of the
            // list.
            getListView().smoothScrollToPosition(mAdapter.getCount());
        } else {
            Toast.makeText(getActivity(), result.getResult().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
