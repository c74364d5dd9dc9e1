/*
 * Reuses the RegisterActivity form and flow, changing only the submit endpoint and the title text.
 */
package cn.torlanex.bmzf.app;

/**
 * 设置新密码：与注册相同的表单和流程，提交到修改密码接口
 */
public class ChangePasswordActivity extends RegisterActivity {

    @Override
    protected String submitApi() {
        return "ChangePasword";
    }

    @Override
    protected String formTitle() {
        return "设置新密码";
    }
}
