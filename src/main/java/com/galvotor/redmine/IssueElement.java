package com.galvotor.redmine;

/** The JSON envelope Redmine reads and writes an issue in: {"issue": {...}}. */
public class IssueElement {
    /**
     * Gson writes this under the key "issue", giving the {"issue": {...}} shape.
     */
    private Issue issue;

    public Issue getIssue() {
        return issue;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }
}
