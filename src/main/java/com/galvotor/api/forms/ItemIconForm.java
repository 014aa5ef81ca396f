/*
 * Builds a multipart form body for an icon upload; each setter stores its value and also appends a
 * part, so the parts appear in call order.
 */
package com.galvotor.api.forms;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The icon upload: a multipart form, the photo as a file part. */
public class ItemIconForm {
    private final MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private Long id;
    private String type;
    private RequestBody photo;

    public RequestBody getBody() {
        return mBuilder.build();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        // String.valueOf turns a null id into the text "null"; calling a setter again appends a
        // second part while the field keeps only the latest value.
        mBuilder.addFormDataPart("item_icon[id]", String.valueOf(id));
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        mBuilder.addFormDataPart("item_icon[type]", type);
    }

    public RequestBody getPhoto() {
        return photo;
    }

    public void setPhoto(RequestBody photo) {
        this.photo = photo;
        mBuilder.addFormDataPart("item_icon[photo]", "photo", photo);
    }
}
