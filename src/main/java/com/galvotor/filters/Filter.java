package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

/**
 * A pre-condition checked before an activity shows its content (see FilterChain).
 */
public interface Filter {

    /**
     * @return true when the activity may go on, false when the filter has sent the user elsewhere
     */
    boolean filter(BaseActivity activity);
}
