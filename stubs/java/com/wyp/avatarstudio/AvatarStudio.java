// Stand-in for the AvatarStudio library (camera and crop: a device). It offers the three choices;
// camera and album both take the newest picture in the device's pictures folder, crop it to the
// aspect, scale it to the output size, write it as a JPEG file and hand its path to the callback.
package com.wyp.avatarstudio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AvatarStudio {
    public interface CallBack {
        void callback(String uri);
    }

    public static class Builder {
        private final Activity activity;
        private boolean crop;
        private int textColor;
        private int aspectX = 1, aspectY = 1;
        private int outputX, outputY;
        private String camera = "拍照", album = "相册", cancel = "取消";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder needCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder dimEnabled(boolean dim) {
            return this;
        }

        public Builder setAspect(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public Builder setOutput(int outputX, int outputY) {
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder setText(String camera, String album, String cancel) {
            this.camera = camera;
            this.album = album;
            this.cancel = cancel;
            return this;
        }

        public void show(final CallBack callBack) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setItems(new String[]{camera, album}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pick(callBack);
                        }
                    })
                    .setNegativeButton(cancel, null)
                    .show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColor);
        }

        private void pick(CallBack callBack) {
            File newest = null;
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            for (File file : files == null ? new File[0] : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)") && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
            Bitmap bitmap = newest == null ? null : BitmapFactory.decodeFile(newest.getPath());
            if (bitmap == null) {
                Toast.makeText(activity, "没有可用的图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (crop) {
                // The crop is the largest centred area of the aspect and the user never picks it,
                // whereas the library lets the user choose the area on a crop screen.
                int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
                int height = width * aspectY / aspectX;
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            if (outputX > 0 && outputY > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, outputX, outputY, true);
            }
            File out = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            callBack.callback(out.getPath());
        }
    }
}
