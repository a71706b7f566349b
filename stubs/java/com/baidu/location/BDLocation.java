// Stand-in for the Baidu location SDK's BDLocation (not the real SDK): a plain value holder
// filled by the stand-in LocationClient from system properties.
package com.baidu.location;

public class BDLocation {
    private final String province, city, addrStr;
    private final double latitude, longitude;

    public BDLocation(String province, String city, double latitude, double longitude, String addrStr) {
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public String getProvince() { return province; }
    public String getCity() { return city; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAddrStr() { return addrStr; }
}
