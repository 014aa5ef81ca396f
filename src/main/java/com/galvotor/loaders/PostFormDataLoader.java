package com.galvotor.loaders;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.Post;
import com.galvotor.db.querybuilders.PostQueryBuilder;
import com.galvotor.util.InterestingConfigChanges;
import com.galvotor.util.Log;
import com.galvotor.viewhelpers.PostFormData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the form data for a post from the args Bundle. POST_ID_PARAM selects an existing post to
 * edit; without it, a new post is set up from the about type and about id.
 */
public class PostFormDataLoader extends
    AsyncTaskLoader<PostFormData> {
  private static final String TAG = "PostFormDataLoader";
  public static final String POST_ID_PARAM = "post_id";
  public static final String ABOUT_TYPE_ID_PARAM = "about_type_id";
  public static final String ABOUT_ID_PARAM = "about_id";
  
  private Config mConfig;
  private Bundle mArgs;
  private PostFormData mData;
  private String mPostType;
  
  final InterestingConfigChanges mLastConfig = new InterestingConfigChanges();

  public PostFormDataLoader(Config config, Bundle args, String postType) {
    super(config.getContext());
    mConfig = config;
    mArgs = args;
    mPostType = postType;
  }

  @Override
  public PostFormData loadInBackground() {
    Log.v(TAG, "Loading data");
    // mData is built once. Later loads return the same object, so a forced load does not read the
    // post again.
    if(mData == null) {
      Log.v(TAG, "mData is null");
      mData = new PostFormData();
      mData.setPost(getPost());
    }  else {
      Log.v(TAG, "mData subject is " + mData.getPost().getDisplayValue());
    }
    return mData;
  }
  
  /**
   * A missing key reads as 0, the Bundle default, so it never matches type 4 in getHashTags.
   */
  public int getAboutTypeId()
  {
    return mArgs.getInt(ABOUT_TYPE_ID_PARAM);
  }
  
  public long getAboutId()
  {
    return mArgs.getLong(ABOUT_ID_PARAM);
  }
  
  public long getPostId()
  {
    // -1 means "no existing post", and getPost tests for it. A missing key yields -1.
    return mArgs.getLong(POST_ID_PARAM, -1);
  }
  
  /**
   * Returns the event's or the conference's hashtags followed by one space. For example, "#a #b"
   * gives "#a #b ", so typed text follows the tags. Returns an empty string when there are none.
   */
  public String getHashTags()
  {
    List<String> hashTags = new ArrayList<String>();
    // type id 4 is an event
    if(getAboutTypeId() == 4)
    {
      Long aboutId = getAboutId();
      Event event = Event.findById(mConfig.getDbHelper(), aboutId);
      String eventHashtags = event.getHashTags();
      if(!TextUtils.isEmpty(eventHashtags))
      {
        hashTags.add(eventHashtags);
      }
    } else {
      String conferenceHashtags = mConfig.getConference().getHashtags();
      if(!TextUtils.isEmpty(conferenceHashtags))
      {
        hashTags.add(conferenceHashtags);
      }
    }
    // At most one element is joined. trim drops whitespace around the stored value before the
    // single trailing space is added.
    String tagsString = StringUtils.join(hashTags, " ").trim();
    if(!TextUtils.isEmpty(tagsString))
    {
      tagsString = tagsString + " ";
    }
    return tagsString;
  }
  
  public Post getPost()
  {
    Post post;
    long postId = getPostId();
    if(postId == -1)
    {
      post = new Post();
      post.setNewRecord(true);
      // Only status posts are prefilled with hashtags. mPostType must be non-null, or equals
      // throws.
      if(mPostType.equals("status"))
      {
        post.setContent(getHashTags());
      }        
      post.setAboutId(getAboutId());
      post.setAboutTypeId(getAboutTypeId());
      post.setType(mPostType);
    } else {
      Map<String, Object> queryParams = new HashMap<String, Object>();
      queryParams.put("id", postId);
      queryParams.put("query_type", 1);
      post = Post.findByParams(mConfig.getDbHelper(), 
              PostQueryBuilder.POSTS_PROJECTION, queryParams);
      // Marks the loaded post as an edit of an existing row rather than a new record.
      post.setNewRecord(false);
    }
    // Set after either branch, so originalImageUri holds the image uri the form started with.
    post.setOriginalImageUri(post.getImageUri());
    return post;
  }
  
  @Override
  public void deliverResult(PostFormData data) {
    if (isReset()) {
      // An async query came in while the loader is stopped. We
      // don't need the result.
      return;
    }
    if (isStarted()) {
      // If the Loader is in a started state, deliver the results to the
      // client. The superclass method does this for us.
      super.deliverResult(data);
    }

  }

  @Override
  protected void onStartLoading() {
    // Deliver any previously loaded data immediately if available.
    if (mData != null) {
      deliverResult(mData);
    }

    // This is evaluated before the if so that the stored config is updated on every start, not
    // skipped by short-circuiting.
    final boolean configChange = mLastConfig.applyNewConfig(getContext()
        .getResources());

    // Take care of starting the Loader.
    // If something has changed, force a load.
    // If the underlying content has changed, and we haven't previously
    // loaded the data,
    // do our load.
    // If the config has changed (such fonts) we need to make sure to
    // reload the data since some of the rendering properties may have
    // changed
    if (takeContentChanged() || mData == null || configChange) {
      // If the data has changed since the last time it was loaded
      // or is not currently available, start a load.
      forceLoad();
    }
  }

  @Override
  protected void onStopLoading() {
    // Attempt to cancel the current load task if possible.
    cancelLoad();
  }

  @Override
  public void onCanceled(PostFormData data) {
    super.onCanceled(data);
  }

  @Override
  protected void onReset() {
    super.onReset();

    // Ensure the loader is stopped
    onStopLoading();
  }
  
}
