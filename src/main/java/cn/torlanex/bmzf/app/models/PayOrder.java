package cn.torlanex.bmzf.app.models;

/*支付信息*/
public class PayOrder {
}
