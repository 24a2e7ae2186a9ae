/* Stand-in for a Pangle SDK internal dynamic-layout node (component.adexpress.dynamic.ox.ia): o() is
 * the node, getType() the type it was made with. */
package com.bytedance.sdk.component.adexpress.dynamic.ox;

public class ia {
    private final String type;

    public ia(String type) {
        this.type = type;
    }

    public ia o() {
        return this;
    }

    public String getType() {
        return type;
    }
}
