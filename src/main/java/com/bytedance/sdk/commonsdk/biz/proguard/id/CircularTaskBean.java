package com.bytedance.sdk.commonsdk.biz.proguard.id;

/**
 * The repeating watch task that follows the last tier: every {@code time} watched seconds earn
 * {@code gold}, while {@code status} is "1"; {@code num} is the daily count.
 */
public class CircularTaskBean {

    private Long id;
    private String time;
    private String num;
    private String gold;
    private String status;

    public CircularTaskBean() {
    }

    public CircularTaskBean(Long id, String time, String num, String gold, String status) {
        this.id = id;
        this.time = time;
        this.num = num;
        this.gold = gold;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The stored value the episode player reads for the reward's unit ("1" shows coins): num. */
    public String e() {
        return num;
    }
}
