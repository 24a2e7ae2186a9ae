/* Stand-in for the short-drama SDK's signed-in user (DJXUser), named by the login parameter the app
 * handed in. */
package com.bytedance.sdk.djx.model;

public final class DJXUser {
    private final String loginParam;

    public DJXUser(String loginParam) {
        this.loginParam = loginParam;
    }

    @Override
    public String toString() {
        return "DJXUser{" + loginParam + "}";
    }
}
