/*
 * Holds three fixed lists of SQL strings taken from the generated model classes: the statements
 * that build the whole schema, the ones that remove it, and the ones that empty it. Each entry is
 * a model class's CREATE_SQL, DROP_SQL or DELETE_SQL constant, such as BaseCampaign's "DROP TABLE
 * IF EXISTS campaigns;". A schema change is made in that class, and a new model class must be
 * added to each list here in the position its dependencies call for.
 */
package com.galvotor.db.gen;

import com.galvotor.db.models.gen.BaseAccountTag;
import com.galvotor.db.models.gen.BaseAction;
import com.galvotor.db.models.gen.BaseAddress;
import com.galvotor.db.models.gen.BaseAsset;
import com.galvotor.db.models.gen.BaseBooth;
import com.galvotor.db.models.gen.BaseCampaign;
import com.galvotor.db.models.gen.BaseCampaignRole;
import com.galvotor.db.models.gen.BaseCampaignTag;
import com.galvotor.db.models.gen.BaseCheckIn;
import com.galvotor.db.models.gen.BaseCollateral;
import com.galvotor.db.models.gen.BaseCollateralOwner;
import com.galvotor.db.models.gen.BaseCreative;
import com.galvotor.db.models.gen.BaseEmsState;
import com.galvotor.db.models.gen.BaseEvent;
import com.galvotor.db.models.gen.BaseExhibitor;
import com.galvotor.db.models.gen.BaseFeature;
import com.galvotor.db.models.gen.BaseFeatureClientId;
import com.galvotor.db.models.gen.BaseFeedEntry;
import com.galvotor.db.models.gen.BaseGroup;
import com.galvotor.db.models.gen.BaseGroupedAction;
import com.galvotor.db.models.gen.BaseGroupedSpeaker;
import com.galvotor.db.models.gen.BaseItem;
import com.galvotor.db.models.gen.BaseItemRole;
import com.galvotor.db.models.gen.BaseItemTag;
import com.galvotor.db.models.gen.BaseLead;
import com.galvotor.db.models.gen.BaseLeaderboard;
import com.galvotor.db.models.gen.BaseMapFeature;
import com.galvotor.db.models.gen.BaseMeetingTimeSlot;
import com.galvotor.db.models.gen.BaseMessage;
import com.galvotor.db.models.gen.BaseMessageToItem;
import com.galvotor.db.models.gen.BaseMyItem;
import com.galvotor.db.models.gen.BaseNote;
import com.galvotor.db.models.gen.BaseNotification;
import com.galvotor.db.models.gen.BasePendingSurveyTarget;
import com.galvotor.db.models.gen.BasePhone;
import com.galvotor.db.models.gen.BasePlacement;
import com.galvotor.db.models.gen.BasePost;
import com.galvotor.db.models.gen.BasePostCount;
import com.galvotor.db.models.gen.BasePoster;
import com.galvotor.db.models.gen.BasePosterGroup;
import com.galvotor.db.models.gen.BaseRecommendation;
import com.galvotor.db.models.gen.BaseSpeaker;
import com.galvotor.db.models.gen.BaseSponsorship;
import com.galvotor.db.models.gen.BaseSurvey;
import com.galvotor.db.models.gen.BaseSurveyResponse;
import com.galvotor.db.models.gen.BaseSurveyTarget;
import com.galvotor.db.models.gen.BaseTag;
import com.galvotor.db.models.gen.BaseTrack;
import com.galvotor.db.models.gen.BaseUiSection;
import com.galvotor.db.models.gen.BaseUnavailableTimeSlot;
import com.galvotor.db.models.gen.BaseUser;
import com.galvotor.db.models.gen.BaseUserClientId;
import com.galvotor.db.models.gen.BaseWebLink;
import com.galvotor.db.models.gen.BaseZMap;
import com.galvotor.db.models.gen.BaseZMenuItem;
import com.galvotor.db.models.gen.BaseZSyncResult;

import java.util.Arrays;
import java.util.List;

/**
 * The schema of a conference database (the tables and views of the db.models.gen classes), for
 * ConferenceSQLiteOpenHelper and the JDBC tools. Views come after the tables they read, and go first.
 */
public class ConferenceDatabase {

