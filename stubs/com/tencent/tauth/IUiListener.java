/* Stand-in for the QQ SDK's result listener (IUiListener). */
package com.tencent.tauth;

public interface IUiListener {
    void onError(UiError error);
}
