/* Stand-in for the Pangle ad SDK's start configuration (TTAdConfig and its builder). */
package com.bytedance.sdk.openadsdk;

/**
 * Unlike Pangle's TTAdConfig, which has getters and whose settings the SDK applies, this stub only
 * stores them; TTAdSdk.init here reads appId and appName alone.
 */
public final class TTAdConfig {
    String appId;
    String appName;
    private boolean useMediation;
    private TTCustomController customController;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean supportMultiProcess;
    private int[] directDownloadNetworkType;
    private boolean debug;

    private TTAdConfig() {
    }

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            config.customController = customController;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            config.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            config.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            config.directDownloadNetworkType = networkTypes;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
