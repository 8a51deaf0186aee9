/*
 * Stand-in for the channel SDK's payment callback (com.snowfish.cn.ganga.helper).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String msg);

    void onOderNo(String orderNo);

    void onFailed(String msg);
}
