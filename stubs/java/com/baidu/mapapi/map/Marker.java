// Stand-in for the Baidu map SDK: a marker placed on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }
}
