package cn.torlanex.bmzf.app.models;

//编辑银行信息
public class EditBankinfo {
}
