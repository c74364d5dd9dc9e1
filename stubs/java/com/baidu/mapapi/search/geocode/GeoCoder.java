// Stand-in for the Baidu map SDK's geocoder: the app only creates one.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }
}