    /**
     * There are 56 entries: 50 model classes first, then BaseCollateralOwner, BaseGroupedAction,
     * BaseGroupedSpeaker, BasePendingSurveyTarget, BasePostCount and BaseSpeaker placed last, in
     * line with views following the tables they read; a new table goes before that group and a new
     * view after every table it reads. Arrays.asList makes each of these lists fixed-size, so add
     * or remove throws UnsupportedOperationException, while set still works and changes the list
     * for every reader.
     */
    public static final List<String> CREATE_STATEMENTS = Arrays.asList(
            BaseAccountTag.CREATE_SQL,
            BaseAction.CREATE_SQL,
            BaseAddress.CREATE_SQL,
            BaseAsset.CREATE_SQL,
            BaseBooth.CREATE_SQL,
            BaseCampaign.CREATE_SQL,
            BaseCampaignRole.CREATE_SQL,
            BaseCampaignTag.CREATE_SQL,
            BaseCheckIn.CREATE_SQL,
            BaseCollateral.CREATE_SQL,
            BaseCreative.CREATE_SQL,
            BaseEmsState.CREATE_SQL,
            BaseEvent.CREATE_SQL,
            BaseExhibitor.CREATE_SQL,
            BaseFeature.CREATE_SQL,
            BaseFeatureClientId.CREATE_SQL,
            BaseFeedEntry.CREATE_SQL,
            BaseGroup.CREATE_SQL,
            BaseItem.CREATE_SQL,
            BaseItemRole.CREATE_SQL,
            BaseItemTag.CREATE_SQL,
            BaseLead.CREATE_SQL,
            BaseLeaderboard.CREATE_SQL,
            BaseMapFeature.CREATE_SQL,
            BaseMeetingTimeSlot.CREATE_SQL,
            BaseMessage.CREATE_SQL,
            BaseMessageToItem.CREATE_SQL,
            BaseMyItem.CREATE_SQL,
            BaseNote.CREATE_SQL,
            BaseNotification.CREATE_SQL,
            BasePhone.CREATE_SQL,
            BasePlacement.CREATE_SQL,
            BasePost.CREATE_SQL,
            BasePoster.CREATE_SQL,
            BasePosterGroup.CREATE_SQL,
            BaseRecommendation.CREATE_SQL,
            BaseSponsorship.CREATE_SQL,
            BaseSurvey.CREATE_SQL,
            BaseSurveyResponse.CREATE_SQL,
            BaseSurveyTarget.CREATE_SQL,
            BaseTag.CREATE_SQL,
            BaseTrack.CREATE_SQL,
            BaseUiSection.CREATE_SQL,
            BaseUnavailableTimeSlot.CREATE_SQL,
            BaseUser.CREATE_SQL,
            BaseUserClientId.CREATE_SQL,
            BaseWebLink.CREATE_SQL,
            BaseZMap.CREATE_SQL,
            BaseZMenuItem.CREATE_SQL,
            BaseZSyncResult.CREATE_SQL,
            BaseCollateralOwner.CREATE_SQL,
            BaseGroupedAction.CREATE_SQL,
            BaseGroupedSpeaker.CREATE_SQL,
            BasePendingSurveyTarget.CREATE_SQL,
            BasePostCount.CREATE_SQL,
            BaseSpeaker.CREATE_SQL
    );

