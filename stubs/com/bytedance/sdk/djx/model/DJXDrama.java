/* Stand-in for the short-drama SDK's drama (DJXDrama): one drama of the catalogue at one episode. */
package com.bytedance.sdk.djx.model;

public final class DJXDrama {
    public long id;
    public String title;
    /** Episode number, from 1. */
    public int index;
    /** Number of episodes. */
    public int total;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", index=" + index + "/" + total + "}";
    }
}
