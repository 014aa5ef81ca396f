/*
 * Builds an image chooser that offers gallery pick and camera capture, then turns the activity
 * result into a downsampled, upright Bitmap or a JPEG file. getIntent has the camera write to a
 * fixed temp file in the external cache through a FileProvider URI. getImageFromResult treats the
 * result as a camera shot unless the returned intent carries some other data URI. It decodes the
 * image at a sample size that keeps it at least minWidthQuality wide, then rotates it by EXIF data
 * for camera shots or by the media store orientation column for gallery picks.
 * getImageUriFromResult re-encodes that bitmap into a new file under the app's files directory.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;

import com.galvotor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    public static final int ACTIVITY_SELECT_IMAGE = 1;

    private static final String TAG = "ImagePicker";

    // Images narrower than this are decoded again with a smaller sample size.
    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;

    /**
     * Public and mutable, so callers can change the width threshold that getImageResized uses for
     * all later decodes.
     */
    public static int minWidthQuality = DEFAULT_MIN_WIDTH_QUALITY;

    private static final String TEMP_IMAGE_NAME = "tempImage";


    public static Intent getIntent(Context context) {
        Intent chooserIntent = null;
        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        // getImageFromResult resolves this same temp file again, so the camera's output and the
        // later read meet at one path.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, "com.keystone.spvsvmg.contentproviders.fileprovider",
                        getTempFile(context)));

        intentList = addIntentsToList(context, intentList, pickIntent);
        intentList = addIntentsToList(context, intentList, takePhotoIntent);

        // The last targeted intent becomes the chooser's main target and the rest go into
        // EXTRA_INITIAL_INTENTS; when no activity resolves, the method returns null.
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    context.getString(R.string.pick_image_intent_text));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        }

        return chooserIntent;
    }

    /**
     * Adds one copy of the intent for each resolving activity, each pinned to that activity's
     * package, so the chooser lists every app separately; returns the list it was given.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            android.util.Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }

    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        android.util.Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);
        Bitmap bm = null;
        // Resolved even for a result that is not RESULT_OK, but only RESULT_OK reads an image; any
        // other result returns null.
        File imageFile = getTempFile(context);

        if (resultCode == Activity.RESULT_OK) {
            boolean isCamera = true;
            Uri selectedImage = FileProvider.getUriForFile(context,
                    "com.keystone.spvsvmg.contentproviders.fileprovider", imageFile);

            // A null intent, null data, or data equal to the temp file URI all mean the camera
            // wrote the temp file; any other data URI is a gallery pick.
            if (imageReturnedIntent != null &&
                    imageReturnedIntent.getData() != null &&
                    !imageReturnedIntent.getData().equals(selectedImage)) {
                isCamera = false;
            }
            if (!isCamera) {
                selectedImage = imageReturnedIntent.getData();
            }
            android.util.Log.d(TAG, "selectedImage: " + selectedImage);

            // Decoding comes before rotation, and rotate returns its input unchanged when the
            // decode gave null or the rotation is 0.
            bm = getImageResized(context, selectedImage);
            int rotation = getRotation(context, selectedImage, isCamera);
            bm = rotate(bm, rotation);
        }
        return bm;
    }

    public static Uri getImageUriFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        Bitmap bitmap = getImageFromResult(context, resultCode, imageReturnedIntent);

        try {
            File tmpFile = ImagePicker.createImageFile(context);

            FileOutputStream fo = new FileOutputStream(tmpFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fo);
            fo.close();

            return Uri.fromFile(tmpFile);
        } catch (Exception ex) {
            android.util.Log.e(TAG, ex.toString(), ex);
        }
        return null;
    }

    /**
     * Empties tmpPictures before creating the new file, so only the latest result file stays
     * there; the timestamp prefix plus createTempFile's generated part keep names distinct.
     */
    private static File createImageFile(Context context) throws IOException {
        // Create an image file name
        File storageDir = new File(context.getFilesDir(), "tmpPictures");
        storageDir.mkdirs();

        //clear tmpPictures folder
        for (File child : storageDir.listFiles())
            child.delete();

        String imageFileName = "photo_" + System.currentTimeMillis() + "_";
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        return image;
    }

    private static File getTempFile(Context activityContext) {
        // Has a fixed name, so each capture overwrites the previous one.
        File file = new File(activityContext.getExternalCacheDir(),TEMP_IMAGE_NAME);
        // Ensure that the directory exists.
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Returns null when the URI can't be opened; a larger inSampleSize makes the decoder return a
     * smaller bitmap.
     */
    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize) {
        Bitmap actuallyUsableBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(theUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileDescriptor == null)
            return null;

        actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);

        android.util.Log.d(TAG, options.inSampleSize + " sample method bitmap ... " +
                actuallyUsableBitmap.getWidth() + " " + actuallyUsableBitmap.getHeight());
        return actuallyUsableBitmap;
    }

    /**
     * Tries sample sizes 5, 3, 2 and 1 in turn and stops at the first bitmap at least
     * minWidthQuality wide. For example, an image narrower than 400 at size 5 but wider at size 3
     * is returned from the size-3 decode. If even size 1 is too narrow, that last bitmap is
     * returned.
     */
    private static Bitmap getImageResized(Context context, Uri selectedImage) {
        Bitmap bm = null;
        int[] sampleSizes = new int[]{5, 3, 2, 1};
        int i = 0;

        do {
            bm = decodeBitmap(context, selectedImage, sampleSizes[i]);
            // A failed open ends the loop at once with null.
            if (bm == null)
                return null;
            android.util.Log.d(TAG, "resizer: new bitmap width = " + bm.getWidth());
            i++;
        } while (bm.getWidth() < minWidthQuality && i < sampleSizes.length);

        return bm;
    }

    private static int getRotation(Context context, Uri selectedImage, boolean isCamera) {
        int rotate;
        if (isCamera) {
            rotate = getRotationFromCamera(context, selectedImage);
        } else {
            rotate = getRotationFromGallery(context, selectedImage);
        }
        android.util.Log.d(TAG, "Image rotation: " + rotate);
        return rotate;
    }

    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {

            context.getContentResolver().notifyChange(imageFile, null);
            ExifInterface exif = new ExifInterface(context.getContentResolver().openInputStream(imageFile));
            // A missing tag defaults to NORMAL, which, like any orientation not matched below,
            // leaves the rotation at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Returns 0 when the query gives no cursor, no row or no orientation column; otherwise the
     * column value is used directly as degrees.
     */
    public static  int getRotationFromGallery(Context context, Uri imageUri) {
        int result = 0;
        String[] columns = {MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = context.getContentResolver().query(imageUri, columns, null, null, null);
        if(cursor == null)
            return result;

        try {
            if (cursor.moveToFirst()) {
                int orientationColumnIndex = cursor.getColumnIndex(columns[0]);
                if (orientationColumnIndex >= 0)
                    result = cursor.getInt(orientationColumnIndex);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Bitmap rotate(Bitmap bitmap, int rotation) {
        // Rotate the image according to the Exif orientation
        if(bitmap != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The final true asks for filtered scaling; the new bitmap replaces the input.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
}
