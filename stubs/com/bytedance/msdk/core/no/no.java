/* Stand-in for a GroMore internal type (msdk.core.no.no), only handed on. */
package com.bytedance.msdk.core.no;

public class no {
}
