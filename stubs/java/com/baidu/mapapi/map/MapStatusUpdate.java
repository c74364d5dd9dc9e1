// Stand-in for the Baidu map SDK: a change of centre and/or zoom; null or NaN parts stay as they are.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
