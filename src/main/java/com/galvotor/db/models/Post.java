/*
 * Post storage, deletion, like counting, sync and form building. Records come from PostDTO lists
 * through PostReader. Deleting a post also removes the related item data through
 * Item.getDeleteOperations. Like counts are read and written in two separate steps, and sync pages
 * through SyncPostsJob before syncing likes for signed-in users. An edited post becomes a PostForm
 * through getForm: changed fields, sharing options for new records, and an attachment that is
 * added or removed by comparing the original image URI with the current one. That form step
 * depends on mimeType and imageInputStream being set whenever a new image is chosen.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.PostDTO;
import com.galvotor.api.forms.PostForm;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.IOUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncPostLikesJob;
import com.galvotor.db.jobs.SyncPostsJob;
import com.galvotor.db.models.gen.BasePost;
import com.galvotor.db.readers.PostReader;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class Post extends BasePost {
    /**
     * Each list holds order-by clauses picked by index: status and note lists have one entry,
     * newest first; the topic list has two, by recency or by comment count.
     */
    public static final List<String> STATUS_SORT_OPTIONS = new ArrayList<>();
    public static final List<String> TOPIC_SORT_OPTIONS = new ArrayList<>();
    public static final List<String> NOTE_SORT_OPTIONS = new ArrayList<>();

    /**
     * These fields are not columns but editing state used by getForm and newComment.
     */
    private boolean mNewRecord;
    /**
     * Starts as an empty list, so getSharingOptions returns null only after an explicit null is
     * set.
     */
    private List<Long> mSharingOptions = new ArrayList<>();
    /**
     * Holds the image URI the post had when editing began; getForm compares it with the current
     * URI to decide whether the attachment changed.
     */
    private String mOriginalImageUri;
    private String mimeType;
    private InputStream imageInputStream;
    private Long exhibitorId;

    static {
        STATUS_SORT_OPTIONS.add("items.created_on DESC");

        TOPIC_SORT_OPTIONS.add("items.updated_on DESC, UPPER(items.sort_value) ASC");
        TOPIC_SORT_OPTIONS.add("comment_count DESC, items.updated_on DESC");

        NOTE_SORT_OPTIONS.add("items.created_on DESC");
    }

    public static void createOrUpdate(DbHelper dbHelper, List<PostDTO> records) throws Exception {
        PostReader postReader = new PostReader(dbHelper);
        List<DbOperation> operations = postReader.parse(records);
        // Uses the inherited batchProcess rather than naming a table on dbHelper as the delete
        // path does.
        batchProcess(dbHelper, operations);
    }

    public static void createOrUpdate(DbHelper dbHelper, PostDTO record) throws Exception {
        List<PostDTO> records = new ArrayList<>();
        records.add(record);
        createOrUpdate(dbHelper, records);
    }

    public static void delete(DbHelper dbHelper, List<Long> ids) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        for (Long id: ids) {
            operations.addAll(getDeleteOperations(id));
        }

        dbHelper.batchProcess(operations, "posts");
    }

    public static void delete(DbHelper dbHelper, long id) throws Exception {
        List<Long> ids = new ArrayList<Long>();
        ids.add(id);
        delete(dbHelper, ids);
    }

    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        DbOperation delete = DbOperation.newDelete("posts");
        delete.setSelection("posts._id = ?", id);
        operations.add(delete);

        // Besides the posts row, the item operations for the same id are added, built by
        // Item.getDeleteOperations with the constant 10.
        operations.addAll(Item.getDeleteOperations(id, 10));

        return operations;
    }

    public static int getLikeCount(DbHelper dbHelper, long postId) {
        // Only the like_count column is read, so the returned Post holds nothing else.
        String[] columns = { "like_count" };

        Map<String, Object> params = new HashMap<>();
        params.put("id", String.valueOf(postId));

        Post post = findByParams(dbHelper, columns, params);

        // A missing post reads as zero likes.
        return (post != null) ?post.getLikeCount() :0;
    }

    public static void setLikeCount(DbHelper dbHelper, long postId, int count) {
        ColumnValues cv = dbHelper.newColumnValues();
        cv.put("like_count", count);

        DbOperation update = DbOperation.newUpdate("posts");
        update.setSelection("posts._id = ?", postId);
        update.setColumnValues(cv);

        try {
            // A failed update is printed and swallowed, so increment and decrement callers never
            // see the error.
            dbHelper.processOperation(update, "posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void incrementLikeCount(DbHelper dbHelper, long postId) {
        // Read and write are separate operations, so the new value is the stored count plus one at
        // the time of the read. For example, a stored count of 4 becomes 5.
        int likeCount = getLikeCount(dbHelper, postId);
        setLikeCount(dbHelper, postId, ++likeCount);
    }

    public static void decrementLikeCount(DbHelper dbHelper, long postId) {
        int likeCount = getLikeCount(dbHelper, postId);

        // Never stores a negative count: at 0 nothing is written.
        if (likeCount > 0) {
            setLikeCount(dbHelper, postId, --likeCount);
        }
    }

    public static void sync(AppConfig appConfig, String newSyncTimestamp) throws Exception {
        SyncJob syncJob;
        String lastUpdatedOn = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncPostsJob.class);

        if (DateUtils.compare(newSyncTimestamp, lastUpdatedOn) == 1) {
            // Up to five jobs run with the counter 1 to 5 and the same lastUpdatedOn, and the loop
            // stops after the first job with no downloads.
            for (int i = 1; i <= 5; i ++) {
                syncJob = new SyncPostsJob(appConfig, i, lastUpdatedOn);
                syncJob.execute();

                if (syncJob.getDownloadCount() <= 0) {
                    break;
                }
            }

            // Likes are synced only inside the timestamp check and only when the session is not
            // anonymous.
            if (!appConfig.getSession().isAnonymousUser()) {
                new SyncPostLikesJob(appConfig).execute();
            }
        }
    }

    public PostForm getForm() throws FileNotFoundException {
        PostForm form = new PostForm();

        form.setContent(getContent());
        form.setType(getType());

        String displayValue = getDisplayValue();
        if (displayValue != null) {
            form.setDisplayValue(displayValue);
        }

        if (getExhibitorId() != null) {
            form.setCreatorId(getExhibitorId());
            // With an exhibitor id set, the creator is that exhibitor and its type is whatever
            // DbConstants.getTypeClass returns for 3.
            form.setCreatorType(DbConstants.getTypeClass(3));
        }

        long parentId = getParentId();
        // A parent or about id of 0 is treated as absent and left off the form.
        if (parentId != 0) {
            form.setParentId(parentId);
        }

        long aboutId = getAboutId();
        if (aboutId != 0) {
            form.setAboutId(aboutId);
        }

        if (getAboutTypeId() != 0) {
            form.setAboutType(DbConstants.getTypeClass(getAboutTypeId()));
        }

        List<Long> sharingOptions = getSharingOptions();
        // Sharing options go on the form only for new records with a non-empty list.
        if (isNewRecord() && sharingOptions != null && !sharingOptions.isEmpty()) {
            form.setSharingOptions(getSharingOptions());
        }

        // The attachment is touched only when the current image URI differs from the original one.
        // An empty current URI asks for the attachment to be deleted.
        if (!StringUtils.equals(getOriginalImageUri(), getImageUri())) {
            if (StringUtils.isEmpty(getImageUri())) {
                form.setDeleteAttachment();
            } else {
                String filename = String.valueOf(System.currentTimeMillis()) + ".jpg";

                URI imageUri;
                try {
                    imageUri = new URI(getImageUri());
                    String path = imageUri.getPath();
                    int idx = path.lastIndexOf('/');
                    if (idx != -1) {
                        filename = path.substring(idx + 1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The request body reads the image from imageInputStream with the type parsed from
                // mimeType, so both must be set whenever the image URI changes.
                form.setAttachment(filename, IOUtils.createRequestBody(MediaType.parse(mimeType), imageInputStream));
            }
        }

        return form;
    }

    public Post newComment() {
        // The new comment points at this post as parent and shares its about id and type, and it
        // is marked new so getForm may include sharing options.
        Post post = new Post();
        post.setType("comment");
        post.setAboutId(getAboutId());
        post.setAboutTypeId(getAboutTypeId());
        post.setNewRecord(true);
        post.setParentId(getId());

        return post;
    }

    public boolean isValidForViewing() {
        // Posts with no owner (id 0) are always viewable; otherwise the owner's display value must
        // be non-empty.
        if (getOwnerId() == 0L) {
            return true;
        } else {
            return !StringUtils.isEmpty(getVOwnerDisplayValue());
        }
    }

    public static List<Post> getViewablePostsFromRowSet(DbRowSet dbRowSet) {
        List<Post> postList = new ArrayList<>();
        Post post;

        // Iterates from the first row to past the last without calling cleanup, so releasing the
        // row set is left to the caller.
        dbRowSet.moveToFirst();
        while(!dbRowSet.isAfterLast()) {
            post = new Post();
            post.initFromRowSet(dbRowSet);

            // Rows whose post fails isValidForViewing are skipped, so the list can be shorter than
            // the row count.
            if (post.isValidForViewing()) {
                postList.add(post);
            }

            dbRowSet.moveToNext();
        }

        return postList;
    }

    public boolean isNewRecord() {
        return mNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        mNewRecord = newRecord;
    }

    public List<Long> getSharingOptions() {
        return mSharingOptions;
    }

    public void setSharingOptions(List<Long> sharingOptions) {
        mSharingOptions = sharingOptions;
    }

    public String getOriginalImageUri() {
        return mOriginalImageUri;
    }

    public void setOriginalImageUri(String originalImageUri) {
        mOriginalImageUri = originalImageUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public InputStream getImageInputStream() {
        return imageInputStream;
    }

    public void setImageInputStream(InputStream imageInputStream) {
        this.imageInputStream = imageInputStream;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }
}
