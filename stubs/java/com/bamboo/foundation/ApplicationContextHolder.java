/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement that
 * keeps the application for the framework's own use.
 */
package com.bamboo.foundation;

import android.app.Application;

public class ApplicationContextHolder {

    private static Application mApplication = null;

    public static void setmApplication(Application application) {
        mApplication = application;
    }

    public static Application getmApplication() {
        return mApplication;
    }
}
