package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J32: the wall lists the status posts; a post is created, liked, commented, edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class PostStatusListFragmentTest {

    @Test
    public void aPostGoesThroughItsLife() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        GalvotorService api = Screens.api(home);
        BaseActivity wall = (BaseActivity) Screens.openScreen(home, "POST_STATUSES_VIEW", null);
        assertTrue(Screens.rows(Screens.list(wall)).contains("Slides are online!"));

        BaseActivity creator = openCreator(wall);
        ((EditText) creator.findViewById(R.id.post_content)).setText("See you at booth A12");
        save(creator);
        PostDTO post = find(api.posts(1, null).body(), "See you at booth A12");

        home.getRouter().showPost(post.id, "status", false);
        BaseActivity page = (BaseActivity) Screens.next(home);
        ListView postList = Screens.list(page);
        postList.getChildAt(0).findViewById(R.id.post_like_btn).performClick();
        Screens.waitFor(() -> api.myPostLikes().body().stream().anyMatch(p -> p.id == post.id));

        ((EditText) page.findViewById(R.id.post_comment_content)).setText("Count me in");
        page.findViewById(R.id.post_comment_submit_btn).performClick();
        Screens.waitFor(() -> api.posts(1, null).body().stream().anyMatch(p -> p.parentId == post.id));

        choose(page, postList, "Update");
        BaseActivity editor = (BaseActivity) Screens.next(page);
        ((EditText) editor.findViewById(R.id.post_content)).setText("See you at booth A12 at noon");
        save(editor);
        assertEquals("See you at booth A12 at noon", find(api.posts(1, null).body(), "See you at booth A12 at noon").content);

        choose(page, Screens.list(page), "Delete");
        Screens.waitFor(() -> api.posts(1, null).body().stream().noneMatch(p -> p.id == post.id));
    }

    @Test
    public void anEmptyPostShowsTheServersMessage() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        BaseActivity creator = openCreator((BaseActivity) Screens.openScreen(home, "POST_STATUSES_VIEW", null));

        shadowOf(creator).clickMenuItem(R.id.menu_post_done);

        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Content can't be blank", ShadowToast.getTextOfLatestToast());
        assertFalse(creator.isFinishing());
    }

    private static BaseActivity openCreator(BaseActivity wall) throws Exception {
        shadowOf(wall).clickMenuItem(R.id.menu_post_create);
        BaseActivity creator = (BaseActivity) Screens.next(wall);
        Screens.waitFor(() -> creator.findViewById(R.id.post_content) != null);
        return creator;
    }

    private static void save(final BaseActivity form) throws Exception {
        shadowOf(form).clickMenuItem(R.id.menu_post_done);
        Screens.waitFor(form::isFinishing);
    }

    private static PostDTO find(List<PostDTO> posts, String content) {
        return posts.stream().filter(p -> content.equals(p.content)).findFirst().get();
    }

    private static void choose(BaseActivity page, ListView postList, String label) throws Exception {
        postList.getChildAt(0).findViewById(R.id.post_actions_expander).performClick();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(PostUiActionListDialogFragment.class.getName());
        Screens.waitFor(() -> sheet.getDialog() != null);
        ListView actions = Screens.layout((ListView) sheet.getDialog().findViewById(R.id.action_list));
        System.out.println("POST SHEET " + Screens.rows(actions));
        Screens.tapRow(actions, label);
    }
}
