package cn.torlanex.bmzf.app.models;

/*取消订单*/
public class CancelOrder {
}
