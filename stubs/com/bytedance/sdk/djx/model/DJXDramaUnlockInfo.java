/* Stand-in for the short-drama SDK's answer to an unlock request (DJXDramaUnlockInfo). */
package com.bytedance.sdk.djx.model;

public final class DJXDramaUnlockInfo {
    public final long dramaId;
    /** How many locked episodes to unlock. */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean hasMember;
    public final String orderParams;
    /** True when the user turned the unlock down. */
    public final boolean cancelUnlock;
    public final DJXUnlockModeType unlockType;

    /**
     * The app passes the Kotlin default-argument mask and marker last, as a compiled call does; they
     * carry nothing here. A null unlock type means the default one.
     */
    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean hasMember,
                              String orderParams, boolean cancelUnlock, DJXUnlockModeType unlockType,
                              int defaultsMask, Object defaultsMarker) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.hasMember = hasMember;
        this.orderParams = orderParams;
        this.cancelUnlock = cancelUnlock;
        this.unlockType = unlockType == null ? DJXUnlockModeType.UNLOCKTYPE_DEFAULT : unlockType;
    }
}
