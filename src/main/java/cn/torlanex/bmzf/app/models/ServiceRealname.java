package cn.torlanex.bmzf.app.models;

//实名认证
public class ServiceRealname {
}
