/*
 * Supplies recommendation cards for a SwipeAdapterView from a list of UiSection objects, one card
 * per section. The first two positions get their own front-card layouts, whose nested RecyclerView
 * shows the section's items through UiSectionItemAdapter1 and whose buttons swipe the parent;
 * later positions get a third layout with nothing bound. Button labels come from Config, and the
 * left label depends on the recommended user's review state.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserAdapter extends BaseAdapter {

    private static final String TAG = "RecommendedUserAdapter";

    private static final int VIEW_TYPE_CARD_1  = 1;
    private static final int VIEW_TYPE_CARD_2  = 2;
    private static final int VIEW_TYPE_CARD_3  = 3;
    private static final int VIEW_TYPE_COUNT = 3;

    private IconLoader iconLoader;
    protected ThemeDTO.ThemeSettingsDTO themeSettings;

    protected Typeface iconFont;

    /**
     * The adapter holds the caller's list itself rather than a copy, so changes to it show up on
     * the next getCount or getView.
     */
    private List<UiSection> uiSections = new ArrayList<>();

    private Config config;

    public RecommendedUserAdapter(Config config, List<UiSection> allUiSections) {
        this.config = config;
        this.uiSections = allUiSections;
    }

    /**
     * Only swaps the reference; no observers are notified here, so notifyDataSetChanged is needed
     * for the swipe view to see the new list.
     */
    public void setUiSections(List<UiSection> uiSections1){
        this.uiSections = uiSections1;
    }



    public int getCount() {
        return uiSections.size();
    }

    public UiSection getItem(int i) {
        return uiSections.get(i);
    }

    public long getItemId(int i) {
        UiSection uiSection = getItem(i);
        return uiSection.id;
    }

    public View getView(int position, View contentView, final ViewGroup parent) {
        // contentView is not reused: a new card is inflated on every call, so each card starts
        // from its layout's default text and listeners.
        View view      = null;
        Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_CARD_1:
                view = inflater.inflate(R.layout.recommended_user_card_1, parent, false);
                break;

            case VIEW_TYPE_CARD_2:
                view = inflater.inflate(R.layout.recommended_user_card_2, parent, false);
                break;

            case VIEW_TYPE_CARD_3:
                view = inflater.inflate(R.layout.recommended_user_card_3, parent, false);
                break;

            default:
        }

        UiSection uiSectionItem = getItem(position);

        // only the two front cards get their content and buttons bound
        if(viewType != VIEW_TYPE_CARD_3  && uiSectionItem.isDataLoaded() ) {
            // A front card whose section data is not loaded yet is still returned, only without
            // content or button handlers.
            UiSection parentSection = uiSectionItem;

            UiSectionItemAdapter1 childAdapter = new UiSectionItemAdapter1(parentSection);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            RecyclerView childRecyclerView = view.findViewById(R.id.parent_section_rv);
            childRecyclerView.setLayoutManager(linearLayoutManager);
            childRecyclerView.setAdapter(childAdapter);

            // The section's about item is cast to User; its reviewedState picks the left button's
            // label below.
            User u = (User) parentSection.getAboutItem();
            String reviewState = u.reviewedState;

            Button rightButton = view.findViewById(R.id.right_btn);
            rightButton.setText(config.t(R.string.actions_recommendation_accept));
            // Both buttons act through the parent cast to SwipeAdapterView, so this adapter works
            // only inside that view; the accept button swipes right.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeAdapterView) parent).swipeRight();
                }
            });

            Button leftButton = view.findViewById(R.id.left_btn);
            // "unreviewed" shows the review label and "reviewed" the reject label; any other state
            // keeps the layout's own text, while the click still swipes left.
            if (reviewState.equals("unreviewed")) {
                leftButton.setText(config.t(R.string.actions_recommendation_review));
            } else if (reviewState.equals("reviewed")) {
                leftButton.setText(config.t(R.string.actions_recommendation_reject));
            }

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeAdapterView) parent).swipeLeft();
                }
            });
        }

        return view;
    }

    /**
     * Position 0 maps to card 1, position 1 to card 2, and every later position, e.g. 5, to card
     * 3.
     */
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_CARD_1;
        } else if(position == 1) {
            return VIEW_TYPE_CARD_2;
        } else {
            return VIEW_TYPE_CARD_3;
        }
    }

    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

}
