package cn.torlanex.bmzf.app.models;

/*取消用户订单*/
public class CancelinOrder {
}
