package cn.torlanex.bmzf.app.models;

//修改密码
public class ChangePasword {
}
