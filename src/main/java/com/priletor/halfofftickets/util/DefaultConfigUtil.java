/*
 * Bridges saved connection settings into the shared DefaultConfig store and reads configuration
 * values back out of it. readSaveConfigs loads the stored hostname, port and org through
 * PropertyPersistanceUtil and writes each one through setConfig. It then clears api_url_prefix and
 * resets ProtocolResponseConfig's set values. The two URL getters use getConfigValue, while
 * getConfig uses getDefaultConfigValue.
 */
package com.priletor.halfofftickets.util;

import com.bamboo.commonlogic.config.nodeobjectconfig.ProtocolResponseConfig;
import com.bamboo.commonlogic.config.nodetextconfig.DefaultConfig;
import com.bamboo.utils.Logger;
import com.bamboo.utils.StringUtil;

public class DefaultConfigUtil {

    private static final String TAG = "DefaultConfigUtil";
    private static final String CONFIG_HOSTNAME = "hostname";
    private static final String CONFIG_PORT = "port";
    private static final String CONFIG_ORG = "org";

    public static void setConfigHostName(String hostName) {
        setConfig(CONFIG_HOSTNAME, hostName);
    }

    public static void setConfigPort(String port) {
        setConfig(CONFIG_PORT, port);
    }

    public static void setConfigOrgName(String orgName) {
        setConfig(CONFIG_ORG, orgName);
    }

    public static void readSaveConfigs() {
        setConfigHostName(PropertyPersistanceUtil.getHostName());
        setConfigPort(PropertyPersistanceUtil.getPort());
        setConfigOrgName(PropertyPersistanceUtil.getOrgName());

        // The API prefix is overwritten with empty text on every call, so any earlier value does
        // not survive readSaveConfigs.
        setConfig("api_url_prefix", "");
        ProtocolResponseConfig.getInstance();
        ProtocolResponseConfig.setmConfigSetValues(null);
    }


    private static void setConfig(String nodeName, String value) {
        // Only the node name is checked: an empty or null name is logged and dropped, but a null
        // value is still passed on to DefaultConfig.
        if (StringUtil.isEmptyOrNull(nodeName)) {
            Logger.i(TAG, String.format("params incorrect with nodename %s, value %s",
                    nodeName, value));
            return;
        }
        DefaultConfig.getInstance().setDefaultConfigValue(nodeName, value);
    }

    public static String getConfigWebUrl() {
        return DefaultConfig.getInstance().getConfigValue("web_url_prefix");
    }

    public static String getConfigApiUrl() {
        return DefaultConfig.getInstance().getConfigValue("api_url_prefix");
    }

    public static String getConfig(String nodeName) {
        return DefaultConfig.getInstance().getDefaultConfigValue(nodeName);
    }
}
