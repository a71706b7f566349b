// Stand-in for the Baidu location SDK's LocationClientOption (not the real SDK): only stores
// the settings; the stand-in LocationClient uses just the scan span.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType, addrType;
    int scanSpan;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    /** Interval in ms between fixes while started; 0 or less means a single fix. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
}
