/*
 * Survey with link text and URL, plus public, integrated and append-URL-variables flags.
 */
package com.galvotor.api.dto;

public class SurveyDTO {
    public long id;
    public String title;
    public String linkText;
    public String linkUrl;
    public boolean isPublic;
    public boolean appendUrlVariables;
    public boolean isIntegrated;
}
