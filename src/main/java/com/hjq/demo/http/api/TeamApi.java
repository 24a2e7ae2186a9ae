/*
 * Builds a paged team request for api/fenxiao/team from a single page number. Bean reports three
 * counts, allNum, zhituiNum and jiantuiNum, and nests the current page of members as
 * getTeamList().getData(), a list of DataDTO rows with id, nickname, avatar, relation and
 * createTime.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 我的团队（直推和间推）
 */
public final class TeamApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/fenxiao/team";
    }

    /**
     * Null until setPage is called, because the field is a boxed Integer.
     */
    private Integer page;

    public TeamApi setPage(int page) {
        this.page = page;
        return this;
    }

    public static final class Bean {
        /**
         * The three counts are separate ints; nothing here requires allNum to equal the other two
         * added together.
         */
        private int allNum;
        private int zhituiNum;
        private int jiantuiNum;
        private TeamListDTO teamList;

        public int getAllNum() {
            return allNum;
        }

        public int getZhituiNum() {
            return zhituiNum;
        }

        public int getJiantuiNum() {
            return jiantuiNum;
        }

        public TeamListDTO getTeamList() {
            return teamList;
        }

        public static final class TeamListDTO {
            /**
             * Either getTeamList() or getData() may return null when the response lacks that
             * level, so both need a check before iterating.
             */
            private List<DataDTO> data;

            public List<DataDTO> getData() {
                return data;
            }

            public static final class DataDTO {
                private int id;
                private String nickname;
                private String avatar;
                private String relation;
                private String createTime;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getRelation() {
                    return relation;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
