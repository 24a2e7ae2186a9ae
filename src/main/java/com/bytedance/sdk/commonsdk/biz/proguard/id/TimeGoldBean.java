package com.bytedance.sdk.commonsdk.biz.proguard.id;

/**
 * One watch-time reward tier: after {@code time} watched seconds the user may claim {@code gold}
 * (coins when {@code type} is 1, otherwise yuan). The id is the tier's id on the backend.
 */
public class TimeGoldBean {

    private int id;
    private String userId;
    private int time;
    private int type;
    private int gold;

    public TimeGoldBean() {
    }

    public TimeGoldBean(int id, String userId, int time, int type, int gold) {
        this.id = id;
        this.userId = userId;
        this.time = time;
        this.type = type;
        this.gold = gold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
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
}
