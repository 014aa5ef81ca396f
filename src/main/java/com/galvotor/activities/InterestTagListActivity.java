/*
 * Hosts the interest tag list and, on submit, saves the list fragment's selection and closes.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.fragments.InterestTagListFragment;

public class InterestTagListActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_interest_tag_list);
        setTitle(getConfig().t(R.string.tag_user_other));

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is found by its id in the layout, so activity_interest_tag_list
                // must declare it. saveSelection runs before finish, so the selection is stored
                // before the screen closes.
                InterestTagListFragment fragment = (InterestTagListFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.interest_tag_list_fragment);
                fragment.saveSelection();
                finish();
            }
        });
    }

    @Override
    public String getScreenName() {
        return "/user/tags";
    }
}
