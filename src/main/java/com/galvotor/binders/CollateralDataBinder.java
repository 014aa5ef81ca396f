/*
 * Binds one collateral row. It tags the view with the Collateral, shows its name, and loads its
 * thumbnail with Picasso, using a placeholder chosen by type. The Cursor overload builds a
 * Collateral from the current row and passes it to the object overload.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.db.models.Collateral;
import com.galvotor.dbext.AndroidDbRowSet;

public class CollateralDataBinder {
  private Context mContext;
  private final static String TAG = "CollateralDataBinder";

  public CollateralDataBinder(Context context) {
    mContext = context;
  }

  public void bindListItem(View view, Context context, Collateral collateral) {
    view.setTag(R.id.tag_collateral, collateral);

    String typeName = collateral.getType();
    TextView name = (TextView) view.findViewById(R.id.collateral_name);
    ImageView image = (ImageView) view.findViewById(R.id.collateral_logo);
    name.setText(collateral.getName());


    // link, raw and iframe use the link placeholder. flash, sonic_foundry, youtube and video use
    // video; flickr and image use image; audio and document use their own. Any other type loads
    // nothing, so the ImageView keeps what it showed before.
    if (typeName.equals("link")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.link);
    } else if (typeName.equals("raw")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.link);
    } else if (typeName.equals("iframe")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.link);
    } else if (typeName.equals("flash")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.video);
    } else if (typeName.equals("audio")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.audio);
    } else if (typeName.equals("sonic_foundry")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.video);
    } else if (typeName.equals("flickr")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.image);
    } else if (typeName.equals("youtube")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.video);
    } else if (typeName.equals("document")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.document);
    } else if (typeName.equals("image")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.image);
    } else if (typeName.equals("video")) {
      loadImage(collateral.getThumbnail(), image, R.drawable.video);
    }
  }

  /**
   * Builds the model from the cursor's current row only; the cursor's position is not moved.
   */
  public void bindListItem(View view, Context context, Cursor cursor) {

    AndroidDbRowSet dbRowSet = new AndroidDbRowSet(cursor);
    Collateral collateral = Collateral.getEmptyInstance(dbRowSet);
    collateral.initFromRowSet(dbRowSet);

    bindListItem(view, context, collateral);
  }

  /**
   * The placeholder is shown until the thumbnail arrives. fit() waits until the view is measured
   * and scales the image to its size. The Context passed to the constructor is used, not the one
   * given to bindListItem.
   */
  public void loadImage(String url, ImageView imageView, int placeholderResId) {
    Picasso.with(mContext).load(url).placeholder(placeholderResId).fit().into(imageView);
  }

}
