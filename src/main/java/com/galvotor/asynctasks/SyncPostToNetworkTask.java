/*
 * Uploads one post to the server, saves the server's copy locally and reports the outcome in a
 * Result. It checks connectivity, attaches an optional image stream with a detected MIME type and
 * stamps the exhibitor id. It then creates or updates the post through the API, depending on
 * whether the post is a new record. API errors put the server's error body into the result, and
 * other failures put a fixed message.
 */
package com.galvotor.asynctasks;

import android.net.Uri;
import android.util.Log;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.PostDTO;
import com.galvotor.api.forms.PostForm;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.Post;
import com.galvotor.util.NetworkUtils;

import java.net.URLConnection;

public class SyncPostToNetworkTask extends DataSyncTask {

    private static final String TAG = "SyncPostToNetwork";
    private Post mPost;

    public SyncPostToNetworkTask(Config config, Post post) {
        super(config);
        mPost = post;
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        Result result = new Result();

        // When offline, the task returns at once with a localized error and makes no API call.
        if( !NetworkUtils.isDeviceOnline(getConfig().getContext()) ) {
            result.setSuccess(false);
            result.setResult(getConfig().t(R.string.errors_no_internet));

            return result;
        }

        try {
            String imageUri = mPost.getImageUri();
            // An empty image URI means no image is attached.
            if( !StringUtils.isEmpty(imageUri) ) {
                Uri contentUri = Uri.parse(imageUri);

                String mimeType = null;
                if( imageUri.startsWith("content://") ) {
                    mimeType = getConfig().getContentResolver().getType(contentUri);
                } else if( imageUri.startsWith("file://") ) {
                    mimeType = URLConnection.guessContentTypeFromName(imageUri);
                }

                // Other schemes, and types that cannot be found, fall back to image/jpeg.
                if( StringUtils.isEmpty(mimeType) ) {
                    mimeType = "image/jpeg";
                }

                mPost.setMimeType(mimeType);
                // The stream is opened from the same parsed URI. A URI that cannot be opened
                // throws and ends in the generic error branch.
                mPost.setImageInputStream(getConfig().getContentResolver().openInputStream(contentUri));
            }

            mPost.setExhibitorId(getConfig().getExhibitorId());

            PostForm postForm = mPost.getForm();

            GalvotorService service = Galvotor.getInstance(getConfig().getAppConfig().getApiConfig()).getService();
            PostDTO postDTO = null;
            // New posts get the current user as owner and are created. Existing posts are updated
            // by their id.
            if( mPost.isNewRecord() ) {
                postForm.setOwnerId(getConfig().getUserId());
                postForm.setOwnerType(DbConstants.getTypeClass(2));

                postDTO = (PostDTO) service.createPost(postForm.getBody()).body();
            } else {
                postDTO = (PostDTO) service.updatePost(mPost.getId(), postForm.getBody()).body();
            }

            // The DTO the server returns is saved locally and placed in the result, not the local
            // post object.
            Post.createOrUpdate(getConfig().getDbHelper(), postDTO);

            result.setSuccess(true);
            result.setResult(postDTO);
        } catch(GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            result.setResult(e.getErrorBody());
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
            result.setResult("An error has occurred");
        }

        return result;
    }

}
