/*
 * Names the banner request and maps its reply into two lists. banner entries carry an id, an image
 * and a link; tabbar entries carry a title, an image and a link. Either list stays null when it is
 * not filled.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * “我的”页广告条和自定义入口
 */
public final class BannerListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/index/banner";
    }

    public static final class Bean {
        private List<BannerDTO> banner;
        private List<TabbarDTO> tabbar;

        /**
         * Returns the Bean's own list without copying it, so a caller that changes the list
         * changes the Bean's data as well.
         */
        public List<BannerDTO> getBanner() {
            return banner;
        }

        public List<TabbarDTO> getTabbar() {
            return tabbar;
        }

        public static final class BannerDTO {
            private int id;
            private String image;
            private String url;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        public static final class TabbarDTO {
            private String title;
            private String image;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
