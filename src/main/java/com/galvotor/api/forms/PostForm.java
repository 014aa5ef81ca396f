/*
 * Builds the multipart body of a post. Each setter appends one text part through addField, and
 * setAttachment appends a file part with its file name. getBody builds from the parts added so
 * far, in call order.
 */
package com.galvotor.api.forms;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A post, comment or note: a multipart form, the image as a file part. */
public class PostForm {
    private final MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public RequestBody getBody() {
        return mBuilder.build();
    }

    private void addField(String key, String value) {
        mBuilder.addFormDataPart(key, value);
    }

    public void setType(String type) {
        addField("post[type]", type);
    }

    public void setContent(String content) {
        addField("post[content]", content);
    }

    public void setDisplayValue(String displayValue) {
        addField("post[display_value]", displayValue);
    }

    public void setAboutId(long aboutId) {
        addField("post[about][id]", String.valueOf(aboutId));
    }

    public void setAboutType(String aboutType) {
        addField("post[about][type]", aboutType);
    }

    public void setParentId(long parentId) {
        addField("post[parent_id]", String.valueOf(parentId));
    }

    public void setCreatorId(Long creatorId) {
        // Numbers are sent as text; String.valueOf turns a null creator or owner id into "null".
        addField("post[creator][id]", String.valueOf(creatorId));
    }

    public void setCreatorType(String creatorType) {
        addField("post[creator][type]", creatorType);
    }

    public void setOwnerId(Long ownerId) {
        addField("post[owner][id]", String.valueOf(ownerId));
    }

    public void setOwnerType(String ownerType) {
        addField("post[owner][type]", ownerType);
    }

    /**
     * The same key is added once per option, e.g. options 3 and 7 give two post[sharing_options][]
     * parts, "3" and "7"; an empty list adds none.
     */
    public void setSharingOptions(List<Long> sharingOptions) {
        for (Long option : sharingOptions) {
            addField("post[sharing_options][]", String.valueOf(option));
        }
    }

    /**
     * Adds the fixed text "true" as a flag part; nothing here removes an attachment part that was
     * already added.
     */
    public void setDeleteAttachment() {
        addField("post[delete_attachment]", "true");
    }

    public void setAttachment(String filename, RequestBody attachment) {
        mBuilder.addFormDataPart("post[attachment]", filename, attachment);
    }
}
