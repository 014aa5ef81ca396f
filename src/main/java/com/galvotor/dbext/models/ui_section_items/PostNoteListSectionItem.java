/*
 * Lists a user's note posts as rows of a section, each inflated and then filled by the
 * PostDataBinder passed in. The user id comes from the section and goes into the fragment
 * arguments as the post's about id, with the about type fixed at 2. getActionType returns
 * POST_NOTES_VIEW.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.db.models.Post;
import com.galvotor.dbext.models.ui_sections.PostNoteListSection;
import com.galvotor.options.PostNoteOptions;

import java.util.ArrayList;
import java.util.List;

public class PostNoteListSectionItem extends BaseListSectionItem {
    private PostDataBinder binder;
    private List<Post> posts;
    private long userId;

    /**
     * The binder is shared with the caller, and the user id is copied from the section once, so
     * later changes to the section are not seen.
     */
    public PostNoteListSectionItem(PostNoteListSection section, PostDataBinder binder, List<Post> posts) {
        super(section);
        this.binder = binder;
        this.posts = posts;
        this.userId = section.getUserId();
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_post_note_list;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        List<View> listItems = new ArrayList<>();

        for (Post post : posts) {
            View listItem = inflater.inflate(R.layout.section_item_post_note_list, parent, false);
            // The holder for the freshly inflated row is obtained before the binder fills it with
            // the post.
            PostDataBinder.ViewHolder holder = PostDataBinder.ViewHolder.getInstance(listItem);
            binder.bindNoteListSectionItem(post, holder);
            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle bundle = new Bundle();
        bundle.putLong(PostNoteOptions.POST_ABOUT_ID_PARAM, userId);
        // The about type is fixed here, whereas the status list takes it from its section.
        bundle.putInt(PostNoteOptions.POST_ABOUT_TYPE_ID_PARAM, 2);

        return bundle;
    }

    @Override
    public String getActionType() {
        return "POST_NOTES_VIEW";
    }
}
