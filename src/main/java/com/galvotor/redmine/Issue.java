/*
 * Request body for creating an issue, built only through autoBug. autoBug fills in the project,
 * the bug tracker, the subject, the description and a one-item upload list. Gson writes the
 * fields, with the annotated ones under the tracker's snake_case names.
 */
package com.galvotor.redmine;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A Redmine issue. */
public class Issue {
    public static final String PROJECT_ID = "galvotor-android";
    /** Redmine's "Bug" tracker. */
    public static final int TRACKER_BUG = 1;

    @SerializedName("project_id")
    private String projectId;
    @SerializedName("tracker_id")
    private Integer trackerId;
    private String subject;
    private String description;
    private List<IssueUpload> uploads;

    /** A bug filed by the app itself, with one attached file. */
    public static Issue autoBug(String title, String description, IssueUpload upload) {
        Issue issue = new Issue();
        issue.projectId = PROJECT_ID;
        issue.trackerId = TRACKER_BUG;
        issue.subject = title;
        issue.description = description;
        issue.uploads = new ArrayList<>();
        // The upload is added as given, so a null upload becomes a null entry in the list.
        issue.uploads.add(upload);
        return issue;
    }
}
