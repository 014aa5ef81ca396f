/*
 * Fills the widgets of a post row or post detail screen from a Post, and wires click handlers that
 * either navigate through the hosting activity's router or send like/unlike actions. ViewHolder
 * looks up the widgets by id once and is cached on the root view's tag. Small bind methods each
 * fill one widget; composite methods call a fixed set of them for each layout variant, then attach
 * their own listeners. The shared Config supplies translated labels, the anonymous flag and the
 * current user id. A caller must pick the composite that matches the layout, since the @Nullable
 * widgets are used without null checks.
 */
package com.galvotor.binders;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Post;
import com.galvotor.db.models.actions.PostLike;
import com.galvotor.db.models.actions.PostUnlike;
import com.galvotor.fragments.PostUiActionListDialogFragment;
import com.galvotor.fragments.UiActionListDialogFragment;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.util.PostUtils;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PostDataBinder {
    private static final String TAG = "PostDataBinder";

    /**
     * Used for translated count labels via t(...), for the anonymous-user and user-id checks in
     * bindActions, and passed to every ActionAsyncTask created here.
     */
    private Config mConfig;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.post_owner_image) public ImageView ownerImageView;
        @BindView(R.id.post_subject_content_layout) @Nullable public View subjectContentView;
        @BindView(R.id.post_owner_display_value) public TextView ownerDisplayValueView;
        @BindView(R.id.post_created_on) public TextView createdOnView;
        @BindView(R.id.post_subject) @Nullable public TextView subjectView;
        @BindView(R.id.post_owner_organization) @Nullable public TextView organizationView;
        @BindView(R.id.post_content) public TextView contentView;
        @BindView(R.id.post_image) @Nullable public ImageView imageView;
        @BindView(R.id.post_counts) @Nullable public TextView countsView;
        @BindView(R.id.post_like_btn) @Nullable public View likeButtonView;
        @BindView(R.id.post_unlike_btn) @Nullable public View unlikeButtonView;
        @BindView(R.id.post_comment_btn) @Nullable public View commentButtonView;
        @BindView(R.id.post_actions_expander) @Nullable public ImageButton actionsExpander;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }

        /**
         * Returns the holder stored under tag_view_holder, creating and storing one on the first
         * call, so the ButterKnife lookup runs once per view and a recycled view reuses its
         * holder.
         */
        public static ViewHolder getInstance(View view) {
            ViewHolder vh = (ViewHolder) view.getTag(R.id.tag_view_holder);
            if (vh == null) {
                vh = new ViewHolder(view);
                view.setTag(R.id.tag_view_holder, vh);
            }
            return vh;
        }
    }

    public PostDataBinder(Config config) {
        this.mConfig = config;
    }

    /**
     * Uses the post's plain owner fields rather than the V-prefixed ones; tapping the icon opens
     * the owner URI as a link titled "Twitter".
     */
    public void bindAnonymousOwner(final Post post, ViewHolder vh) {
        vh.ownerDisplayValueView.setText(post.getOwnerDisplayValue());
        String ownerIconUri = post.getOwnerIconUri();
        PostUtils.loadIcon(vh.ownerImageView, ownerIconUri, R.drawable.default_user_logo);
        vh.ownerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showLink("Twitter", post.getOwnerUri());
            }
        });
    }

    /**
     * An owner id of 0 takes the anonymous path; any other id uses bindItemOwner.
     */
    public void bindOwner(Post post, ViewHolder vh) {
        if (post.getOwnerId() == 0) {
            bindAnonymousOwner(post, vh);
        } else {
            bindItemOwner(post, vh);
        }
    }

    public void bindItemOwner(final Post post, ViewHolder vh) {
        vh.ownerDisplayValueView.setText(post.getVOwnerDisplayValue());
        String ownerIconUri = post.getVOwnerIconUri();
        // The icon URI is a template, so for example ".../{icon_type}/a.png" becomes
        // ".../large/a.png".
        if (!TextUtils.isEmpty(ownerIconUri)) {
            // change the icon type to 'large'
            String newIconUri = ownerIconUri.replace("{icon_type}", "large");
            PostUtils.loadIcon(vh.ownerImageView, newIconUri, R.drawable.default_user_logo);
        } else {
            // An empty or null URI passes null, leaving loadIcon only the default user drawable.
            PostUtils.loadIcon(vh.ownerImageView, null, R.drawable.default_user_logo);
        }

        vh.ownerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                // Owner type id 3 routes to showExhibitor with a second argument of 0; every other
                // type opens the user screen.
                if (post.getOwnerTypeId() == 3) {
                    activity.getRouter().showExhibitor(post.getOwnerId(), 0);
                } else {
                    activity.getRouter().showUser(post.getOwnerId());
                }
            }
        });
    }

    /**
     * Visibility is set in both branches because a recycled holder may still carry the state left
     * by an earlier post. GONE lets the row collapse when there is no organization.
     */
    public void bindOrganization(Post post, ViewHolder vh) {
        if (TextUtils.isEmpty(post.getVOwnerOrganization())) {
            vh.organizationView.setVisibility(View.GONE);
        } else {
            vh.organizationView.setVisibility(View.VISIBLE);
            vh.organizationView.setText(post.getVOwnerOrganization());
        }
    }

    public void bindCreatedOn(Post post, ViewHolder vh) {
        vh.createdOnView.setText(DateUtils.prettyTime(post.getCreatedOn()));
    }

    public void bindSubject(Post post, ViewHolder vh) {
        vh.subjectView.setText(post.getDisplayValue());
    }

    public void bindContent(Post post, ViewHolder vh) {
        vh.contentView.setText(post.getContent());
    }

    /**
     * The drawable is cleared in both branches so a recycled row never shows the previous post's
     * image while the new one loads. The click listener is attached only when there is an image to
     * open.
     */
    public void bindImage(final Post post, ViewHolder vh) {
        if (TextUtils.isEmpty(post.getImageUri())) {
            vh.imageView.setVisibility(View.GONE);
            vh.imageView.setImageDrawable(null);
        } else {
            vh.imageView.setVisibility(View.VISIBLE);
            vh.imageView.setImageDrawable(null);

            PostUtils.loadImage(vh.imageView, post.getImageUri(), R.drawable.image);
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                    activity.getRouter().showLink(post.getContent(), post.getImageUri());
                }
            });
        }
    }

    /**
     * Only non-zero counts are included. For example, 3 likes and 0 comments gives "3 " plus the
     * like_other label; 3 likes and 2 comments joins both parts with a space. When both are zero
     * the joined string is empty and the view becomes INVISIBLE, so it keeps its space in the
     * layout.
     */
    public void bindCounts(Post post, ViewHolder vh) {
        int likeCount = post.getLikeCount();
        int commentCount = post.getCommentCount();
        List<String> countsList = new ArrayList<>();

        if (likeCount != 0) {
            countsList.add(likeCount + " " + mConfig.t(R.string.like_other));
        }
        if (commentCount != 0) {
            countsList.add(commentCount + " " + mConfig.t(R.string.post_comment_other));
        }

        String counts = StringUtils.join(countsList, " ");

        if (!TextUtils.isEmpty(counts)) {
            vh.countsView.setText(counts);
            vh.countsView.setVisibility(View.VISIBLE);
        } else {
            vh.countsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Comment rows show only the like count. Unlike bindCounts, a zero count uses GONE, which
     * removes the space.
     */
    public void bindCommentCounts(Post post, ViewHolder vh) {
        int likeCount = post.getLikeCount();
        if (likeCount != 0) {
            vh.countsView.setText(likeCount + " " + mConfig.t(R.string.like_other));
            vh.countsView.setVisibility(View.VISIBLE);
        } else {
            vh.countsView.setVisibility(View.GONE);
        }
    }

    /**
     * The post id is stored on each button's tag, and the listeners read it back from the clicked
     * view. The visibility set from liked() decides which of the two buttons the user can press.
     */
    public void bindLikeUnlikeButtons(Post post, final ViewHolder vh) {
        vh.likeButtonView.setTag(R.id.tag_post_id, post.getId());
        vh.unlikeButtonView.setTag(R.id.tag_post_id, post.getId());
        if (post.liked()) {
            vh.likeButtonView.setVisibility(View.GONE);
            vh.unlikeButtonView.setVisibility(View.VISIBLE);
        } else {
            vh.likeButtonView.setVisibility(View.VISIBLE);
            vh.unlikeButtonView.setVisibility(View.GONE);
        }

        vh.likeButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the boxed id from getId(), and the cast unboxes it to long.
                long postId = (long) v.getTag(R.id.tag_post_id);
                Action action = PostLike.newAction(
                        ((BaseActivity) UIUtils.getActivity(v)).getConfig().getAppConfig(), postId
                );
                // The action is only started here; the buttons flip at once without waiting for
                // its result.
                new ActionAsyncTask(action, mConfig).zExecute();

                vh.likeButtonView.setVisibility(View.GONE);
                vh.unlikeButtonView.setVisibility(View.VISIBLE);
            }
        });

        vh.unlikeButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long postId = (long) v.getTag(R.id.tag_post_id);
                Action action = PostUnlike.newAction(
                        ((BaseActivity) UIUtils.getActivity(v)).getConfig().getAppConfig(), postId
                );
                new ActionAsyncTask(action, mConfig).zExecute();

                // This mirrors the like listener: after queuing an unlike, the like button is
                // shown again.
                vh.likeButtonView.setVisibility(View.VISIBLE);
                vh.unlikeButtonView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The expander is shown only to a signed-in user, and only when the post is not a note, or its
     * owner type id is not 2, or its owner is the current user. A note with owner type 2 that
     * belongs to someone else gets no menu.
     */
    public void bindActions(Post post, ViewHolder vh) {
        if (!mConfig.isAnonymousUser() &&
                (!post.getType().equalsIgnoreCase("note")
                        || post.getOwnerTypeId() != 2
                        || post.getOwnerId() == mConfig.getUserId().longValue())) {
            vh.actionsExpander.setVisibility(View.VISIBLE);
            // The post is attached to the expander's tag, so it can be reached from the view that
            // showActions receives.
            vh.actionsExpander.setTag(R.id.tag_post, post);
            vh.actionsExpander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiActionListDialogFragment.showActions(v, PostUiActionListDialogFragment.class.getName());
                }
            });
        } else {
            vh.actionsExpander.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the full status card: owner, organization, time, content, image, counts, like/unlike
     * buttons and the actions menu. The list and detail variants add their own listeners after
     * calling this.
     */
    public void bindStatus(Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindOrganization(post, vh);
        bindCreatedOn(post, vh);
        bindContent(post, vh);
        bindImage(post, vh);
        bindCounts(post, vh);
        bindLikeUnlikeButtons(post, vh);
        bindActions(post, vh);
    }

    /**
     * A compact grouped row with no image, buttons or menu; tapping anywhere on the row opens the
     * status with the last showPost argument false.
     */
    public void bindStatusGroupedListItem(final Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindCreatedOn(post, vh);
        bindContent(post, vh);
        bindCounts(post, vh);

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "status", false);
            }
        });
    }

    public void bindStatusListItem(final Post post, ViewHolder vh) {
        bindStatus(post, vh);

        // open the post detail screen when the user clicks on the content or counts
        View.OnClickListener openPostListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "status", false);
            }
        };

        vh.contentView.setOnClickListener(openPostListener);
        vh.countsView.setOnClickListener(openPostListener);
        // This is the only status-list tap that passes true as the last argument to showPost,
        // unlike the content and counts taps.
        vh.commentButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "status", true);
            }
        });
    }

    /**
     * On the detail screen, the comment button does not navigate. It looks up the comment input in
     * the activity and shows the keyboard for it, and does nothing if the layout has no such
     * input.
     */
    public void bindStatusItem(Post post, ViewHolder vh) {
        bindStatus(post, vh);

        vh.commentButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                View commentContentView = activity.findViewById(R.id.post_comment_content);

                if (commentContentView != null) {
                    UIUtils.showKeyboard(activity, commentContentView);
                }
            }
        });
    }

    /**
     * A note section row shows owner, time and content only, and the whole row opens the note.
     */
    public void bindNoteListSectionItem(final Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindCreatedOn(post, vh);
        bindContent(post, vh);

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "note", false);
            }
        });
    }

    /**
     * A note list row has no counts or like buttons, so only the content text opens the note.
     */
    public void bindNoteListItem(final Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindCreatedOn(post, vh);
        bindContent(post, vh);
        bindImage(post, vh);
        bindActions(post, vh);

        View.OnClickListener openNoteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "note", false);
            }
        };
        vh.contentView.setOnClickListener(openNoteListener);
    }

    /**
     * The note detail uses the same fields as the list row but attaches no navigation listener.
     */
    public void bindNoteItem(Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindCreatedOn(post, vh);
        bindContent(post, vh);
        bindImage(post, vh);
        bindActions(post, vh);
    }

    /**
     * A topic section row adds the subject and counts; tapping the row opens the topic.
     */
    public void bindTopicListSectionItem(final Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindCreatedOn(post, vh);
        bindSubject(post, vh);
        bindContent(post, vh);
        bindCounts(post, vh);

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "topic", false);
            }
        });
    }

    /**
     * bindSubject runs after bindStatus because bindStatus does not fill the subject. The
     * content-and-subject container and the counts open the topic, and the comment button opens it
     * with the last argument true.
     */
    public void bindTopicListItem(final Post post, ViewHolder vh) {
        bindStatus(post, vh);
        bindSubject(post, vh);

        // open the post detail screen when the user clicks on the subject + content or counts
        View.OnClickListener openTopicListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "topic", false);
            }
        };

        vh.subjectContentView.setOnClickListener(openTopicListener);
        vh.countsView.setOnClickListener(openTopicListener);
        vh.commentButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                activity.getRouter().showPost(post.getId(), "topic", true);
            }
        });
    }

    /**
     * The topic detail is the status detail plus the subject, so its comment button also focuses
     * the comment input.
     */
    public void bindTopicItem(Post post, ViewHolder vh) {
        bindSubject(post, vh);
        bindStatusItem(post, vh);
    }

    /**
     * A comment row shows like-only counts, like/unlike buttons and the actions menu, but no
     * organization, image or navigation listener.
     */
    public void bindCommentItem(Post post, ViewHolder vh) {
        bindOwner(post, vh);
        bindCreatedOn(post, vh);
        bindContent(post, vh);

        bindCommentCounts(post, vh);
        bindLikeUnlikeButtons(post, vh);
        bindActions(post, vh);
    }
}
