package cn.torlanex.bmzf.app.models;

/*订单完成*/
public class CompleteOrder {
}
