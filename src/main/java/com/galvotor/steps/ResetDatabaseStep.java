/*
 * Resets the conference SQLite database named by Config through the shared open helper, then
 * closes the helper.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.dbext.ConferenceSQLiteOpenHelper;

public class ResetDatabaseStep extends Step {

    private Config config;

    public ResetDatabaseStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        ConferenceSQLiteOpenHelper helper = ConferenceSQLiteOpenHelper.getInstance(config.getContext(), config.getDbName());
        helper.resetDatabase();
        helper.close();
    }
}
