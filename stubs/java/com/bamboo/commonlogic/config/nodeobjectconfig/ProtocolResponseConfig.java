/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.config.nodeobjectconfig;

import com.bamboo.commonlogic.config.nodetextconfig.DefaultConfig;

import java.util.Map;

/**
 * Maps a protocol key to its path under the API address: a value set at run time first, then the
 * settings asset's "protocol.<key>" node, else the key itself.
 */
public class ProtocolResponseConfig {

    private static ProtocolResponseConfig sInstance = null;
    private static Map<String, String> mConfigSetValues = null;

    public static synchronized ProtocolResponseConfig getInstance() {
        if (sInstance == null) {
            sInstance = new ProtocolResponseConfig();
        }
        return sInstance;
    }

    public static synchronized void setmConfigSetValues(Map<String, String> configSetValues) {
        mConfigSetValues = configSetValues;
    }

    public synchronized String getPath(String protocolKey) {
        String path = mConfigSetValues == null ? null : mConfigSetValues.get(protocolKey);
        if (path == null) {
            path = DefaultConfig.getInstance().getConfigValue("protocol." + protocolKey);
        }
        return path == null ? protocolKey : path;
    }
}
