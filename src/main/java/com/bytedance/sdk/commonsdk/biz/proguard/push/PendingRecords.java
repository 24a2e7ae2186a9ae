/*
 * Process-wide singleton that keeps an in-memory list of per-key counters and a small string store
 * in the "mipush_extra" SharedPreferences. The counter methods lock on the list, while the extras
 * methods lock on the instance, so the two sides do not block each other. Records are matched
 * through TagCount.equals, which compares keys only. Every insert first removes the matching
 * record, so a key has at most one entry. An empty or null key never matches, so getCount returns
 * 0 for it, and increment and reset append a new record on each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PendingRecords
{
  private static volatile PendingRecords instance;
  private Context context;
  private List<TagCount> records = new ArrayList<>();
  
  private PendingRecords(Context context)
  {
    // The application context keeps the static singleton from holding on to an Activity. The
    // passed context is used only if that returns null.
    this.context = context.getApplicationContext();
    if (this.context == null) {
      this.context = context;
    }
  }
  
  public static PendingRecords getInstance(Context context)
  {
    if (instance == null) {
      synchronized (PendingRecords.class)
      {
        if (instance == null) {
          // Only the first caller's context is kept; contexts passed in later calls are ignored.
          instance = new PendingRecords(context);
        }
      }
    }
    return instance;
  }
  
  public int getCount(String key)
  {
    synchronized (records)
    {
      TagCount tagCount = new TagCount();
      tagCount.key = key;
      if (records.contains(tagCount))
      {
        for (TagCount record : records)
        {
          if (record.equals(tagCount)) {
            return record.count;
          }
        }
      }
      return 0;
    }
  }
  
  public synchronized String getExtra(PushExtraKey extraKey)
  {
    // Returns an empty string for a key that has never been stored.
    return context.getSharedPreferences("mipush_extra", 0).getString(extraKey.name(), "");
  }
  
  public synchronized void putExtra(PushExtraKey extraKey, String value)
  {
    SharedPreferences preferences = context.getSharedPreferences("mipush_extra", 0);
    String name = extraKey.name();
    preferences.edit().putString(name, value).apply();
  }
  
  public void reset(String key)
  {
    synchronized (records)
    {
      TagCount tagCount = new TagCount();
      tagCount.count = 0;
      tagCount.key = key;
      // Any existing record for the key is replaced by a fresh one with count 0, appended at the
      // end of the list.
      if (records.contains(tagCount)) {
        records.remove(tagCount);
      }
      records.add(tagCount);
    }
  }
  
  public boolean contains(String key)
  {
    synchronized (records)
    {
      TagCount tagCount = new TagCount();
      tagCount.key = key;
      if (records.contains(tagCount)) {
        return true;
      }
      return false;
    }
  }
  
  public void increment(String key)
  {
    synchronized (records)
    {
      TagCount tagCount = new TagCount();
      tagCount.key = key;
      if (records.contains(tagCount))
      {
        // use the stored record so its current count is kept
        for (TagCount record : records)
        {
          if (tagCount.equals(record))
          {
            tagCount = record;
            break;
          }
        }
      }
      // A new key starts at 1. For an existing key the stored record goes, for example, from 2 to
      // 3 and is moved to the end of the list.
      tagCount.count++;
      records.remove(tagCount);
      records.add(tagCount);
    }
  }
  
  public void remove(String key)
  {
    synchronized (records)
    {
      TagCount tagCount = new TagCount();
      tagCount.key = key;
      if (records.contains(tagCount)) {
        records.remove(tagCount);
      }
    }
  }
}
