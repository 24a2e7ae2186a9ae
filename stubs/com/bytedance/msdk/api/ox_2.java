/* Stand-in for a GroMore internal type (msdk.api.ox_2), only handed on. */
package com.bytedance.msdk.api;

public class ox_2 {
}
