/*
 * Holds a list of entries, each exposing title, price and contact as read-only strings; price
 * stays text, not a number.
 */
package cn.torlanex.bmzf.app.models;

import java.util.List;

/**
 * 转让列表：每条转让信息的标题、价格和联系方式。
 */
public class TransferList {

    /**
     * Stays null until assigned; getData returns it as is, with no null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String price;
        private String contact;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getContact() {
            return contact;
        }
    }
}