    /**
     * The same 56 classes, with the six that close CREATE_STATEMENTS moved to the front so they
     * are dropped before any table they read. A class present in CREATE_STATEMENTS but missing
     * here would survive a drop pass, and its CREATE TABLE would then fail on the next build,
     * since CREATE_SQL, as in BaseCampaign, has no IF NOT EXISTS. BaseCampaign's IF EXISTS lets
     * its drop run when campaigns is already gone.
     */
    public static final List<String> DROP_STATEMENTS = Arrays.asList(
            BaseCollateralOwner.DROP_SQL,
            BaseGroupedAction.DROP_SQL,
            BaseGroupedSpeaker.DROP_SQL,
            BasePendingSurveyTarget.DROP_SQL,
            BasePostCount.DROP_SQL,
            BaseSpeaker.DROP_SQL,
            BaseAccountTag.DROP_SQL,
            BaseAction.DROP_SQL,
            BaseAddress.DROP_SQL,
            BaseAsset.DROP_SQL,
            BaseBooth.DROP_SQL,
            BaseCampaign.DROP_SQL,
            BaseCampaignRole.DROP_SQL,
            BaseCampaignTag.DROP_SQL,
            BaseCheckIn.DROP_SQL,
            BaseCollateral.DROP_SQL,
            BaseCreative.DROP_SQL,
            BaseEmsState.DROP_SQL,
            BaseEvent.DROP_SQL,
            BaseExhibitor.DROP_SQL,
            BaseFeature.DROP_SQL,
            BaseFeatureClientId.DROP_SQL,
            BaseFeedEntry.DROP_SQL,
            BaseGroup.DROP_SQL,
            BaseItem.DROP_SQL,
            BaseItemRole.DROP_SQL,
            BaseItemTag.DROP_SQL,
            BaseLead.DROP_SQL,
            BaseLeaderboard.DROP_SQL,
            BaseMapFeature.DROP_SQL,
            BaseMeetingTimeSlot.DROP_SQL,
            BaseMessage.DROP_SQL,
            BaseMessageToItem.DROP_SQL,
            BaseMyItem.DROP_SQL,
            BaseNote.DROP_SQL,
            BaseNotification.DROP_SQL,
            BasePhone.DROP_SQL,
            BasePlacement.DROP_SQL,
            BasePost.DROP_SQL,
            BasePoster.DROP_SQL,
            BasePosterGroup.DROP_SQL,
            BaseRecommendation.DROP_SQL,
            BaseSponsorship.DROP_SQL,
            BaseSurvey.DROP_SQL,
            BaseSurveyResponse.DROP_SQL,
            BaseSurveyTarget.DROP_SQL,
            BaseTag.DROP_SQL,
            BaseTrack.DROP_SQL,
            BaseUiSection.DROP_SQL,
            BaseUnavailableTimeSlot.DROP_SQL,
            BaseUser.DROP_SQL,
            BaseUserClientId.DROP_SQL,
            BaseWebLink.DROP_SQL,
            BaseZMap.DROP_SQL,
            BaseZMenuItem.DROP_SQL,
            BaseZSyncResult.DROP_SQL
    );

    /**
     * Only the 50 tables, in CREATE_STATEMENTS order; the six classes placed last there have no
     * entry here. A DELETE empties a table but keeps it. For campaigns, declared AUTOINCREMENT,
     * SQLite keeps the highest id in sqlite_sequence, so ids issued after this delete continue
     * above those used before it.
     */
    public static final List<String> DELETE_STATEMENTS = Arrays.asList(
            BaseAccountTag.DELETE_SQL,
            BaseAction.DELETE_SQL,
            BaseAddress.DELETE_SQL,
            BaseAsset.DELETE_SQL,
            BaseBooth.DELETE_SQL,
            BaseCampaign.DELETE_SQL,
            BaseCampaignRole.DELETE_SQL,
            BaseCampaignTag.DELETE_SQL,
            BaseCheckIn.DELETE_SQL,
            BaseCollateral.DELETE_SQL,
            BaseCreative.DELETE_SQL,
            BaseEmsState.DELETE_SQL,
            BaseEvent.DELETE_SQL,
            BaseExhibitor.DELETE_SQL,
            BaseFeature.DELETE_SQL,
            BaseFeatureClientId.DELETE_SQL,
            BaseFeedEntry.DELETE_SQL,
            BaseGroup.DELETE_SQL,
            BaseItem.DELETE_SQL,
            BaseItemRole.DELETE_SQL,
            BaseItemTag.DELETE_SQL,
            BaseLead.DELETE_SQL,
            BaseLeaderboard.DELETE_SQL,
            BaseMapFeature.DELETE_SQL,
            BaseMeetingTimeSlot.DELETE_SQL,
            BaseMessage.DELETE_SQL,
            BaseMessageToItem.DELETE_SQL,
            BaseMyItem.DELETE_SQL,
            BaseNote.DELETE_SQL,
            BaseNotification.DELETE_SQL,
            BasePhone.DELETE_SQL,
            BasePlacement.DELETE_SQL,
            BasePost.DELETE_SQL,
            BasePoster.DELETE_SQL,
            BasePosterGroup.DELETE_SQL,
            BaseRecommendation.DELETE_SQL,
            BaseSponsorship.DELETE_SQL,
            BaseSurvey.DELETE_SQL,
            BaseSurveyResponse.DELETE_SQL,
            BaseSurveyTarget.DELETE_SQL,
            BaseTag.DELETE_SQL,
            BaseTrack.DELETE_SQL,
            BaseUiSection.DELETE_SQL,
            BaseUnavailableTimeSlot.DELETE_SQL,
            BaseUser.DELETE_SQL,
            BaseUserClientId.DELETE_SQL,
            BaseWebLink.DELETE_SQL,
            BaseZMap.DELETE_SQL,
            BaseZMenuItem.DELETE_SQL,
            BaseZSyncResult.DELETE_SQL
    );

}
