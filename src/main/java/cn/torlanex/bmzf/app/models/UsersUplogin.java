/*
 * Models a login reply: result, msg and one data record. The record holds the user's id, account,
 * password MD5, nickname, avatar URL, sex, fund, frozen and money.
 */
package cn.torlanex.bmzf.app.models;

/*用户登录*/
public class UsersUplogin {

    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String account;
        /**
         * The password arrives only as pwdmd5, the same field name RegisterActivity sends with its
         * MD5 hex digest.
         */
        private String pwdmd5;
        private String nickname;
        private String headimgurl;
        private String sex;
        private String fund;
        /**
         * frozen is an int while fund and money are strings, so amounts in this reply come in two
         * forms.
         */
        private int frozen;
        private String money;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getPwdmd5() {
            return pwdmd5;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getSex() {
            return sex;
        }

        public String getFund() {
            return fund;
        }

        public int getFrozen() {
            return frozen;
        }

        public String getMoney() {
            return money;
        }
    }
}
