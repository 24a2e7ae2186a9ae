/*
 * Mutable key/count pair whose equality depends on the key alone. If either key is empty or null,
 * equals returns false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.text.TextUtils;

public class TagCount
{
  public int count = 0;
  public String key = "";
  
  @Override
  public boolean equals(Object other)
  {
    if (other != null && other instanceof TagCount)
    {
      TagCount tagCount = (TagCount)other;
      if (!TextUtils.isEmpty(tagCount.key) && tagCount.key.equals(key)) {
        return true;
      }
    }
    return false;
  }
}
