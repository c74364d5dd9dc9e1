/*
 * Provides two static bitmap helpers. The first cuts the centred square out of an image and scales
 * it to a given edge. The second masks an image to a rounded shape on a transparent ARGB_8888
 * bitmap of the same size.
 */
package cn.torlanex.bmzf.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/*图片裁剪与圆角*/
public class BitmapRadius {

    /**
     * 取图片中间的正方形并缩放为edgeLength的边长
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        int edge = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 400×300 bitmap, edge is 300 and the square starts at (50, 0).
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - edge) / 2, (bitmap.getHeight() - edge) / 2, edge, edge);
        return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
    }

    /**
     * 圆角图片，圆角半径为短边的一半
     */
    public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Half the short side turns a square image into a full circle and a 200×100 image into a
        // pill with 50 px ends.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // SRC_IN keeps the source only where the rounded rect was already drawn, so pixels outside
        // it stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
