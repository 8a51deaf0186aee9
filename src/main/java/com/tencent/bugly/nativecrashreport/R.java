package com.tencent.bugly.nativecrashreport;

public final class R {
    /**
     * 字符串资源
     */
    public static final class string {
        /**
         * 应用名称
         */
        public static final int app_name = 0x7f05004b;
    }
}
