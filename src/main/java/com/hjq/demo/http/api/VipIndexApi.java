/*
 * Describes the VIP package request at endpoint api/vip/index, which sets no parameters of its
 * own, and the read-only Bean that holds the reply's list of packages.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 会员套餐
 */
public final class VipIndexApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/vip/index";
    }

    public static final class Bean {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * One package: price is kept as a String, so any arithmetic on it needs parsing first,
         * while id, type and days are ints.
         */
        public static final class ListDTO {
            private int id;
            private String name;
            private String price;
            private int type;
            private int days;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getType() {
                return type;
            }

            public int getDays() {
                return days;
            }
        }
    }
}
