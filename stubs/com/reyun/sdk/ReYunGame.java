/*
 * Replacement for ReYun's game analytics SDK (com.reyun.sdk.ReYunGame): only the members the demo
 * screen calls. Reports become records (see Reporter) and are sent nowhere.
 */
package com.reyun.sdk;

import android.content.Context;

import java.util.Map;

public class ReYunGame {

    public enum Gender {
        F
    }

    public enum QuestStatus {
        a
    }

    private static final Reporter reporter = new Reporter("ReYunGame");

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        reporter.init(appKey, channelId);
    }

    public static void setLoginWithAccountID(String accountId, int serverNo, String serverId,
            String name, Gender gender, String age) {
        reporter.report("login", accountId, serverNo, serverId, name, gender, age);
    }

    public static void setRegisterWithAccountID(String accountId, String accountType,
            Gender gender, String age, String serverId, String name) {
        reporter.report("register", accountId, accountType, gender, age, serverId, name);
    }

    public static void setPaymentStart(String accountId, String transactionId,
            String paymentType, float currencyAmount, float virtualCoinAmount, String iapName,
            int iapAmount) {
        reporter.report("paymentStart", accountId, transactionId, paymentType, currencyAmount,
                virtualCoinAmount, iapName, iapAmount);
    }

    public static void setPayment(String accountId, String transactionId, String paymentType,
            float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount,
            int level) {
        reporter.report("payment", accountId, transactionId, paymentType, currencyAmount,
                virtualCoinAmount, iapName, iapAmount, level);
    }

    public static void setEvent(String eventName, Map<String, String> extra) {
        reporter.report("event", eventName, extra);
    }

    public static void setQuest(String questId, QuestStatus status, String questType) {
        reporter.report("quest", questId, status, questType);
    }

    public static void setEconomy(String itemName, int itemAmount, float itemTotalPrice) {
        reporter.report("economy", itemName, itemAmount, itemTotalPrice);
    }

    public static void startHeartBeat(Context context) {
        reporter.report("heartbeat");
    }

    public static void exitSdk() {
        reporter.exit();
    }
}
