/*
 * Uploads one File to api/common/upload and returns Bean with two strings, url and imageUrl, each
 * null when absent.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.io.File;

/**
 * 上传图片
 */
public final class UpdateImageApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/common/upload";
    }

    /**
     * Holds a File reference; setImage neither checks nor reads the file.
     */
    private File image;

    public UpdateImageApi setImage(File image) {
        this.image = image;
        return this;
    }

    public static final class Bean {
        private String url;
        private String imageUrl;

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
