/*
 * Names the distribution home request and maps its reply with Gson. Every field carries a
 * @SerializedName equal to its own name, so the JSON keys stay fixed even if a field is renamed
 * later. Bean splits the reply into the switch, the counts, the poster, the plain-user level, the
 * current user and the list of commission levels. Only CommissionLevelDTO has setters, so its
 * entries can also be built or changed in code; every other holder is read-only.
 */
package com.hjq.demo.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 分销首页：开关、用户、海报、统计、普通用户等级和分销等级
 */
public final class FenxiangHomeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/fenxiao/home";
    }

    public static final class Bean {
        /**
         * Stays null when the reply has no levels key, and getLevels returns this same list
         * without copying it.
         */
        @SerializedName("levels")
        private List<CommissionLevelDTO> levels;
        /**
         * The switch is a nested object rather than a bare flag, so getFenxiao() can itself be
         * null before getStatus() is reached.
         */
        @SerializedName("fenxiao")
        private SwitchDTO fenxiao;
        @SerializedName("count")
        private CountDTO count;
        @SerializedName("poster")
        private String poster;
        @SerializedName("putong")
        private PutongDTO putong;
        @SerializedName("user")
        private UserDTO user;

        /** 分销等级列表 */
        public List<CommissionLevelDTO> getLevels() {
            return levels;
        }

        /** 分销区域开关 */
        public SwitchDTO getFenxiao() {
            return fenxiao;
        }

        /** 收益和人数 */
        public CountDTO getCount() {
            return count;
        }

        /** 海报地址 */
        public String getPoster() {
            return poster;
        }

        /** 普通用户等级 */
        public PutongDTO getPutong() {
            return putong;
        }

        /** 当前用户 */
        public UserDTO getUser() {
            return user;
        }

        public static final class SwitchDTO {
            /**
             * A missing key leaves 0, which is not the value 1 that the getter's comment names.
             */
            @SerializedName("status")
            private int status;

            /** 1 = 显示分销区域 */
            public int getStatus() {
                return status;
            }
        }

        public static final class CountDTO {
            /**
             * Income stays text while both head counts are ints, so a missing count reads as 0 and
             * a missing income as null.
             */
            @SerializedName("income")
            private String income;
            @SerializedName("directCount")
            private int directCount;
            @SerializedName("indirectCount")
            private int indirectCount;

            /** 间推人数 */
            public int getIndirectCount() {
                return indirectCount;
            }

            /** 收益 */
            public String getIncome() {
                return income;
            }

            /** 直推人数 */
            public int getDirectCount() {
                return directCount;
            }
        }

        public static final class PutongDTO {
            /**
             * Both values are Strings here, while UserDTO's rates are ints. Checking show against
             * "1" therefore needs equals, and rate needs parsing before it can be compared with an
             * int; for example, "10" parses to 10.
             */
            @SerializedName("rate")
            private String rate;
            @SerializedName("show")
            private String show;

            /** 普通用户的分成比例（整数字符串） */
            public String getRate() {
                return rate;
            }

            /** "1" = 显示普通用户等级 */
            public String getShow() {
                return show;
            }
        }

        public static final class UserDTO {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("inviteCode")
            private String inviteCode;
            /**
             * The two rates are ints, so an absent rate reads as 0.
             */
            @SerializedName("indirectRate")
            private int indirectRate;
            @SerializedName("levelIcon")
            private String levelIcon;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("directRate")
            private int directRate;

            /** 头像 */
            public String getAvatar() {
                return avatar;
            }

            /** 邀请码 */
            public String getInviteCode() {
                return inviteCode;
            }

            /** 间推分成比例 */
            public int getIndirectRate() {
                return indirectRate;
            }

            /** 等级图标，可为空 */
            public String getLevelIcon() {
                return levelIcon;
            }

            /** 昵称 */
            public String getNickname() {
                return nickname;
            }

            /** 直推分成比例 */
            public int getDirectRate() {
                return directRate;
            }
        }

        public static final class CommissionLevelDTO {
            /**
             * These setters return void, unlike the request classes' setters, so they cannot be
             * chained. A field never set keeps a null name and a 0 rate or id.
             */
            @SerializedName("name")
            private String name;
            @SerializedName("rate")
            private int rate;
            @SerializedName("id")
            private int id;

            /** 设置等级名 */
            public void setName(String name) {
                this.name = name;
            }

            /** 设置等级 id */
            public void setId(int id) {
                this.id = id;
            }

            /** 设置分成比例 */
            public void setRate(int rate) {
                this.rate = rate;
            }

            public String getName() {
                return name;
            }

            public int getRate() {
                return rate;
            }

            public int getId() {
                return id;
            }
        }
    }
}
