package com.brimenex.powski;

import com.brimenex.powski.common.AppController;

/**
 * The app as the tests host it: AppController, except that Robolectric's end of each test
 * (onTerminate) does not end the test JVM with System.exit.
 */
public class TestApplication extends AppController {
    /**
     * Empty on purpose: AppController's onTerminate is never called here.
     */
    @Override
    public void onTerminate() {
    }
}
