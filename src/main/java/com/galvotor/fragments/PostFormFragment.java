/*
 * Shared base for post editing forms. It loads a PostFormData, lets the user edit it and
 * optionally attach a picked image, and saves it to the network through a retained fragment that
 * shows a saving dialog. The root view stays invisible from onCreateView until a subclass's
 * onLoadFinished fills the fields and shows it. Form data comes from state saved as Gson JSON or,
 * when there is none, from a PostFormDataLoader keyed by the subclass's post type. The save menu
 * item copies field values into the post through updatePostData and starts a sync task; its result
 * finishes the activity on success or shows a toast on failure.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncPostToNetworkTask;
import com.galvotor.db.models.Post;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.loaders.PostFormDataLoader;
import com.galvotor.util.ImagePicker;
import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;
import com.galvotor.viewhelpers.PostFormData;

public abstract class PostFormFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {

    /**
     * Bundle key for the form data that onSaveInstanceState serializes as JSON.
     */
    public static final String FORM_DATA = "FORM_DATA";
    /**
     * Fragment argument key that subclasses read to open the image picker as soon as a new post
     * loads.
     */
    public static final String SHOW_IMAGE_PICKER = "SHOW_IMAGE_PICKER";

    /**
     * Views marked Nullable may be absent from a subclass's layout, so code touching them must
     * only run for layouts that include them.
     */
    @Nullable @BindView(R.id.post_subject) EditText mSubjectEditText;
    @BindView(R.id.post_content) protected EditText mContentEditText;
    @Nullable @BindView(R.id.post_image_preview_layout) RelativeLayout mImagePreviewLayout;
    @Nullable @BindView(R.id.post_image_preview) ImageView mImagePreviewView;
    @Nullable @BindView(R.id.post_image_delete_btn) ImageButton mImageDeleteBtn;
    @Nullable @BindView(R.id.post_add_photo_btn) Button mAddPhotoBtn;

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;
    protected PostFormData mData;

    protected View mRootView;

    /**
     * Asks the activity for the picker permission first. Request code 1 here must match the check
     * in onActivityResult. Denial leaves the form unchanged.
     */
    @Nullable @OnClick(R.id.post_add_photo_btn)
    public void onAddPhotoClick(View v) {
        getBaseActivity().requestImagePickerPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                Intent intent = ImagePicker.getIntent(getBaseActivity());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @Nullable @OnClick(R.id.post_image_delete_btn)
    public void onImageDeleteBtnClick(View view) {
        // Clearing the post's image URI as well as the preview means the next save carries no
        // image.
        mImagePreviewView.setImageDrawable(null);
        mImagePreviewLayout.setVisibility(View.GONE);
        mData.getPost().setImageUri(null);
    }

    /**
     * Loader callbacks that build the form data from config, fragment arguments and the subclass's
     * post type. They hand the result to the overridable onLoadFinished.
     */
    private LoaderManager.LoaderCallbacks<PostFormData> postFormDataLoader = new LoaderManager.LoaderCallbacks<PostFormData>() {
        @Override
        public Loader<PostFormData> onCreateLoader(int id, Bundle args) {
            return new PostFormDataLoader(getConfig(), getFragmentArgs(), getPostType());
        }

        @Override
        public void onLoadFinished(Loader<PostFormData> loader, PostFormData data) {
            PostFormFragment.this.onLoadFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<PostFormData> loader) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("PostStatusFormFragment", "Inside onCreateView() for " + toString());

        mRootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, mRootView);

        // hide until form data loads
        mRootView.setVisibility(View.INVISIBLE);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Gets the retained fragment that runs save tasks and shows the saving dialog; its results
        // come back through handleResult.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this,
                R.string.actions_saving, false);

        // Saved JSON takes priority over the loader, so edits made before a configuration change
        // are restored rather than reloaded.
        String dataJson = (savedInstanceState == null) ? null : savedInstanceState.getString(FORM_DATA);
        PostFormData data = (TextUtils.isEmpty(dataJson)) ? null : Galvotor.GSON.fromJson(dataJson, PostFormData.class);

        if (data == null) {
            // Uses the activity's loader manager with id 0, so this loader is scoped to the
            // activity rather than to this fragment.
            getActivity().getSupportLoaderManager().initLoader(0, null, postFormDataLoader);
        } else {
            onLoadFinished(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The save item is added in code, with its label translated through config rather than
        // taken from a menu resource.
        MenuItem doneItem = menu.add(0, R.id.menu_post_done, 0, getConfig().t(R.string.actions_save));
        MenuItemCompat.setShowAsAction(doneItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_post_done) {
            handlePostDoneMenuItem();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing until onActivityCreated has obtained the retained fragment.
     */
    public void savePost(Post post) {
        SyncPostToNetworkTask task = new SyncPostToNetworkTask(getConfig(), post);

        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    public void loadImage(ImageView imageView, String url, int placeholderResId) {
        // Shows the preview container before loading. Picasso displays the placeholder until the
        // image arrives, and fit() scales the image to the view's measured size.
        mImagePreviewLayout.setVisibility(View.VISIBLE);

        Picasso.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .fit()
                .into(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A null URI, as from a cancelled pick, leaves both the post and the preview
            // untouched.
            Uri imageUri = ImagePicker.getImageUriFromResult(getActivity(), resultCode, data);

            if (imageUri != null) {
                mData.getPost().setImageUri(imageUri.toString());
                loadImage(mImagePreviewView, imageUri.toString(), R.drawable.image);
            }
        }
    }

    /**
     * Subclasses override this and call super first so mData is set; they then fill their fields
     * and reveal mRootView.
     */
    public void onLoadFinished(PostFormData postFormData) {
        mData = postFormData;
    }

    public void handlePostDoneMenuItem() {
        // Returns without saving if the form data has not loaded yet.
        UIUtils.hideKeyboard(getBaseActivity());

        if (mData == null) {
            return;
        }

        // Field values reach the post only here, so updating must come before saving.
        updatePostData();
        savePost(mData.getPost());
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // On success the whole activity closes. On failure the result's text is shown and the form
        // stays open for another try.
        if (result.isSuccess()) {
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), result.getResult().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // detach the retained fragment before the state is saved
        if (mSyncTaskRetainedFragment != null) {
            // Clears the target so the retained fragment stops pointing at this instance; a new
            // instance obtains it again in onActivityCreated.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);

        if (mData != null) {
            // Copies the current field text into the post before serializing, so unsaved typing
            // survives recreation.
            updatePostData();

            outState.putString(FORM_DATA, Galvotor.GSON.toJson(mData));
        }
    }

    public abstract void updatePostData();
    public abstract int getLayoutResId();
    public abstract String getPostType();
}
