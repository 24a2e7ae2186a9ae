/*
 * Chooses a view type for each position and creates the matching binder for that type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ig;

public interface Adapter<VH extends ViewBinder> {
    VH createViewHolder(int viewType);
    int getItemViewType(int position);
}
