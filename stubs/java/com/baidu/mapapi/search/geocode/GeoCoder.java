// Stand-in for the Baidu map SDK's geocoder: the app only creates and destroys one, and it holds
// nothing to release.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void destroy() {
    }
}
