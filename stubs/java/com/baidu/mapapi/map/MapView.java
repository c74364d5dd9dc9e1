// Stand-in for the Baidu map SDK's MapView (a renderer): a plain background with the markers' icons
// and the own position drawn where they stand; a drag pans, a tap on a marker reports it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, so no scale bar or zoom buttons ever appear; the Baidu SDK shows or
     * hides these controls.
     */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /**
     * onPause and onResume do nothing here, while the Baidu SDK pauses and resumes map rendering
     * with them.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Here this only removes the markers; the Baidu SDK releases the map's resources.
     */
    public void onDestroy() {
        map.clear();
    }

    /** The map's centre pixel; before the first layout the map is taken to fill the screen. */
    Point centre() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Point((getWidth() > 0 ? getWidth() : metrics.widthPixels) / 2,
                (getHeight() > 0 ? getHeight() : metrics.heightPixels) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        MyLocationData location = map.myLocationData;
        MyLocationConfiguration configuration = map.myLocationConfiguration;
        if (map.myLocationEnabled && location != null) {
            Point point = projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(location.latitude, location.longitude));
            float radius = projection.metresToPixels(location.accuracy);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(configuration != null ? configuration.accuracyCircleFillColor : 0x330000FF);
            canvas.drawCircle(point.x, point.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(configuration != null ? configuration.accuracyCircleStrokeColor : 0xFF0000FF);
            canvas.drawCircle(point.x, point.y, radius, paint);
            if (configuration != null && configuration.marker != null) {
                drawIcon(canvas, configuration.marker, point, false);
            }
        }
        for (Marker marker : map.markers) {
            drawIcon(canvas, marker.options.icon, projection.toScreenLocation(marker.options.position), true);
        }
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, Point point, boolean standing) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getResources());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f,
                    standing ? point.y - bitmap.getHeight() : point.y - bitmap.getHeight() / 2f, null);
        }
    }

    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Bitmap bitmap = marker.options.icon == null ? null : marker.options.icon.getBitmap(getResources());
            Point point = projection.toScreenLocation(marker.options.position);
            int half = bitmap == null ? 20 : bitmap.getWidth() / 2;
            int height = bitmap == null ? 40 : bitmap.getHeight();
            if (x >= point.x - half && x <= point.x + half && y >= point.y - height && y <= point.y) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                map.panBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                Marker marker = dragged ? null : markerAt(event.getX(), event.getY());
                if (marker != null && map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                break;
        }
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        return true;
    }
}
