/*
 * Names the api/user/index endpoint, which takes no parameters. Bean is read-only and carries
 * profile fields (avatar, nickname, id, phone, upId, inviteCode) and account fields (vipStatus,
 * vipEndTime, goldCoin, money).
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 当前用户资料和余额
 */
public final class UserApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/index";
    }

    public static final class Bean {
        private String avatar;
        private String nickname;
        private int id;
        private String phone;
        private String upId;
        private String inviteCode;
        private int vipStatus;
        /**
         * vipEndTime is a String and is not parsed into a date in this class.
         */
        private String vipEndTime;
        private int goldCoin;
        /**
         * money is a String while goldCoin is an int, so the balance keeps whatever text form it
         * arrives in.
         */
        private String money;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getUpId() {
            return upId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public String getMoney() {
            return money;
        }
    }
}
