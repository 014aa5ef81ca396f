/*
 * Renders web links as one list section: each link becomes an inflated row with a network icon, a
 * readable link type and the URL. Each row keeps the URL and type as view tags, and its click
 * handler reads them back to open a mailto intent or pass the link to the activity's router,
 * tracking a screen in both cases.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.WebLink;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebLinkListSectionItem extends BaseListSectionItem {

    private List<WebLink> webLinks;

    public WebLinkListSectionItem(UiSection uiSection, List<WebLink> webLinks) {
        // The count handed to the base is one more than the number of links, so an empty list
        // gives 1; a null list or section throws a NullPointerException here.
        super(uiSection.getTitle(), null, webLinks.size() + 1);
        this.webLinks = webLinks;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_web_link_list;
    }

    @Override
    public List<View> buildListItems(LinearLayout listLayout) {
        LayoutInflater inflater = LayoutInflater.from(listLayout.getContext());
        List<View> items = new ArrayList<>();
        for (WebLink link : webLinks) {
            View item = inflater.inflate(R.layout.section_list_item_web_link, listLayout, false);
            // The URL and type are stored on the view so the listener reads them from the clicked
            // view rather than from the loop variable.
            item.setTag(R.id.tag_link_url, link.getLink());
            item.setTag(R.id.tag_link_type, link.getHumanizedLinkType());
            ImageView image = (ImageView) item.findViewById(R.id.network_image);
            Integer imageResId = getImageResId(link.getNetwork());
            // A network with no known icon leaves the image as the layout inflated it.
            if (imageResId != null) {
                image.setImageResource(imageResId);
            }
            TextView networkType = (TextView) item.findViewById(R.id.network_type);
            networkType.setText(link.getHumanizedLinkType());
            TextView linkUrl = (TextView) item.findViewById(R.id.network_link);
            linkUrl.setText(link.getLink());

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                    String link = view.getTag(R.id.tag_link_url).toString();
                    // If the type tag is null, the URL itself stands in as the type, so it only
                    // takes the email path when the URL is literally "email".
                    String linkType = view.getTag(R.id.tag_link_type) != null ? view.getTag(R.id.tag_link_type).toString() : link;
                    // The comparison ignores case, so a type of "Email" also takes the mailto
                    // path.
                    if (linkType.toLowerCase(Locale.ENGLISH).equals("email")) {
                        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + link));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { link });
                        activity.startActivity(emailIntent);
                        activity.trackScreen(link);
                    } else {
                        activity.getRouter().showLink(linkType, link);
                        activity.trackScreen(link);
                    }
                }
            });

            items.add(item);
        }
        return items;
    }

    /**
     * Matches the lowercased name against seven fixed network names, e.g. "LinkedIn" gives the
     * linkedin drawable and "Instagram" gives null; a null name throws. Locale.ENGLISH keeps the
     * lowercasing independent of the device locale.
     */
    public static Integer getImageResId(String networkName) {
        if (networkName.toLowerCase(Locale.ENGLISH).equals("facebook")) {
            return R.drawable.facebook;
        } else if (networkName.toLowerCase(Locale.ENGLISH).equals("twitter")) {
            return R.drawable.twitter;
        } else if (networkName.toLowerCase(Locale.ENGLISH).equals("linkedin")) {
            return R.drawable.linkedin;
        } else if (networkName.toLowerCase(Locale.ENGLISH).equals("blog")) {
            return R.drawable.blog;
        } else if (networkName.toLowerCase(Locale.ENGLISH).equals("rss")) {
            return R.drawable.rss;
        } else if (networkName.toLowerCase(Locale.ENGLISH).equals("website")) {
            return R.drawable.website;
        } else if (networkName.toLowerCase(Locale.ENGLISH).equals("email")) {
            return R.drawable.email;
        } else {
            return null;
        }
    }
}
