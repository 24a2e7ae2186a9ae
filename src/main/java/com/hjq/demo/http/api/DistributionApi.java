/*
 * Names the paged revenue request. setPage chooses the page, and the reply holds four totals plus
 * one page of records under logList.data.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 分销收益汇总和收益记录（分页）
 */
public final class DistributionApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/fenxiao/revenue";
    }

    /**
     * The field is boxed, so without a setPage call the page stays null rather than 0.
     */
    private Integer page;

    public DistributionApi setPage(int page) {
        this.page = page;
        return this;
    }

    public static final class Bean {
        /**
         * The totals are kept as the reply's text rather than as numbers, so any arithmetic on
         * them needs parsing first.
         */
        private String num;
        private String directNum;
        private String indirectNum;
        private String allNum;
        private LogListDTO logList;

        public String getNum() {
            return num;
        }

        public String getDirectNum() {
            return directNum;
        }

        public String getIndirectNum() {
            return indirectNum;
        }

        public String getAllNum() {
            return allNum;
        }

        public LogListDTO getLogList() {
            return logList;
        }

        /**
         * The records sit one level down, so they are read with getLogList().getData(). Either
         * step returns null when its field was not filled.
         */
        public static final class LogListDTO {
            private List<DataDTO> data;

            public List<DataDTO> getData() {
                return data;
            }

            public static final class DataDTO {
                private String title;
                /**
                 * money and createTime are also kept as unparsed text.
                 */
                private String money;
                private String createTime;

                public String getTitle() {
                    return title;
                }

                public String getMoney() {
                    return money;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
