/*
 * Holds the calling thread for the configured splash delay, in milliseconds, when the show-splash
 * resource flag is true; otherwise it returns at once.
 */
package com.galvotor.steps;

import com.galvotor.R;
import com.galvotor.config.Config;

public class SplashDelayStep extends Step {

    private Config config;

    public SplashDelayStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        boolean showSplashScreen = config.getContext().getResources().getBoolean(R.bool.config_show_splash);
        long splashDelay = config.getContext().getResources().getInteger(R.integer.config_splash_delay);
        if (showSplashScreen) {
            // Thread.sleep throws InterruptedException if the thread is interrupted, which ends
            // the step early.
            Thread.sleep(splashDelay);
        }
    }
}
