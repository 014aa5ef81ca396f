/*
 * Uploads an image the user picked as their profile icon on a background thread, saves the icon
 * URI the server returns into the local items table, and reports the result to the profile
 * activity. In doInBackground the task works out a MIME type, streams the image into a request
 * body, calls createIcon and then updates the database. mError and mIconUri carry the outcome from
 * the worker thread to onPostExecute on the UI thread, where an empty mError counts as success.
 */
package com.galvotor.asynctasks;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvotor.activities.UserProfileActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.ItemIconDTO;
import com.galvotor.api.forms.ItemIconForm;
import com.galvotor.api.utils.IOUtils;
import com.galvotor.config.Config;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Item;
import com.galvotor.util.Log;

import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPhotoTask extends AsyncTask<Void, Void, Void> {

  private final static String TAG = "UploadPhotoTask";

  private UserProfileActivity mActivity;
  private Config mConfig;
  private Uri mImageUri = null;
  private Galvotor mClient;
  private String mError;
  private String mIconUri;

  public UploadPhotoTask(UserProfileActivity activity, Uri imageUri) {
    mActivity = activity;
    mConfig = mActivity.getConfig();
    mImageUri = imageUri;

    mClient = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig());
  }

  @Override
  protected Void doInBackground(Void... voids) {
    // Empty means success to onPostExecute. When mImageUri is null nothing runs, so the activity
    // is told the upload succeeded, with a null icon URI.
    mError = "";

    if (mImageUri != null) {
      ContentResolver cr = mConfig.getContentResolver();

      String mimeType = null;
      if (mImageUri.toString().startsWith("content://")) {
        mimeType = cr.getType(mImageUri);
      } else if (mImageUri.toString().startsWith("file://")) {
        mimeType = URLConnection.guessContentTypeFromName(mImageUri.toString());
      }

      // Default to jpg
      if (TextUtils.isEmpty(mimeType)) {
        mimeType = "image/jpeg";
      }

      RequestBody body;
      try {
        body = IOUtils.createRequestBody(MediaType.parse(mimeType), cr.openInputStream(mImageUri));

        GalvotorService service = mClient.getService();

        ItemIconForm iconForm = new ItemIconForm();
        iconForm.setId(mConfig.getUserId());
        iconForm.setType("user");
        iconForm.setPhoto(body);

        // run() executes the call synchronously, which is allowed here because this runs off the
        // UI thread.
        retrofit2.Response<ItemIconDTO> response = service.createIcon(iconForm.getBody()).run();
        ItemIconDTO dto = response.body();

        ColumnValues values = mConfig.getDbHelper().newColumnValues();
        values.put("icon_uri", dto.icon.uri);

        DbOperation dbOperation = DbOperation.newUpdate("items");
        // The placeholders are filled in order: the current user's id, then type id 2.
        dbOperation.setSelection("items.z_id = ? AND items.z_type_id = ?", mConfig.getUserId(), 2);
        dbOperation.setColumnValues(values);
        Item.processOperation(mConfig.getDbHelper(), dbOperation);
        // Observers registered on "users" are told to reload and pick up the new icon_uri.
        mConfig.getDbHelper().notifyChange("users");

        // This is set only after the database update, so any failure above leaves it null.
        mIconUri = dto.icon.uri;
      } catch (IOException e) {
        mError = e.toString();
        Log.e(TAG, e.toString(), e);
      } catch (GalvotorError e) {
        mError = e.getErrorBody();
        Log.e(TAG, e.toString(), e);
      } catch (Exception e) {
        mError = e.toString();
        Log.e(TAG, e.toString(), e);
      }
    }
    return null;
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    // mError decides which callback fires; mIconUri is passed only on success.
    if (mActivity != null) {
      if (TextUtils.isEmpty(mError)) {
        mActivity.onUploadSuccessful(mIconUri);
      } else {
        mActivity.onUploadFailed(mError);
      }
    }
  }

  @Override
  protected void onCancelled() {
    mActivity.onUploadCancelled();
  }
}
