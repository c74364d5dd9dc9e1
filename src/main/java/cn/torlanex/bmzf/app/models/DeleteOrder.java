package cn.torlanex.bmzf.app.models;

/*删除订单*/
public class DeleteOrder {
}
