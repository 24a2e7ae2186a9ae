/* Stand-in for a GroMore internal type (msdk.api.dq.d), only handed on. */
package com.bytedance.msdk.api.dq;

public class d {
}
