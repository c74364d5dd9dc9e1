/*
 * Converts between Bitmap and Base64 text. bitmapToBase64 compresses the image to JPEG at quality
 * 100 in memory and encodes the bytes. base64ToBitmap decodes the text and has BitmapFactory
 * rebuild an image. A round trip is lossy and drops any alpha channel.
 */
package cn.torlanex.bmzf.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/*图片转换为字符*/

public class Bitmap2Base64 {


    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips all work and the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                //参数quality为图片质量，取值在0..100之间（100为压缩率最低图像质量最好）；
                //用于把位图Bitmap中的压缩信息写入到一个指定的输出流中。
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
