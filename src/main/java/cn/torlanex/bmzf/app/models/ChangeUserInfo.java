/*
 * Holds the status, result and msg of a change-user-info reply, with read-only getters.
 */
package cn.torlanex.bmzf.app.models;

/*修改用户信息*/
public class ChangeUserInfo {

    private int status;
    private int result;
    private String msg;

    public int getStatus() {
        return status;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
