/*
 * Holds a list of entries, each exposing title, money and state as read-only strings; money and
 * state stay text.
 */
package cn.torlanex.bmzf.app.models;

import java.util.List;

/*获取订单*/
public class UsersOrder {

    /**
     * Stays null until assigned; getData returns it without a check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String money;
        private String state;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getState() {
            return state;
        }
    }
}
