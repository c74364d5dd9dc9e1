/*
 * Models the nearby-accountants reply as a list of entries. Each entry has an id, name, account,
 * abstract, avatar URL, coordinates, license and score, all held as strings.
 */
package cn.torlanex.bmzf.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*附近的会计*/
public class Nearby {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String account;
        /**
         * The JSON key is abstract, a Java keyword, so it is mapped to the field abstractX.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String headimgurl;
        /**
         * The coordinates are strings, so any numeric use needs parsing first.
         */
        private String longitude;
        private String latitude;
        private String license;
        private String score;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLicense() {
            return license;
        }

        public String getScore() {
            return score;
        }
    }
}
