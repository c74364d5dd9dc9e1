package cn.torlanex.bmzf.app.models;

//服务修改状态信息
public class ServiceStatus {
}
