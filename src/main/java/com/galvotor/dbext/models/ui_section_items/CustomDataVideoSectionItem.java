/*
 * Plays one video from a link inside a row. Each bind sets the video URI and hides the VideoView
 * behind a visible thumbnail. A tap on the thumbnail swaps the two views and starts playback. Once
 * the player is prepared, a media controller is attached to the VideoView whenever the player
 * reports a video size.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.util.UIUtils;

/**
 * Renders a video
 */
public class CustomDataVideoSectionItem extends UiSectionItem {
  private String videoLink;

  public CustomDataVideoSectionItem(String videoLink) {
    this.videoLink = videoLink;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder) {
    final ViewHolder customDataViewHolder = (ViewHolder) holder;
    // The link is parsed on every bind, so a recycled holder gets this item's URI.
    Uri videoUri = Uri.parse(videoLink);
    customDataViewHolder.customDataVideoView.setVideoURI(videoUri);
    // The VideoView is hidden again on each bind, so a holder reused from a playing row starts
    // with only the thumbnail visible.
    customDataViewHolder.customDataVideoView.setVisibility(View.GONE);
    customDataViewHolder.customDataVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        // A new MediaController is created and anchored to the VideoView each time the player
        // reports a video size, not once per bind.
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
          @Override
          public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            BaseActivity activity = (BaseActivity) UIUtils.getActivity(customDataViewHolder.customDataVideoView);
            MediaController videoControl = new MediaController(activity);
            customDataViewHolder.customDataVideoView.setMediaController(videoControl);
            videoControl.setAnchorView(customDataViewHolder.customDataVideoView);
          }
        });
      }
    });

    // The thumbnail is shown again on every bind to match the hidden VideoView.
    customDataViewHolder.customDataVideoThumbnail.setVisibility(View.VISIBLE);
    customDataViewHolder.customDataVideoThumbnail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The thumbnail is hidden and the VideoView shown before start is called, so playback
        // begins in a visible view.
        customDataViewHolder.customDataVideoThumbnail.setVisibility(View.GONE);
        customDataViewHolder.customDataVideoView.setVisibility(View.VISIBLE);
        customDataViewHolder.customDataVideoView.start();
      }
    });
  }

  @Override
  public int getViewTypeId() {
    return R.id.section_item_custom_data_video;
  }

  /**
   * Its constructor binds both views before onBindViewHolder reads them.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.customDataVideoView) VideoView customDataVideoView;
    @BindView(R.id.customDataVideoThumbnail) ImageView customDataVideoThumbnail;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
