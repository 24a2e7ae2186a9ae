package com.bytedance.sdk.commonsdk.biz.proguard.statusbar;

/**
 * What a screen does with the status bar.
 */
public enum StatusBarFlag {
    FLAG_HIDE_BAR
}
