package cn.torlanex.bmzf.app.models;

/*确认订单完成*/
public class CompleteinOrder {
}
