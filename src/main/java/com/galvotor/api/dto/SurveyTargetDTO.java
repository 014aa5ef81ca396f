/*
 * Survey target: the survey id and whether a response is required.
 */
package com.galvotor.api.dto;

public class SurveyTargetDTO {
    public long id;
    public long surveyId;
    public boolean required;
}
