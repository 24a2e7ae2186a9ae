/*
 * Plain data holder for one reward record, with a no-argument constructor, a full constructor, and
 * a getter and setter per field. Nothing is checked or derived.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.id;

/**
 * One claimed watch-time reward of a user, as the backend logged it.
 */
public class GetGoldBean {

    private Long id;
    private String userId;
    private String logId;
    private int type;
    private int gold;
    private long time;
    private String status;

    /**
     * Leaves id, userId, logId and status null and type, gold and time 0 until the setters fill
     * them.
     */
    public GetGoldBean() {
    }

    /**
     * Copies each argument into its field as given, without checks. Because id is a boxed Long, it
     * may be null.
     */
    public GetGoldBean(Long id, String userId, String logId, int type, int gold, long time, String status) {
        this.id = id;
        this.userId = userId;
        this.logId = logId;
        this.type = type;
        this.gold = gold;
        this.time = time;
        this.status = status;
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

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
