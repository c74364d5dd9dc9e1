// Stand-in for the Baidu map SDK: how the own-position marker is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    final BitmapDescriptor marker;
    final int accuracyCircleFillColor;
    final int accuracyCircleStrokeColor;

    /**
     * mode and enableDirection are ignored here, unlike the Baidu SDK.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.marker = marker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
        this.accuracyCircleStrokeColor = accuracyCircleStrokeColor;
    }
}
