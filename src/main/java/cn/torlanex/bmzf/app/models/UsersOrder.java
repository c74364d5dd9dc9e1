package cn.torlanex.bmzf.app.models;

/*获取订单*/
public class UsersOrder {
}
