/*
 * Stand-in for the channel SDK's exit callback (com.snowfish.cn.ganga.helper).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onSDKExit(boolean exited);

    void onNoExiterProvide();
}
