/*
 * Wraps a stored web link that has a network name. Email links lose their mailto: prefix when
 * read, and known network names map to display labels.
 */
package com.galvotor.db.models;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.gen.BaseWebLink;

import java.util.Locale;

public class WebLink extends BaseWebLink {

    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String LINKEDIN = "linkedin";
    public static final String BLOG = "blog";
    public static final String RSS = "rss";
    public static final String WEBSITE = "website";
    public static final String EMAIL = "email";

    /**
     * For the email network only, strips "mailto:", so "mailto:x" reads as "x"; replace removes
     * every occurrence, not just the leading one. getNetwork must return non-null, or toLowerCase
     * throws.
     */
    @Override
    public String getLink() {
        String link = super.getLink();
        if(getNetwork().toLowerCase(Locale.ENGLISH).equals(EMAIL) && !StringUtils.isEmpty(link) && link.startsWith("mailto:")) {
            link = link.replace("mailto:", "");
        }
        return link;
    }

    /**
     * Lowercases with Locale.ENGLISH so the match does not change under locales such as Turkish;
     * an unrecognised network returns null.
     */
    public String getHumanizedLinkType() {

        return getNetwork().toLowerCase(Locale.ENGLISH).equals(FACEBOOK) ? "Facebook" :
                (getNetwork().toLowerCase(Locale.ENGLISH).equals(TWITTER) ? "Twitter"
                        :  getNetwork().toLowerCase(Locale.ENGLISH).equals(LINKEDIN) ? "LinkedIn"
                        :  getNetwork().toLowerCase(Locale.ENGLISH).equals(BLOG) ? "Blog"
                        :  getNetwork().toLowerCase(Locale.ENGLISH).equals(RSS) ? "Rss"
                        :  getNetwork().toLowerCase(Locale.ENGLISH).equals(WEBSITE) ? "Website"
                        :  getNetwork().toLowerCase(Locale.ENGLISH).equals(EMAIL) ? "Email"
                        :  null);
    }

}
