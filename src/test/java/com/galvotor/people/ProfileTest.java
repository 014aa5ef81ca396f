/*
 * Edits the demo user's profile through the app and checks each change on the server via me, which
 * reads the user's record as the demo user. A blank first name is refused, then a new name and
 * position are saved. A photo is delivered as a picker result and must change the icon uri. One
 * more interest tag is checked and saved. The photo and interest steps build their activities
 * directly, so only the profile editor depends on the menu tap before it.
 */
package com.galvotor.people;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.InterestTagListActivity;
import com.galvotor.activities.UserProfileActivity;
import com.galvotor.fragments.ui_sections.UserSectionFragment;
import com.galvotor.util.Router;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

import static com.galvotor.people.People.DEMO;
import static com.galvotor.people.People.demo;
import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.people.People.next;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.people.People.toast;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile edited (a blank name refused), a photo from a file uploaded, my interest tags saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileEditedPhotoUploadedAndInterestsSaved() throws Exception {
        People.signIn();
        Application app = RuntimeEnvironment.getApplication();

        // my page's "edit profile"
        UserSectionFragment page = (UserSectionFragment) show(new Router(app).getUserIntent(DEMO));
        // The edit-profile menu item starts the profile editor; next builds it from that intent.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_user_edit_profile));
        UserProfileActivity profile = next(page.getActivity(), UserProfileActivity.class);
        EditText firstName = profile.findViewById(R.id.first_name);
        assertEquals("Demo", firstName.getText().toString());

        // a first name is required
        firstName.setText("");
        profile.findViewById(R.id.submit_btn).performClick();
        // A blank first name only shows the toast; the server must still hold the old name.
        assertEquals(app.getString(R.string.blank_profile_name_info), toast());
        assertEquals("Demo", me().get("first_name").getAsString());

        firstName.setText("Dana");
        ((EditText) profile.findViewById(R.id.position)).setText("Chief Roboticist");
        profile.findViewById(R.id.submit_btn).performClick();
        // The position is polled because the save is asynchronous; once it matches, the name is
        // expected to have been saved with it.
        assertEquals("Chief Roboticist", waitFor(() -> position(), "Chief Roboticist"));
        assertEquals("Dana", me().get("first_name").getAsString());

        // a photo picked from a file
        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The permissions are granted and a handler is registered for the pick intent so that
        // tapping the logo can start a chooser rather than stopping at a permission request or
        // finding no target.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        again.findViewById(R.id.user_logo).performClick();
        // The intent started for a result is kept so the result below can be delivered against it.
        Intent chooser = shadowOf(again).getNextStartedActivityForResult().intent;

        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 500 by 500 ARGB bitmap is written as PNG to a file in app storage, standing as the
            // picked photo.
            Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The icon uri before the upload; the wait passes once the server reports a different one.
        String before = me().getAsJsonObject("icon").get("uri").getAsString();
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(waitFor(() -> !before.equals(me().getAsJsonObject("icon").get("uri").getAsString()), true));

        // my interests: "Machine Learning" checked besides "Robotics"
        InterestTagListActivity interests = Robolectric.buildActivity(InterestTagListActivity.class).setup().get();
        ListView tags = interests.findViewById(android.R.id.list);
        // Two tags are listed; the test assumes only these two, so the index is 0 or 1.
        assertEquals(2, (int) waitFor(() -> tags.getCount(), 2));
        int learning = texts(tags.getChildAt(0)).contains("Machine Learning") ? 0 : 1;
        tags.performItemClick(tags.getChildAt(learning), learning, learning);
        interests.findViewById(R.id.submit_btn).performClick();
        // The saved tag count must reach two, which means the earlier tag was kept and Machine
        // Learning added.
        assertEquals(2, (int) waitFor(() -> me().getAsJsonArray("tags").size(), 2));
        assertTrue(me().getAsJsonArray("tags").toString().contains("Machine Learning"));
        idle();
    }

    /**
     * The demo user's record, with its employee, icon and tags fields, as the server returns it to
     * that user.
     */
    private static JsonObject me() throws Exception {
        return demo("/user/member/" + DEMO).getAsJsonObject();
    }

    private static String position() throws Exception {
        return me().getAsJsonObject("employee").get("position").getAsString();
    }
}
