/*
 * Holds the token, file name and content type of an uploaded file. Gson fills it from the upload
 * answer, and it is then written back inside an issue's uploads list.
 */
package com.galvotor.redmine;

import com.google.gson.annotations.SerializedName;

/** A file uploaded to Redmine, attached to an issue by its token. */
public class IssueUpload {
    /**
     * This token is what links the uploaded file to the issue that lists it.
     */
    private String token;
    private String filename;
    @SerializedName("content_type")
    private String contentType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
