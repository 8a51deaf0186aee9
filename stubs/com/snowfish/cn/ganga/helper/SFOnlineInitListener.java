/*
 * Stand-in for the channel SDK's init callback (com.snowfish.cn.ganga.helper). The channel's
 * sign-in and billing SDK is not served by any registry and is not rebuilt.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String result, String jsonDataString);
}
