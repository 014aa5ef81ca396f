/*
 * Shows a startup error screen whose body text is replaced by the ERROR intent extra when one is
 * present. Both buttons restart at the main activity; the reset button first marks the stored app
 * state as invalid.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.prefs.GlobalPrefs;

public class AppInitErrorActivity extends BaseActivity {

    public static final String ERROR = "ERROR";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_app_init_error);

        Intent intent = getIntent();

        if (intent != null) {
            String error = intent.getStringExtra(ERROR);

            // Null and empty strings both leave the layout's default body text in place.
            if (!TextUtils.isEmpty(error)) {
                TextView errorBodyTv = findViewById(R.id.error_body);
                errorBodyTv.setText(error);
            }
        }

        Button retam = findViewById(R.id.retry_button);
        retam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goRoot();
            }
        });

        Button resetBtn = findViewById(R.id.reset_button);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invalid flag is persisted before goRoot starts MainActivity and finishes
                // this screen.
                GlobalPrefs.setAppStateInvalid(getConfig().getPrefsManager(), true);
                goRoot();
            }
        });
    }

    /**
     * Reports false, overriding BaseActivity's default of true.
     */
    @Override
    public boolean isFilterable() {
        return false;
    }
}
