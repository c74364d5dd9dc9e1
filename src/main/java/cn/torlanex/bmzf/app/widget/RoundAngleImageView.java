/*
 * Clips its drawing to a rounded rectangle before letting ImageView paint, so images show rounded
 * corners.
 */
package cn.torlanex.bmzf.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：绘制时裁剪为圆角矩形
 */
public class RoundAngleImageView extends ImageView {

    private final Path path = new Path();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the short side, so a 120×80 view gets 20 px corners. The path
        // object is reused across draws and reset each time.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
