/*
 * Holds only the msg text of a callback-request reply.
 */
package cn.torlanex.bmzf.app.models;

/*回电请求*/
public class Call {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
