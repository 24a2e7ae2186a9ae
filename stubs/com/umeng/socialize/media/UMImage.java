/* Stand-in for Umeng share's image (UMImage), from a resource or a bitmap. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public final class UMImage {
    private final int resourceId;
    private final Bitmap bitmap;

    /**
     * Both constructors ignore context; Umeng's UMImage uses it to load images.
     */
    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "UMImage{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}"
                : "UMImage{resource " + resourceId + "}";
    }
}
