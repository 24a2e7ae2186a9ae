/*
 * Builds a paged wallet log request for api/wallet/log from page, type and tradeType, set by
 * chainable setters. The response Bean nests the entries two levels deep:
 * getWalletLogs().getDataList() yields DataDTO rows of title, amount and createTime strings.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 钱包流水（分页）
 */
public final class LogApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/wallet/log";
    }

    /**
     * Integer rather than int, so the page stays null, not 0, until setPage is called.
     */
    private Integer page;
    private String type;
    private String tradeType;

    public LogApi setPage(int page) {
        this.page = page;
        return this;
    }

    public LogApi setType(String type) {
        this.type = type;
        return this;
    }

    public LogApi setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    public static final class Bean {
        private WalletLogsDTO walletLogs;

        public WalletLogsDTO getWalletLogs() {
            return walletLogs;
        }

        public static final class WalletLogsDTO {
            private List<DataDTO> dataList;

            public List<DataDTO> getDataList() {
                return dataList;
            }

            public static final class DataDTO {
                private String title;
                /**
                 * amount is a String, not a number, so any arithmetic on it needs parsing first.
                 */
                private String amount;
                private String createTime;

                public String getTitle() {
                    return title;
                }

                public String getAmount() {
                    return amount;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
