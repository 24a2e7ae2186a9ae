/* Stand-in for the video engine's event logger (ttvideoengine.log.IVideoEventLogger). */
package com.ss.ttvideoengine.log;

public interface IVideoEventLogger {
    void addFeature(String name, int value);
}
