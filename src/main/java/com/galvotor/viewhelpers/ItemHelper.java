/*
 * Maps an integer item type code to Android resource IDs: a string resource through
 * getTranslationResId and a default drawable through getIconResId. Both methods are static lookups
 * with no shared state, and any code outside their listed cases falls back to the generic item
 * resources. The two switches do not cover the same codes, so a code can have its own string but
 * still get the generic icon.
 */
package com.galvotor.viewhelpers;

import com.galvotor.R;

public class ItemHelper {

    /**
     * Codes 1 through 10 each map to a distinct string resource; any other value, such as 0 or a
     * negative number, yields item_other.
     */
    public static int getTranslationResId(int itemType) {
        int itemTranslationResId;
        switch (itemType) {
            case 1:
                itemTranslationResId = R.string.conference_other;
                break;
            case 2:
                itemTranslationResId = R.string.user_other;
                break;
            case 3:
                itemTranslationResId = R.string.exhibitor_other;
                break;
            case 4:
                itemTranslationResId = R.string.event_other;
                break;
            case 5:
                itemTranslationResId = R.string.feature_other;
                break;
            case 6:
                itemTranslationResId = R.string.meeting_other;
                break;
            case 7:
                itemTranslationResId = R.string.poster_other;
                break;
            case 9:
                itemTranslationResId = R.string.comment_other;
                break;
            case 10:
                itemTranslationResId = R.string.post_other;
                break;
            // Case 8 comes after 9 and 10, but the order has no effect because every case ends in
            // break.
            case 8:
                itemTranslationResId = R.string.note_other;
                break;
            default:
                itemTranslationResId = R.string.item_other;
        }
        return itemTranslationResId;
    }

    /**
     * Codes 6 and 7 reuse the event logo from code 4, and code 9 reuses the user logo from code 2.
     * Codes 8 and 10, and any unlisted code, get default_item_icon.
     */
    public static int getIconResId(int itemType) {
        int itemIconResId;
        switch (itemType) {
            case 1:
                itemIconResId = R.drawable.default_conference_logo;
                break;
            case 2:
                itemIconResId = R.drawable.default_user_logo;
                break;
            case 3:
                itemIconResId = R.drawable.default_exhibitor_logo;
                break;
            case 4:
                itemIconResId = R.drawable.default_event_logo;
                break;
            case 5:
                itemIconResId = R.drawable.default_feature_logo;
                break;
            case 6:
                itemIconResId = R.drawable.default_event_logo;
                break;
            case 7:
                itemIconResId = R.drawable.default_event_logo;
                break;
            case 9:
                itemIconResId = R.drawable.default_user_logo;
                break;
            default:
                itemIconResId = R.drawable.default_item_icon;
        }
        return itemIconResId;
    }

} // ItemHelper
