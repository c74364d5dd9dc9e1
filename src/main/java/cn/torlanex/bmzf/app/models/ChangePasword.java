/*
 * Holds an integer result code and a message, readable only through getters.
 */
package cn.torlanex.bmzf.app.models;

//修改密码（注册、验证码接口的返回也是这个格式）
public class ChangePasword {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
