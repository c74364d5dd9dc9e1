package cn.torlanex.bmzf.app.models;

//获取绑定银行
public class BankinfoGet {
}
