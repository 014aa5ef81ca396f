/*
 * Menu entry holding an action type, target method and i18n label, with nested parameters carrying
 * a URI, page and icon ids, an authentication flag and list filters.
 */
package com.galvotor.api.dto;

import com.galvotor.api.Galvotor;

import java.util.List;

public class MenuItemDTO {
    public static final String AUTHENTICATION_REQUIRED = "authentication_required";
    public String path;
    public String actionType;
    public String targetMethod;
    public String i18nKey;
    public String i18nLabel;
    public long menuId;

    public ParametersDTO parameters;

    /**
     * A missing parameters object or a null flag both count as false, so only an explicit true
     * requires authentication.
     */
    public boolean isAuthenticationRequired() {
        return parameters != null && parameters.authenticationRequired != null?parameters.authenticationRequired:false;
    }

    /**
     * Inner, non-static class, so creating one by hand needs an enclosing MenuItemDTO; filters is
     * nested the same way.
     */
    public class ParametersDTO {
        public String uri;
        public Long pageId;
        public Long iconGlyphId;
        public Boolean authenticationRequired;
        public FiltersDTO filters;

        public class FiltersDTO {
            public Long trackId;
            public String tagPurpose;
            public List<Long> tagIds;
            public String order;
            public Long groupId;
        }


        /**
         * Serializes only this parameters object, nested filters included, through the shared
         * Galvotor.GSON instance.
         */
        public String toJson() {
            return Galvotor.GSON.toJson(this);
        }

    }
}
