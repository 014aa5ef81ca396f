/*
 * Defines the base type for items in a RecyclerView section list, plus a static factory that
 * creates the view holder for a view type id. Subclasses report an id from getViewTypeId and fill
 * the matching holder in onBindViewHolder. onCreateViewHolder turns the same id into an inflated
 * layout and holder. This means every id a subclass returns needs a case in the switch, and an id
 * with no case yields null. Several ids share one layout or one holder class.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.binders.ExhibitorDataBinder;
import com.galvotor.binders.PostDataBinder;
import com.galvotor.binders.PosterDataBinder;
import com.galvotor.binders.UserDataBinder;

/**
 * Items live in the adapter's list. The adapter position is stored on the item by whoever calls
 * setAdapterPosition; nothing in this class reads it.
 */
public abstract class UiSectionItem {
    /**
     * This has no range check and stays 0 until set, so a stored 0 cannot be told apart from an
     * unset position.
     */
    private int adapterPosition;

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * This is an empty hook that subclasses may override. Calling it on an item that does not
     * override it has no effect.
     */
    public void beforeChange() {
    }

    /**
     * This must be one of the ids handled in onCreateViewHolder, since the factory uses it to
     * choose the layout and holder class.
     */
    public abstract int getViewTypeId();

    /**
     * The subclasses shown cast the holder to the class the factory builds for their id, so an id
     * paired with the wrong holder class throws ClassCastException here.
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder);

    /**
     * Each view is inflated with the parent's context and layout params but with attachToRoot
     * false, leaving attachment to the RecyclerView. The switch covers both single-item ids and
     * groups of list ids.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewTypeId) {
            // The regular and top ad banner ids differ only in layout. Both build
            // AdBannerSectionItem.ViewHolder, so that holder has to find its views in either
            // layout.
            case R.id.section_item_ad_banner:
                view = inflater.inflate(R.layout.section_item_ad_banner, parent, false);
                return new AdBannerSectionItem.ViewHolder(view);
            case R.id.section_item_ad_banner_top:
                view = inflater.inflate(R.layout.section_item_ad_banner_top, parent, false);
                return new AdBannerSectionItem.ViewHolder(view);
            case R.id.section_item_ad_sponsored_posts:
                view = inflater.inflate(R.layout.section_item_ad_sponsored_posts, parent, false);
                return new AdSponsoredPostsSectionItem.ViewHolder(view);
            // The brand banner ids follow the same pattern as the ad banners: two layouts share
            // one BrandBannerSectionItem.ViewHolder.
            case R.id.section_item_brand_banner:
                view = inflater.inflate(R.layout.section_item_brand_banner, parent, false);
                return new BrandBannerSectionItem.ViewHolder(view);
            case R.id.section_item_brand_banner_top:
                view = inflater.inflate(R.layout.section_item_brand_banner_top, parent, false);
                return new BrandBannerSectionItem.ViewHolder(view);
            case R.id.section_item_custom_content:
                view = inflater.inflate(R.layout.section_item_custom_content, parent, false);
                return new CustomContentSectionItem.ViewHolder(view);
            case R.id.section_item_custom_data_pair:
                view = inflater.inflate(R.layout.section_item_custom_data_pair, parent, false);
                return new CustomDataPairSectionItem.ViewHolder(view);
            case R.id.section_item_custom_data_text:
                view = inflater.inflate(R.layout.section_item_custom_data_text, parent, false);
                return new CustomDataTextSectionItem.ViewHolder(view);
            case R.id.section_item_custom_data_video:
                view = inflater.inflate(R.layout.section_item_custom_data_video, parent, false);
                return new CustomDataVideoSectionItem.ViewHolder(view);
            case R.id.section_item_exhibitor_contact_info:
                view = inflater.inflate(R.layout.section_item_exhibitor_contact_info, parent, false);
                return new ExhibitorContactInfoSectionItem.ViewHolder(view);
            case R.id.section_item_user_contact_info:
                view = inflater.inflate(R.layout.section_item_user_contact_info, parent, false);
                return new UserContactInfoSectionItem.ViewHolder(view);
            case R.id.section_item_game:
                view = inflater.inflate(R.layout.section_item_game, parent, false);
                return new GameSectionItem.ViewHolder(view);
            case R.id.section_item_item_description:
                view = inflater.inflate(R.layout.section_item_item_description, parent, false);
                return new ItemDescriptionSectionItem.ViewHolder(view);
            // The user description id reuses ItemDescriptionSectionItem.ViewHolder with its own
            // layout.
            case R.id.section_item_user_description:
                view = inflater.inflate(R.layout.section_item_user_description, parent, false);
                return new ItemDescriptionSectionItem.ViewHolder(view);
            // The lead survey id inflates section_item_event_survey, the same layout as the event
            // survey id further down, but pairs it with LeadSurveySectionItem.ViewHolder.
            case R.id.section_item_lead_survey:
                view = inflater.inflate(R.layout.section_item_event_survey, parent, false);
                return new LeadSurveySectionItem.ViewHolder(view);
            case R.id.section_item_login:
                view = inflater.inflate(R.layout.section_item_login, parent, false);
                return new LoginSectionItem.ViewHolder(view);
            case R.id.section_item_post_creator:
                view = inflater.inflate(R.layout.section_item_post_creator, parent, false);
                return new PostCreatorSectionItem.ViewHolder(view);
            case R.id.section_item_tags:
                view = inflater.inflate(R.layout.section_item_tags, parent, false);
                return new TagsSectionItem.ViewHolder(view);
            // The user tags id reuses TagsSectionItem.ViewHolder. Its footer field is optional, so
            // this layout binds whether or not it has a footer.
            case R.id.section_item_user_tags:
                view = inflater.inflate(R.layout.section_item_user_tags, parent, false);
                return new TagsSectionItem.ViewHolder(view);
            // The event and meeting basic info ids fall through to one layout and
            // EventDataBinder.ViewHolder.
            case R.id.section_item_event_basic_info:
            case R.id.section_item_meeting_basic_info:
                view = inflater.inflate(R.layout.section_item_event_basic_info, parent, false);
                return new EventDataBinder.ViewHolder(view);
            case R.id.section_item_event_parent:
                view = inflater.inflate(R.layout.section_item_event_parent, parent, false);
                return new EventParentSectionItem.ViewHolder(view);
            case R.id.section_item_exhibitor_basic_info:
                view = inflater.inflate(R.layout.section_item_exhibitor_basic_info, parent, false);
                return new ExhibitorDataBinder.ListItemViewHolder(view);
            // These ids build the carded section_card layout with BaseListSectionItem.ViewHolder,
            // the same result as the longer fall-through group below.
            case R.id.section_item_event_speaker_list:
            case R.id.section_item_events_upcoming:
            case R.id.section_item_leaderboard:
            case R.id.section_item_meetings_upcoming:
            case R.id.section_item_schedule_list:
                view = inflater.inflate(R.layout.section_card, parent, false);
                return new BaseListSectionItem.ViewHolder(view);
            case R.id.section_item_user_basic_info:
                view = inflater.inflate(R.layout.section_item_user_basic_info, parent, false);
                return new UserDataBinder.ViewHolder(view);
            case R.id.section_item_poster_basic_info:
                view = inflater.inflate(R.layout.section_item_poster_basic_info, parent, false);
                return new PosterDataBinder.ViewHolder(view);
            case R.id.section_item_event_survey:
                view = inflater.inflate(R.layout.section_item_event_survey, parent, false);
                return new EventSurveySectionItem.ViewHolder(view);
            case R.id.section_item_activity_feed:
                view = inflater.inflate(R.layout.section_item_activity_feed, parent, false);
                return new PostDataBinder.ViewHolder(view);
            case R.id.section_item_recommendation_user_info:
                view = inflater.inflate(R.layout.section_item_recommended_user_info, parent, false);
                return new RecommendationUserInfoSectionItem.ViewHolder(view);
            // Most list-type items fall through to section_card and
            // BaseListSectionItem.ViewHolder. The track list id used by TrackListSectionItem is
            // among them.
            case R.id.section_item_chatter_list:
            case R.id.section_item_child_event_list:
            case R.id.section_item_collateral_list:
            case R.id.section_item_custom_data_list:
            case R.id.section_item_custom_data_map:
            case R.id.section_item_event_poster_list:
            case R.id.section_item_exhibitor_contact_list:
            case R.id.section_item_exhibitor_employee_list:
            case R.id.section_item_exhibitor_list:
            case R.id.section_item_feed:
            case R.id.section_item_gds_project:
            case R.id.section_item_message_list:
            case R.id.section_item_meeting_participant_list:
            case R.id.section_item_my_gds_project:
            case R.id.section_item_post_note_list:
            case R.id.section_item_post_status_list:
            case R.id.section_item_post_topic_list:
            case R.id.section_item_poster_event_list:
            case R.id.section_item_sponsor_list:
            case R.id.section_item_speaker_event_list:
            case R.id.section_item_track_list:
            case R.id.section_item_web_link_list:
                view = inflater.inflate(R.layout.section_card, parent, false);
                return new BaseListSectionItem.ViewHolder(view);
            // The user-profile list variants use section_no_card instead of section_card but keep
            // the same holder class. UserCollateralListSectionItem and
            // UserCustomDataListSectionItem return ids from this group.
            case R.id.section_item_user_collateral_list:
            case R.id.section_item_user_custom_data_list:
            case R.id.section_item_user_custom_data_map:
            case R.id.section_item_user_gds_project:
            case R.id.section_item_user_web_link_list:
                view = inflater.inflate(R.layout.section_no_card, parent, false);
                return new BaseListSectionItem.ViewHolder(view);
            // The user custom data pair, text and video ids pair user-specific layouts with the
            // same holder classes as their non-user counterparts above.
            case R.id.section_item_user_custom_data_pair:
                view = inflater.inflate(R.layout.section_item_user_custom_data_pair, parent, false);
                return new CustomDataPairSectionItem.ViewHolder(view);
            case R.id.section_item_user_custom_data_text:
                view = inflater.inflate(R.layout.section_item_user_custom_data_text, parent, false);
                return new CustomDataTextSectionItem.ViewHolder(view);
            case R.id.section_item_user_custom_data_video:
                view = inflater
                        .inflate(R.layout.section_item_user_custom_data_video, parent, false);
                return new CustomDataVideoSectionItem.ViewHolder(view);
            // The discover and recommended carousel ids share the horizontal scroll layout and
            // BaseHorizontalListSectionItem.ViewHolder.
            case R.id.section_item_discover_event_list:
            case R.id.section_item_discover_exhibitor_list:
            case R.id.section_item_discover_poster_list:
            case R.id.section_item_discover_sponsor_list:
            case R.id.section_item_discover_user_list:
            case R.id.section_item_recommended_exhibitor_carousel:
            case R.id.section_item_recommended_sponsor_carousel:
            case R.id.section_item_recommended_user_carousel:
                view = inflater.inflate(R.layout.section_horizontal_scroll_view, parent, false);
                return new BaseHorizontalListSectionItem.ViewHolder(view);
            // An unknown id returns null instead of throwing, so a new item type needs its id
            // added to this switch.
            default:
                return null;
        }
    }
}
