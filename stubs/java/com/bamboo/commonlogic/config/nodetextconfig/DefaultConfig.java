/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.config.nodetextconfig;

import com.bamboo.foundation.ApplicationContextHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Config nodes come from the settings asset that the app ships (default_config.properties). A
 * non-empty value set at run time wins over the asset's value, and "{node}" inside a value is
 * replaced by that node's value, so the API and web addresses follow hostname, port and org.
 */
public class DefaultConfig {

    private static final String CONFIG_ASSET = "default_config.properties";
    private static DefaultConfig sInstance = null;

    private final Properties mConfigValues = new Properties();
    private final Map<String, String> mDefaultValues = new HashMap<String, String>();

    private DefaultConfig() {
        try {
            InputStream in = ApplicationContextHolder.getmApplication().getAssets().open(CONFIG_ASSET);
            mConfigValues.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("missing asset " + CONFIG_ASSET, e);
        }
    }

    public static synchronized DefaultConfig getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultConfig();
        }
        return sInstance;
    }

    public synchronized void setDefaultConfigValue(String node, String value) {
        mDefaultValues.put(node, value);
    }

    public synchronized String getDefaultConfigValue(String node) {
        return mDefaultValues.get(node);
    }

    public synchronized String getConfigValue(String node) {
        String value = mDefaultValues.get(node);
        if (value == null || value.length() == 0) {
            value = mConfigValues.getProperty(node);
        }
        if (value == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int start = 0;
        int open;
        while ((open = value.indexOf('{', start)) >= 0 && value.indexOf('}', open) > 0) {
            int close = value.indexOf('}', open);
            result.append(value, start, open).append(getConfigValue(value.substring(open + 1, close)));
            start = close + 1;
        }
        return result.append(value.substring(start)).toString();
    }

    public String getAppId() {
        return getConfigValue("app_id");
    }

    public boolean isDebug() {
        return Boolean.parseBoolean(getConfigValue("debug"));
    }
}
