package cn.torlanex.bmzf.app.models;

/*提现申请接口*/
public class Withdrawals {
}
