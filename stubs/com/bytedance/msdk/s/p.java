/* Stand-in for a GroMore internal type (msdk.s.p), only handed on. */
package com.bytedance.msdk.s;

public class p {
}
