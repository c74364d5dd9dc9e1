package cn.torlanex.bmzf.app.models;

/*发布订单*/
public class UsersRelease {
}
