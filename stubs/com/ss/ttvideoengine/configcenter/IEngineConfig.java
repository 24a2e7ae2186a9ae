/* Stand-in for the video engine's option store (ttvideoengine.configcenter.IEngineConfig). */
package com.ss.ttvideoengine.configcenter;

public interface IEngineConfig {
    int getIntOption(int key);
}
