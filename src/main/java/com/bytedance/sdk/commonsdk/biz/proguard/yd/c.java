/*
 * A plain mutable bean for one episode. Its fields start at zero, false or null and are filled
 * through short-named setters; only some fields have getters. isLocked is its only derived value,
 * and it is computed from the vip and free flags on each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.yd;

/**
 * 剧集列表里的一集：标题、地址，以及它是否要会员、是否免费（会员集且不免费的要先解锁）。
 */
public class c {

    private int id;
    private int episodeId;
    private String title;
    private String fullTitle;
    private String subTitle;
    private String cover;
    private String coverUrl;
    private String url;
    private String extra;
    private String tag;
    /**
     * Both flags default to false, so an item stays unlocked unless d1(true) is called without
     * X0(true).
     */
    private boolean vip;
    private boolean free;
    private int duration;
    private int coins;
    private int playCount;

    public int getId() {
        return id;
    }

    public void l0(int id) {
        this.id = id;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void a1(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getTitle() {
        return title;
    }

    public void D0(String title) {
        this.title = title;
    }

    /** 剧名和本集的全称，页面上显示的标题 */
    public String getFullTitle() {
        return fullTitle;
    }

    public void B0(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public void b1(String subTitle) {
        this.subTitle = subTitle;
    }

    public void Y0(String cover) {
        this.cover = cover;
    }

    public void g1(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public void Z0(String url) {
        this.url = url;
    }

    public void h1(String extra) {
        this.extra = extra;
    }

    public void T(String tag) {
        this.tag = tag;
    }

    public void d1(boolean vip) {
        this.vip = vip;
    }

    public void X0(boolean free) {
        this.free = free;
    }

    /** 会员集且不免费：要先解锁 */
    public boolean isLocked() {
        // For example, vip true with free false is locked, vip true with free true is not, and vip
        // false is never locked whatever free holds.
        return vip && !free;
    }

    public void f1(int duration) {
        this.duration = duration;
    }

    public void c1(int coins) {
        this.coins = coins;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void e1(int playCount) {
        this.playCount = playCount;
    }
}
