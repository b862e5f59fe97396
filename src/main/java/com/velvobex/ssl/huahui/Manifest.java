/*
 * Holds a custom permission name as a nested string constant.
 */
package com.velvobex.ssl.huahui;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.huacao.zhong.zhi.permission.JPUSH_MESSAGE";
    }
}
