/*
 * Walks a status post through the wall screen against the API. The seed post's like is toggled,
 * then a new post is created in the form, liked, commented on in its detail screen, edited and
 * deleted. Each step is confirmed by reading the server through GalvotorService. The second test
 * submits an empty post and expects the server's message as a toast while the form stays open.
 * Private helpers open the creator from the menu, save a form, find a post by content, locate a
 * visible row by text and choose an action from a row's sheet.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.PostDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wall lists the status posts; a post is created, liked, commented, edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class PostStatusListFragmentTest {

    @Test
    public void aPostGoesThroughItsLife() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        GalvotorService api = Screens.api(home);
        // The seed data must already show the Slides post before anything is changed.
        BaseActivity wall = (BaseActivity) Screens.openScreen(home, "POST_STATUSES_VIEW", null);
        assertTrue(Screens.rows(Screens.list(wall)).contains("Slides are online!"));

        // the seed's post that I like, in a row as the list first makes it, unliked and liked again
        ListView posts = Screens.list(wall);
        // With a null convertView the adapter builds a fresh row. The position adds
        // getFirstVisiblePosition because rowOf counts only attached children, not adapter
        // positions.
        View slides = posts.getAdapter().getView(posts.getFirstVisiblePosition() + rowOf(posts, "Slides are online!"), null, posts);
        slides.findViewById(R.id.post_unlike_btn).performClick();
        slides.findViewById(R.id.post_like_btn).performClick();
        // After unlike and then like, the unlike button is visible again, which is the liked
        // state.
        assertEquals(View.VISIBLE, slides.findViewById(R.id.post_unlike_btn).getVisibility());

        BaseActivity creator = openCreator(wall);
        ((EditText) creator.findViewById(R.id.post_content)).setText("See you at booth A12");
        save(creator);
        // find throws if the save never reached the server, and post.id is kept for the server
        // checks that follow.
        PostDTO post = find(api.posts(1, null).body(), "See you at booth A12");

        final ListView list = Screens.list(wall);
        // The list is laid out inside each check, so newly loaded rows become children that rowOf
        // can find.
        Screens.waitFor(() -> Screens.rows(Screens.layout(list)).contains("See you at booth A12"));
        // This row view is reused for the like, comment and update steps, so those steps rely on
        // it still showing the new post.
        View row = list.getChildAt(rowOf(list, "See you at booth A12"));
        row.findViewById(R.id.post_like_btn).performClick();
        // The like is confirmed on the server by post id, not by the button state.
        Screens.waitFor(() -> api.myPostLikes().body().stream().anyMatch(p -> p.id == post.id));

        row.findViewById(R.id.post_comment_btn).performClick();
        // The comment button starts the detail activity, which Screens.next returns.
        BaseActivity detail = (BaseActivity) Screens.next(wall);
        Screens.list(detail);
        ((EditText) detail.findViewById(R.id.post_comment_content)).setText("Which hall?");
        detail.findViewById(R.id.post_comment_submit_btn).performClick();
        // A comment is a post whose parentId is the commented post's id.
        Screens.waitFor(() -> api.posts(1, null).body().stream().anyMatch(p -> p.parentId == post.id && "Which hall?".equals(p.content)));

        choose(wall, row, "Update post");
        BaseActivity editor = (BaseActivity) Screens.next(wall);
        // The editor fills in the old text after it opens, so the old text must arrive before the
        // new text is set, or it could overwrite the edit.
        Screens.waitFor(() -> "See you at booth A12".equals(((EditText) editor.findViewById(R.id.post_content)).getText().toString()));
        ((EditText) editor.findViewById(R.id.post_content)).setText("See you at booth A12 at noon");
        save(editor);
        assertEquals("See you at booth A12 at noon", find(api.posts(1, null).body(), "See you at booth A12 at noon").content);

        Screens.waitFor(() -> Screens.rows(Screens.layout(list)).contains("See you at booth A12 at noon"));
        choose(wall, list.getChildAt(rowOf(list, "See you at booth A12 at noon")), "Post delete");
        // Delete asks for confirmation in an AlertDialog, and only its positive button sends the
        // delete.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> api.posts(1, null).body().stream().noneMatch(p -> p.id == post.id));
    }

    @Test
    public void anEmptyPostShowsTheServersMessage() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        BaseActivity creator = openCreator((BaseActivity) Screens.openScreen(home, "POST_STATUSES_VIEW", null));
        ((EditText) creator.findViewById(R.id.post_content)).setText("");

        ((PostFormFragment) creator.getFragmentByTag(creator.getCurrentFragmentTag())).handlePostDoneMenuItem();

        // The blank-content error arrives as a toast, and the form must stay open rather than
        // finish as it does in save.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Content can't be blank", ShadowToast.getTextOfLatestToast());
        assertFalse(creator.isFinishing());
    }

    /**
     * The menu item starts the form activity, and the wait covers the form fragment adding its
     * content field.
     */
    private static BaseActivity openCreator(BaseActivity wall) throws Exception {
        shadowOf(wall).clickMenuItem(R.id.menu_post_create);
        BaseActivity creator = (BaseActivity) Screens.next(wall);
        Screens.waitFor(() -> creator.findViewById(R.id.post_content) != null);
        return creator;
    }

    /**
     * Waiting on isFinishing ties the save to the form closing, which the empty-post test shows
     * does not happen on a server error.
     */
    private static void save(final BaseActivity form) throws Exception {
        ((PostFormFragment) form.getFragmentByTag(form.getCurrentFragmentTag())).handlePostDoneMenuItem();
        Screens.waitFor(form::isFinishing);
    }

    private static PostDTO find(List<PostDTO> posts, String content) {
        return posts.stream().filter(p -> content.equals(p.content)).findFirst().get();
    }

    /**
     * Returns the index among attached child rows, and throws AssertionError naming the text when
     * no visible row holds it.
     */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * The expander opens PostUiActionListDialogFragment as a sheet, and its action list is laid
     * out before the row with the label is tapped.
     */
    private static void choose(BaseActivity page, View row, String label) throws Exception {
        row.findViewById(R.id.post_actions_expander).performClick();
        DialogFragment sheet = Screens.sheet(page, PostUiActionListDialogFragment.class);
        ListView actions = Screens.layout((ListView) sheet.getDialog().findViewById(R.id.action_list));
        Screens.tapRow(actions, label);
    }
}
