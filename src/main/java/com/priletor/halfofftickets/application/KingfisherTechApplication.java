/*
 * Application entry point that, at creation, registers itself with the shared context holder,
 * loads the saved configuration, starts the JPush push service and sets up the image loader. The
 * saved configuration is read again whenever the device configuration changes.
 */
package com.priletor.halfofftickets.application;

import android.app.Application;
import android.content.res.Configuration;

import cn.jpush.android.api.JPushInterface;

import com.bamboo.foundation.ApplicationContextHolder;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.ImageUtil;

public class KingfisherTechApplication extends Application {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DefaultConfigUtil.readSaveConfigs();
    }

    @Override
    public void onCreate() {
        ApplicationContextHolder.setmApplication(this);
        DefaultConfigUtil.readSaveConfigs();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        ImageUtil.initImageLoader(getApplicationContext());
        super.onCreate();
    }

}
