package cn.torlanex.bmzf.app.models;

/*获取服务类别*/
public class ServiceCategoryt {
}
