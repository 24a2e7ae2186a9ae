/*
 * Names the startup configuration request by its path and maps the reply into a tree of holders:
 * Bean groups four sections, each one a nested DTO class. None of these classes has setters, so
 * every value comes from whatever fills the fields from the reply. A section that is never filled
 * leaves its getter returning null.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 启动配置：播放页类型、富文本 id、公告、客服地址
 */
public final class AppInitApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/index/init";
    }

    /**
     * The player, config, notice and setting sections are independent of each other, so each one
     * can be null on its own.
     */
    public static final class Bean {
        private PlayerDTO player;
        private ConfigDTO config;
        private NoticeDTO notice;
        private SettingDTO setting;

        public PlayerDTO getPlayer() {
            return player;
        }

        public ConfigDTO getConfig() {
            return config;
        }

        public NoticeDTO getNotice() {
            return notice;
        }

        public SettingDTO getSetting() {
            return setting;
        }

        public static final class PlayerDTO {
            private String type;
            private String jumpStatus;

            public String getType() {
                return type;
            }

            public String getJumpStatus() {
                return jumpStatus;
            }
        }

        public static final class ConfigDTO {
            /**
             * These int ids default to 0 when not filled, so a 0 here cannot be told apart from a
             * missing id.
             */
            private int defaultRichTextId;
            private int richTextId;
            private String topText;
            private int agreementId;
            private int privacyId;
            private int vipAgreementId;
            private String serviceUrl;

            public int getDefaultRichTextId() {
                return defaultRichTextId;
            }

            public int getRichTextId() {
                return richTextId;
            }

            public String getTopText() {
                return topText;
            }

            public int getAgreementId() {
                return agreementId;
            }

            public int getPrivacyId() {
                return privacyId;
            }

            public int getVipAgreementId() {
                return vipAgreementId;
            }

            public String getServiceUrl() {
                return serviceUrl;
            }
        }

        public static final class NoticeDTO {
            /**
             * isShow is an int flag, not a boolean, and reads as 0 when not filled.
             */
            private int isShow;
            private String desc;

            public int getIsShow() {
                return isShow;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static final class SettingDTO {
            /**
             * This is a rich text id of its own; this class does not link it to ConfigDTO's
             * richTextId or defaultRichTextId.
             */
            private int richTextId;

            public int getRichTextId() {
                return richTextId;
            }
        }
    }
}
