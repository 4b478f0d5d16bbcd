package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix, with the city it lies in when that
 * is known.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the city name, or null when it is unknown
     */
    public String getCity() {
        return city;
    }
}
