/*
 * Requests the latest version for a platform string at api/index/version. Bean returns versionCode
 * and updateType ints and versionName, updateLog and downloadUrl strings.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 最新版本
 */
public final class VersionApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/index/version";
    }

    private String platform;

    public VersionApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public static final class Bean {
        /**
         * versionCode is an int, so it can be compared numerically with an installed version code,
         * while versionName is text only.
         */
        private int versionCode;
        private int updateType;
        private String versionName;
        private String updateLog;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
