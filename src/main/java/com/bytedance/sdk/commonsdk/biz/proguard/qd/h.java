package com.bytedance.sdk.commonsdk.biz.proguard.qd;

/**
 * One page of the short-video players: what the page shows and the clip it plays.
 */
public class h {

    public String title;
    public String likes;
    /** 第几集 */
    public int pos;
    public int allNum;
    public String categorytext;
    public String favorites;
    public String videoURL;
    public String placeholderImage;
    /** 1 = 已收藏 */
    public int is_favorite;
    /** 1 = 已点赞 */
    public int is_like;
    public String description;
    /** 0 = 未解锁（剧集播放页），1 = 可播放 */
    public int lock;
}
