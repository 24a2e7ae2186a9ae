/* Stand-in for Umeng's sign-in API (UMShareAPI): getPlatformInfo answers on the main looper with the
 * account in System properties stub.wechat.openid / unionid / nickname (WEIXIN) or stub.qq.openid /
 * nickname (QQ), as the real SDK's profile map, with a fresh access token. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final long TOKEN_LIFETIME_MILLIS = 7200_000L;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            // Reports success at once without clearing any saved authorization, which Umeng's
            // deleteOauth removes.
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(platform));
        Map<String, String> account = account(platform);
        handler.post(() -> {
            if (account == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no sign-in for platform " + platform));
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            }
        });
    }

    /** The stand-in answers at once, so there is never a result left to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "onActivityResult " + requestCode + "/" + resultCode);
    }

    private static Map<String, String> account(SHARE_MEDIA platform) {
        if (!PlatformConfig.isConfigured(platform)) {
            return null;
        }
        String openid;
        String unionid;
        String name;
        if (platform == SHARE_MEDIA.WEIXIN) {
            openid = System.getProperty("stub.wechat.openid", "wx_openid_test");
            unionid = System.getProperty("stub.wechat.unionid", "wx_unionid_test");
            name = System.getProperty("stub.wechat.nickname", "微信测试用户");
        } else if (platform == SHARE_MEDIA.QQ) {
            openid = System.getProperty("stub.qq.openid", "qq_openid_test");
            unionid = "";
            name = System.getProperty("stub.qq.nickname", "QQ测试用户");
        } else {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", unionid.isEmpty() ? openid : unionid);
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("name", name);
        // Empty here; Umeng fills the avatar URL and gender from the platform profile.
        map.put("iconurl", "");
        map.put("gender", "");
        map.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        map.put("expiration", String.valueOf(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
        return map;
    }
}
