/* Stand-in for the short-drama SDK (DJXSdk): start reads the drama catalogue from the class-path
 * resource /server/seed.json (the backend stand-in's data); the service answers from it and the factory
 * builds plain player fragments over it. Answers come on the main looper. */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.net.api.ErrCode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

public final class DJXSdk {
    static final String TAG = "DJXSdk";
    private static DJXSdkConfig config;
    private static boolean startSuccess;

    private DJXSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }

    /** A new init forgets an earlier start, with its catalogue and unlocked episodes. */
    public static void init(Context context, String settingFile, DJXSdkConfig sdkConfig) {
        // The context is not used and settingFile is only logged here, while the real SDK reads
        // its settings file when it initialises.
        config = sdkConfig;
        startSuccess = false;
        DJXCatalog.current = null;
        Log.i(TAG, "init with " + settingFile);
    }

    public static void start(StartListener listener) {
        post(() -> {
            DJXError error = null;
            if (config == null) {
                error = error(ErrCode.NOT_INITIALISED);
            } else {
                try {
                    DJXCatalog.current = DJXCatalog.load();
                } catch (Exception e) {
                    Log.e(TAG, "no catalogue", e);
                    error = DJXError.build(ErrCode.NO_CATALOGUE, ErrCode.msg(ErrCode.NO_CATALOGUE) + ": " + e.getMessage());
                }
            }
            startSuccess = error == null;
            listener.onStartComplete(startSuccess, startSuccess ? "success" : error.msg, error);
        });
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDraw(DJXWidgetDrawParams params) {
                return DJXPlayerFragment.feed(params);
            }

            @Override
            public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
                return DJXDramaHomeFragment.create(params);
            }

            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                return DJXPlayerFragment.detail(params);
            }
        };
    }

    public static IDJXService service() {
        return new IDJXService() {
            @Override
            public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
                // Answers only from the loaded catalogue, not from the real SDK's servers: null or
                // unknown ids are skipped, and each drama found is given at episode 1.
                post(() -> {
                    DJXCatalog catalog = DJXCatalog.current;
                    if (!startSuccess || catalog == null) {
                        callback.onError(error(ErrCode.NOT_STARTED));
                        return;
                    }
                    List<DJXDrama> dramas = new ArrayList<>();
                    for (Long id : ids) {
                        DJXCatalog.Drama drama = id == null ? null : catalog.find(id);
                        if (drama != null) {
                            dramas.add(drama.at(1));
                        }
                    }
                    callback.onSuccess(dramas, new DJXOthers());
                });
            }

            @Override
            public void login(String loginParam, IDJXCallback<DJXUser> callback) {
                // Here any non-empty loginParam succeeds at once and gives a DJXUser made from it,
                // with none of the server login the real SDK does.
                post(() -> {
                    if (!startSuccess) {
                        callback.onError(error(ErrCode.NOT_STARTED));
                    } else if (loginParam == null || loginParam.isEmpty()) {
                        callback.onError(error(ErrCode.EMPTY_LOGIN_PARAM));
                    } else {
                        callback.onSuccess(new DJXUser(loginParam), new DJXOthers());
                    }
                });
            }
        };
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static DJXError error(int code) {
        return DJXError.build(code, ErrCode.msg(code));
    }
}
