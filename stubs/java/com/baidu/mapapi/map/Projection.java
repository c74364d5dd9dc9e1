// Stand-in for the Baidu map SDK: turns pixels into coordinates and back, from the map's centre and
// zoom (a plain equirectangular grid, 256 pixels for the whole world at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final double degreesPerPixel;

    Projection(MapStatus status) {
        this.status = status;
        this.degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(status.target.latitude - (point.y - status.targetScreen.y) * degreesPerPixel,
                status.target.longitude + (point.x - status.targetScreen.x) * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(status.targetScreen.x + (latLng.longitude - status.target.longitude) / degreesPerPixel),
                (int) Math.round(status.targetScreen.y - (latLng.latitude - status.target.latitude) / degreesPerPixel));
    }

    float metresToPixels(float metres) {
        return (float) (metres / 111320.0 / degreesPerPixel);
    }
}
