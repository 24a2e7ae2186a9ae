package com.bytedance.sdk.commonsdk.biz.proguard.id;

/**
 * Watched seconds of one user: {@code time} counts the watch-time tiers, the circular counter
 * ({@link #getCircularTime()}, a number kept as text) counts the repeating task once every tier is claimed.
 */
public class TimeBean {

    private Long id;
    private String userId;
    private long time;
    private String circularTime;

    public TimeBean() {
    }

    public TimeBean(Long id, String userId, long time, String circularTime) {
        this.id = id;
        this.userId = userId;
        this.time = time;
        this.circularTime = circularTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCircularTime() {
        return circularTime;
    }

    public void setCircularTime(String circularTime) {
        this.circularTime = circularTime;
    }
}
