/*
 * Creative record whose parameters arrive as a raw JSON string held in JsonString. The nested
 * ParametersDTO and ActionDTO give a typed shape that string can be read into.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.JsonString;

import java.util.List;

public class CreativeDTO {
    public long id;
    public String name;
    public JsonString parameters;
    public String type;
    public List<AssetDTO> assets;
    public String createdOn;
    public String updatedOn;

    public static class ParametersDTO {
        public String content;
        public long exhibitorId;
        public String targetUri;
        public List<ActionDTO> actions;
    }

    /**
     * One labelled target link inside ParametersDTO.actions.
     */
    public static class ActionDTO {
        public String label;
        public String targetUri;
    }
}
