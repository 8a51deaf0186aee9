/*
 * Replacement for ReYun's ad-tracking SDK (com.reyun.sdk.ReYunTrack): only the members the demo
 * screen calls. Reports become records (see Reporter) and are sent nowhere.
 */
package com.reyun.sdk;

import android.content.Context;

public class ReYunTrack {

    private static final Reporter reporter = new Reporter("ReYunTrack");

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        reporter.init(appKey, channelId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        reporter.report("login", accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        reporter.report("register", accountId);
    }

    public static void setPaymentStart(String accountId, String transactionId,
            String paymentType, float currencyAmount) {
        reporter.report("paymentStart", accountId, transactionId, paymentType, currencyAmount);
    }

    public static void setPayment(String accountId, String transactionId, String paymentType,
            float currencyAmount) {
        reporter.report("payment", accountId, transactionId, paymentType, currencyAmount);
    }

    public static void setEvent(String eventName) {
        reporter.report("event", eventName);
    }

    public static void exitSdk() {
        reporter.exit();
    }
}
