/*
 * Holds a post, its list of providers and a checked flag for each provider name. Callers set the
 * post and the providers; the checked flags live in a separate map keyed by name.
 */
package com.galvotor.viewhelpers;

import com.galvotor.db.models.Post;
import com.galvotor.db1.vo.JalnozaProviderListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a post together with the available providers and which of them are checked.
 */
public class PostFormData {

    private Post post;
    private List<JalnozaProviderListItem> providers;
    private Map<String, Boolean> checkedProviders = new HashMap<String, Boolean>();

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public List<JalnozaProviderListItem> getProviders() {
        return providers;
    }

    public void setProviders(List<JalnozaProviderListItem> providers) {
        this.providers = providers;
    }

    /**
     * Linear search that returns the first provider whose name equals the given one, or null.
     * setProviders must have been called with a list first.
     */
    public JalnozaProviderListItem getProviderByName(String name) {
        for (JalnozaProviderListItem provider : providers) {
            if (provider.getName().equals(name)) {
                return provider;
            }
        }

        return null;
    }

    public void checkProvider(String providerName, boolean checked) {
        checkedProviders.put(providerName, checked);
    }

    /**
     * A name never passed to checkProvider reads as unchecked, and a later put replaces the
     * earlier flag.
     */
    public boolean isProviderChecked(String providerName) {
        Boolean checked = checkedProviders.get(providerName);
        return (checked == null) ? false : checked;
    }

} // PostFormData
