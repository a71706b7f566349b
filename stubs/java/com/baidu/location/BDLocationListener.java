// Stand-in for the Baidu location SDK's BDLocationListener (not the real SDK): receives the
// fixes delivered by the stand-in LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
