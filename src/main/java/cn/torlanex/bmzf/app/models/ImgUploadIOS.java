/*
 * Holds an image-upload reply: status, result and msg, plus data with the uploaded image's path.
 * All fields are read-only.
 */
package cn.torlanex.bmzf.app.models;

/*图片上传，data为图片路径*/
public class ImgUploadIOS {

    private int status;
    private int result;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
