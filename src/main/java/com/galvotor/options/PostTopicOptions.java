/*
 * Options for topic post lists: sorting comes from Post.TOPIC_SORT_OPTIONS with default index 0,
 * and the base query is used unchanged.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Post;

import java.util.List;

public class PostTopicOptions extends PostOptions {

    public PostTopicOptions(Config config) {
        setConfig(config);
    }

    @Override
    public List<String> getSortOptions() {
        return Post.TOPIC_SORT_OPTIONS;
    }

	@Override
	public int getDefaultSortIndex() {
		return 0;
	}
}
