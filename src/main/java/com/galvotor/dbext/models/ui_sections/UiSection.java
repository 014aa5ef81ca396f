/*
 * Builds a tree of screen sections from database rows, fills each section with items, and tells a
 * Handler once the whole tree has data. findByType creates the root at level 0 and calls
 * loadChildren. loadChildren recursively creates each child from the rows whose parent_id is the
 * section's id, choosing its subclass with getSectionForType. initDataLoading then walks the tree;
 * each section eventually calls setItems, which marks it loaded and passes notifyDataChanged up to
 * the root. The root posts message 999 only once isAllDataLoaded holds for the whole tree, and
 * getItem maps one flat position onto the tree's items.
 */
package com.galvotor.dbext.models.ui_sections;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbRowSet;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UiSection extends com.galvotor.db.models.UiSection {
    /**
     * Shared by every section built through loadChildren and used by loading for the context,
     * database helper and URIs; it must be set before loadChildren or loadData run.
     */
    private Config config;
    
    /**
     * The same Bundle is handed to every descendant in loadChildren, so subclasses read their
     * record ids, such as z_id, from the root's arguments.
     */
    private Bundle args;
    
    /**
     * Depth in the tree: the root from findByType is 0 and each child is its parent's level plus
     * 1.
     */
    private int level;
    
    /**
     * 1-based position among the rows loaded by the parent, in position order; sections moved to
     * the sticky group still use up an index.
     */
    private int index;
    
    // Tells whether the data for this section and its items (if any) has been
    // loaded.
    private boolean dataLoaded = false;
    
    /**
     * Stays null until setChildren, addChild or loadChildren runs; the recursive walks here
     * iterate it directly, so it must be set before they are called.
     */
    private List<UiSection> children;
    
    /**
     * Null marks the root; notifications climb this chain until they reach a section with no
     * parent.
     */
    private UiSection parent;

    /**
     * Starts as an immutable empty list; setItems replaces it rather than adding to it.
     */
    private List<UiSectionItem> mUiSectionItems = Collections.emptyList();

    /**
     * Receives message 999 from notifyDataChanged, which only uses it on the root, and message
     * 1000 from notifyItemChanged.
     */
    private Handler handler;
    
    private Object aboutItem;

    private boolean showItemsAsCards = true;

    /**
     * Only set on the section returned by findByType, so only that section's direct children can
     * be moved into the sticky group.
     */
    private TopStickyGroupSection topStickyGroupSection;

    public void setShowItemsAsCards(boolean showItemsAsCards) {
        this.showItemsAsCards = showItemsAsCards;
    }

    public TopStickyGroupSection getTopStickyGroupSection() {
        return topStickyGroupSection;
    }

    public void setChildren(List<UiSection> children) {
        this.children = children;
    }

    /**
     * Counts this section's items plus, recursively, every descendant's. Example: 1 own item and
     * two children holding 2 and 3 items gives 6.
     */
    public int getAllItemCount() {
        int itemCount = getItemCount();

        for (UiSection uiSection : children) {
            itemCount += uiSection.getAllItemCount();
        }

        return itemCount;
    }

    public int getItemCount() {
        return mUiSectionItems.size();
    }

    /**
     * Resolves a flat position across the tree. The root looks only through its children and skips
     * its own items; any other section takes its own items first, then its children in order.
     * Returns null when no section covers the position.
     */
    public UiSectionItem getItem(int position) {
        UiSectionItem item = null;

        if(getParent() == null){

            int childCount = 0;
            UiSection current = null;
            for(UiSection uiSection : children){
                // The first child whose running total passes the position holds it. Example:
                // children with 2 and 3 items and position 3: 0+2 is not above 3, so childCount
                // becomes 2; 2+3 is above 3, so the second child is asked for position 1.
                if( (childCount + uiSection.getAllItemCount()) > position){
                    current = uiSection;
                    break;
                }
                else{
                    childCount += uiSection.getAllItemCount();
                }
            }
            if(current != null){
                return current.getItem(Math.abs(position - childCount));
            }

        }else {
            // Example for a non-root section with 2 own items and one child of 3: position 1 is
            // its own second item; position 4 gives offset 2, so the child is asked for position
            // 2.
            if(position < getItemCount()){
                return mUiSectionItems.get(position);
            }
            int offset = getItemCount();
            for(UiSection uiSection : children){
                if(position - offset < uiSection.getAllItemCount()){
                    return uiSection.getItem(position - offset);
                }
                offset += uiSection.getAllItemCount();
            }
        }

        return item;
    }
    
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public UiSection getRoot(){
        // Recurses up the parent chain; a section placed in the sticky group finds its root
        // through that group, not through the section that loaded it.
        return parent == null ? this : getParent().getRoot();
    }

    public UiSection getParent() {
        return parent;
    }

    public void setParent(UiSection parent) {
        this.parent = parent;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
    
    public List<UiSection> getChildren() {
        return children;
    }

    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Hash of getUniqueIdString, so it is stable for a given level and index.
     */
    public int getUniqueId(){
        return getUniqueIdString().hashCode();
    }

    /**
     * Built only from level and index, e.g. level 2 index 3 gives "2-3"; sections at the same
     * level and index under different parents share the string.
     */
    public String getUniqueIdString(){
        return level + "-" + index;
    }

    /**
     * Maps section type attribute values to section class instances.
     * Unknown types fall back to a plain <code>UiSection</code>.
     *
     * @param sectionItemType
     */
    public static UiSection getSectionForType(String sectionItemType) {

        // Each check ignores case and the first match returns; a new type needs its own check
        // before the fallback at the end.
        if (sectionItemType.equalsIgnoreCase("UiSections::Login")) {
            return new LoginSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::MessageList")) {
            return new MessageListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::EventsUpcoming")) {
            return new EventsUpcomingSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ExhibitorList")) {
            return new ExhibitorListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::SponsorList")) {
            return new SponsorListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::Leaderboard")) {
            return new LeaderboardSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::MeetingsUpcoming")) {
            return new MeetingsUpcomingSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ItemDescription")) {
            return new ItemDescriptionSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::UserBasicInfo")) {
            return new UserBasicInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::Tags")) {
            return new TagsSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::WebLinkList")) {
            return new WebLinkListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::CollateralList")) {
            return new CollateralListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::SpeakerEventList")) {
            return new SpeakerEventListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::EventParent")) {
            return new EventParentSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::EventBasicInfo")) {
            return new EventBasicInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::EventSurvey")) {
            return new EventSurveySection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::EventSpeakerList")) {
            return new EventSpeakerListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ChildEventList")) {
            return new ChildEventListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::EventPosterList")) {
            return new EventPosterListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::PosterBasicInfo")) {
            return new PosterBasicInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::PosterEventList")) {
            return new PosterEventListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ExhibitorBasicInfo")) {
            return new ExhibitorBasicInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ExhibitorContactInfo")) {
            return new ExhibitorContactInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ExhibitorContactList")) {
            return new ExhibitorContactListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ExhibitorEmployeeList")) {
            return new ExhibitorEmployeeListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::MeetingBasicInfo")) {
            return new MeetingBasicInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::MeetingParticipantList")) {
            return new MeetingParticipantListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::Game")) {
            return new GameSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::Feed")) {
            return new FeedSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::UserContactInfo")) {
            return new UserContactInfoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::NoteList")) {
            return new NoteListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ScheduleList")) {
            return new ScheduleListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::TrackList")) {
            return new TrackListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::Home")) {
            return new HomeSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::PostCreator")) {
            return new PostCreatorSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::PostStatusList")) {
            return new PostStatusListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::PostTopicList")) {
            return new PostTopicListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::PostNoteList")) {
            return new PostNoteListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::ActivityFeed")) {
            return new ActivityFeedSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::CustomDataVideo")) {
            return new CustomDataVideoSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::CustomDataPair")) {
            return new CustomDataPairSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::CustomDataText")) {
            return new CustomDataTextSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::CustomDataList")) {
            return new CustomDataListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::CustomDataMap")) {
            return new CustomDataMapSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::DiscoverUserList")) {
            return new DiscoverUserListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::DiscoverExhibitorList")) {
            return new DiscoverExhibitorListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::DiscoverSponsorList")) {
            return new DiscoverSponsorListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::DiscoverEventList")) {
            return new DiscoverEventListSection();
        }
        if (sectionItemType.equalsIgnoreCase("UiSections::DiscoverPosterList")) {
            return new DiscoverPosterListSection();
        }
		if (sectionItemType.equalsIgnoreCase("UiSections::GdsProject")) {
            return new GdsProjectSection();
        }
		if (sectionItemType.equalsIgnoreCase("UiSections::MyGdsProject")) {
            return new MyGdsProjectSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::AdBanner")){
            return new AdBannerSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::BrandBanner")){
            return new BrandBannerSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::AdSponsoredPosts")){
            return new AdSponsoredPostsSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::Events")){
            return new EventsSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::RecommendedUserCarousel")){
            return new RecommendedUserCarouselSection();
        }

        if (sectionItemType.equalsIgnoreCase("UiSections::CustomContent")){
            return new CustomContentSection();
        }

        if(sectionItemType.equalsIgnoreCase("UiSections::RecommendationUserInfo")){
            return new RecommendationUserInfoSection();
        }

        if(sectionItemType.equalsIgnoreCase("UiSections::TagsDescribes")){
            return new TagsDescribeSection();
        }

        if(sectionItemType.equalsIgnoreCase("UiSections::TagsDesires")){
            return new TagsDesiresSection();
        }

        if(sectionItemType.equalsIgnoreCase("UiSections::RecommendedExhibitorCarousel")){
            return new RecommendedExhibitorCarouselSection();
        }

        if(sectionItemType.equalsIgnoreCase("UiSections::RecommendedSponsorCarousel")){
            return new RecommendedSponsorCarouselSection();
        }

        if(sectionItemType.equalsIgnoreCase("UiSections::LeadSurvey")){
            return new LeadSurveySection();
        }

        return new UiSection();
    }

    public List<UiSectionItem> getItems(){
        return mUiSectionItems;
    }

    /**
     * Only delegates to findByType; the returned root still needs a handler and a call to
     * initDataLoading before it can signal that data is ready.
     */
    public static UiSection getInstance(Config config,
            String type, Bundle args) {
        return findByType(config, type, args);
    }

    /**
     * Pre-order walk: this section starts loading before its children, and all of them share the
     * one LoaderManager. Sections that load asynchronously become loaded later, in their loader
     * callbacks.
     */
    public void initDataLoading(LoaderManager loaderManager) {
        loadData(loaderManager);

        for (UiSection section : children) {
            section.initDataLoading(loaderManager);
        }
    }

    /**
     * Synchronous variant: each section runs its query on the calling thread, in the same
     * pre-order.
     */
    public void initDataLoading(){
        loadData();
        for(UiSection section : children){
            section.initDataLoading();
        }
    }

    /**
     * Replaces the items, marks the section loaded and asks the parent, not this section, to
     * notify; called on the root itself, it sends no notification.
     */
    public void setItems(List<UiSectionItem> mUiSectionItems) {
        this.mUiSectionItems = mUiSectionItems;
        this.dataLoaded = true;
        if(getParent() != null){
            getParent().notifyDataChanged();
        }
    }

    /**
     *
     * Subclasses override this to load their own data through the loader manager.
     *
     * @param loaderManager
     */
    public void loadData(LoaderManager loaderManager) {
        // The base section has nothing to fetch, so it counts as loaded at once; otherwise
        // isAllDataLoaded would never become true for trees containing plain sections.
        dataLoaded = true;
    }

    public void loadData() {

            // A null query means nothing to fetch, so the section is marked loaded directly. With
            // a query, loadItems is expected to call setItems, which is what sets dataLoaded; the
            // cursor is closed only after loadItems returns, so items must not keep it.
            AndroidQuery query = getQuery();

            if (query != null) {
                ContentResolver c = getConfig().getContext().getContentResolver();
                Cursor cursor = c.query(query.getUri(), query.getProjection(), query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
                loadItems(cursor);
                cursor.close();
            } else {
                dataLoaded = true;
            }
    }

    /**
     * Base sections have no query; subclasses override this to feed both loadData() and
     * getCursorLoader.
     */
    public AndroidQuery getQuery(){
        return null;
    }

    public void loadItems(Cursor data) {
        // Do nothing, should be overridden by sub-classes who wish to define their own loaderCallbacks
    }

    public boolean isDataLoaded(){
        return dataLoaded;
    }

    /**
     * True only when this section and every descendant are loaded; with no children it is just
     * this section's flag. Once any section is false, the && skips the remaining subtrees.
     */
    public boolean isAllDataLoaded(){
        boolean allloaded = dataLoaded;

        for(UiSection uiSection : children){
            allloaded = allloaded && uiSection.isAllDataLoaded();
        }

        return allloaded;
    }

    public synchronized void notifyDataChanged(){

        // Only a root with a handler sends, and only once the whole tree is loaded; earlier calls
        // from children end here with no message.
        if(getParent() == null && handler != null && isAllDataLoaded()){
            // Dropping any pending 999 first collapses quick successive calls into a single
            // message; with the delay, each new call restarts the 500 ms wait.
            handler.removeMessages(999);

            // Optionally delay the notification
            if(delayBeforeNotify()) {
                handler.sendMessageDelayed(Message.obtain(handler, 999, null), 500);
            } else {
                handler.sendMessage(Message.obtain(handler, 999, null));
            }
        } else if(getParent() != null){
            // Non-root sections forward upward; each step holds the lock of the section it runs
            // on, child before parent.
            getParent().notifyDataChanged();
        }

    }

    /**
     * Queues message 1000, carrying the position, after delay milliseconds on this section's own
     * handler without removing earlier ones, so every call yields its own message; without a
     * handler it does nothing.
     */
    public synchronized void notifyItemChanged(int position, int delay){
        if(handler != null) {
            handler.sendMessageDelayed(Message.obtain(handler, 1000, position), delay);
        }
    }

    /**
     * Creates the list on first use so children need not be initialised first.
     */
    public void addChild(UiSection childSection){
        if(children == null){
            children = new ArrayList<UiSection>();
        }

        children.add(childSection);
    }

    /**
     * Replaces any existing children with sections built from the rows whose parent_id is this
     * section's id, in position order. It recurses, so the whole subtree exists when it returns,
     * and it requires config and args to be set first.
     */
    public void loadChildren(){
        children = new ArrayList<UiSection>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("parent_id", getId());
        params.put("order", "ui_sections.position ASC");

        DbRowSet rowSet = UiSection.findRowSetByParams(config.getDbHelper(), params);

        if (rowSet != null) {
            int count = rowSet.getCount();
            int index = 1;
            rowSet.moveToFirst();

            while (!rowSet.isAfterLast()) {
                // Each child gets config and args before its own loadChildren call, since that
                // call reads them for the next level down.
                UiSection section = getSectionForType(rowSet.getString("type"));
                section.initFromRowSet(rowSet);
                section.setConfig(config);
                section.setArgs(args);
                // Every child gets the total row count, including any that end up in the sticky
                // group.
                section.setSectionCount(count);
                section.setLevel(level + 1);
                section.setIndex(index++);
                section.loadChildren();

                // Sticky children go into the root's sticky group instead of children, so walks
                // through children, such as getAllItemCount and initDataLoading, do not reach them
                // from here.
                if (section.shouldStickToTop() && topStickyGroupSection != null) {
                    Log.v(title, "Adding Main Banner to sticky section");
                    section.setParent(topStickyGroupSection);
                    topStickyGroupSection.addChild(section);

                } else {

                    section.setParent(this);
                    children.add(section);
                }

                rowSet.moveToNext();
            }

            // Frees the row set once all rows have been read.
            rowSet.cleanup();
        }
    }

    /**
     * Subclasses return true to be moved into the sticky group when they are a direct child of the
     * root.
     */
    public boolean shouldStickToTop() {
        return false;
    }

    /**
     * Picks the site id for section lookups: parent conferences, exhibitor
     * sessions and everything else each use their own site.
     *
     * @param conference_dto
     */
    public static long figureSiteId(AppConfig appConfig, ConferenceDto conference_dto){

        // A parent conference takes precedence over an exhibitor session.
        if(conference_dto.isParent()){
            return 14l;
        }

        if(appConfig.getSession().getExhibitorId() != null){
            return 11l;
        }

        return 2l;
    }

    /**
     * Returns null when no row matches the type and site; otherwise builds the root of a tree.
     */
    public static UiSection findByType(Config config, String type,
            Bundle args) {
        UiSection section = null;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("order", "ui_sections.position ASC");
        params.put("site_id", figureSiteId(config.getAppConfig(), config.getConference()));

        DbRowSet rowSet = findRowSetByParams(config.getDbHelper(), params);

        if (rowSet != null) {
            rowSet.moveToFirst();

            // A new section is built for every matching row, so with several rows the one last in
            // position order is returned.
            while (!rowSet.isAfterLast()) {
                section = getSectionForType(type);
                section.initFromRowSet(rowSet);
                rowSet.moveToNext();
            }

            rowSet.cleanup();
        }

        // Config and args must be set before loadChildren, which passes them down; parent stays
        // null, so this section acts as root.
        if (section != null) {
            section.setConfig(config);
            section.setArgs(args);
            section.setLevel(0);
            section.setIndex(1);

            // The sticky group starts with an empty list so that addChild calls during
            // loadChildren can append to it.
            section.topStickyGroupSection = new TopStickyGroupSection();
            section.topStickyGroupSection.setChildren(new ArrayList<UiSection>());
            section.loadChildren();
        }

        return section;
    }

    /**
     * Builds a CursorLoader from the same query used by loadData(); it requires a subclass whose
     * getQuery returns a non-null query.
     */
    public CursorLoader getCursorLoader(){
        AndroidQuery query = getQuery();
        return new CursorLoader(getConfig().getContext(), query.getUri(), query.getProjection(), query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
    }

    public String getIconString(){
        return null;
    }

    public Object getAboutItem() {
        return aboutItem;
    }

    public void setAboutItem(Object aboutItem) {
        this.aboutItem = aboutItem;
    }

    public boolean showItemsAsCards(){
        // Reads the root's flag, so setShowItemsAsCards only matters when called on the root; the
        // default is cards.
        return getRoot().showItemsAsCards;
    }

    /**
     * Only the root's answer is consulted, in notifyDataChanged, where true delays the ready
     * message by 500 ms.
     */
    public boolean delayBeforeNotify(){ return false; }

}
