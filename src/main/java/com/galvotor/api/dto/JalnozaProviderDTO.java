/*
 * Provider record with its list of enabled actions, plus constants that map three lowercase
 * provider names to fixed numeric ids.
 */
package com.galvotor.api.dto;

import java.util.HashMap;
import java.util.List;

public class JalnozaProviderDTO {
    public long id;
    public String name;
    public String descriptiveName;
    public List<String> enabledActions;

    public static final long PROVIDER_ID_FACEBOOK = 2;
    public static final long PROVIDER_ID_TWITTER  = 4;
    public static final long PROVIDER_ID_LINKEDIN = 7;

    public static final String PROVIDER_NAME_FACEBOOK = "facebook";
    public static final String PROVIDER_NAME_TWITTER  = "twitter";
    public static final String PROVIDER_NAME_LINKEDIN = "linkedin";

    /**
     * Name-to-id lookup filled once by the static block when the class loads. Keys are
     * case-sensitive, so a capitalised name gets null from get.
     */
    public static final HashMap<String, Long> PROVIDER_IDS = new HashMap<>();

    static {
        PROVIDER_IDS.put(PROVIDER_NAME_FACEBOOK, PROVIDER_ID_FACEBOOK);
        PROVIDER_IDS.put(PROVIDER_NAME_LINKEDIN, PROVIDER_ID_LINKEDIN);
        PROVIDER_IDS.put(PROVIDER_NAME_TWITTER, PROVIDER_ID_TWITTER);
    }

}
