/* Stand-in for the Pangle SDK's internal list view (component.widget.recycler.RecyclerView): dq()
 * describes it for error messages. */
package com.bytedance.sdk.component.widget.recycler;

public class RecyclerView {
    public String dq() {
        return " " + super.toString();
    }
}
