/*
 * Push result codes: 0 for success and four error codes from 70000001 to 70000004.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

public class PushResultCodes
{
  public static final int ERROR_FOUR = 70000004;
  public static final int ERROR_ONE = 70000001;
  public static final int ERROR_THREE = 70000003;
  public static final int ERROR_TWO = 70000002;
  public static final int RESULT_OK = 0;
}
