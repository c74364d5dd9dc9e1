package cn.torlanex.bmzf.app.models;

/*接受订单*/
public class AcceptOrder {
}
