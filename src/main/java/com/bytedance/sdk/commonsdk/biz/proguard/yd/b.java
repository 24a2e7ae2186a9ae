/*
 * A plain mutable bean with no logic: each getter returns what its setter last stored, every field
 * is null until set, and setList keeps the caller's list reference rather than a copy.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.yd;

import java.util.List;

/**
 * 一部剧的剧集数据：剧 id、剧名和它的各集，交给剧集列表播放。
 */
public class b {

    private String id;
    private String title;
    private List<c> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<c> getList() {
        return list;
    }

    public void setList(List<c> list) {
        this.list = list;
    }
}
