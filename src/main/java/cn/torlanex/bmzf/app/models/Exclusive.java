package cn.torlanex.bmzf.app.models;

//专属信息
public class Exclusive {
}
