/*
 * Gson shape of a UI section. parentId is boxed, unlike the other ids, so it can be null, and
 * parameters holds string settings by key.
 */
package com.galvotor.api.dto;

import java.util.HashMap;

public class UiSectionDTO {
    public long id;
    public Long parentId;
    public long siteId;
    public int position;
    public String title;
    public String type;
    public HashMap<String, String> parameters;
}
