/*
 * Describes the paged recharge-history request at api/vip/list and the read-only Bean for one
 * record of it. Page and page size are set through setters that each return this, so a call can
 * chain as new VipListApi().setPage(1).setPageSize(20).
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 我的充值记录（分页）
 */
public final class VipListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/vip/list";
    }

    /**
     * Boxed Integers stay null until their setter runs, where int fields would default to 0.
     */
    private Integer page;
    private Integer pageSize;

    public VipListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public VipListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public static final class Bean {
        private String orderId;
        private String title;
        private String price;
        private String status;
        private String createTime;

        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
