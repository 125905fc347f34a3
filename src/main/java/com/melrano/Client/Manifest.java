/*
 * Holds two permission name strings as constants inside a nested permission class.
 */
package com.melrano.Client;

public final class Manifest { 
    public static final class permission { 
        public static final String JPUSH_MESSAGE="com.melrano.Client.permission.JPUSH_MESSAGE";
        public static final String permission="com.alipay.mobile.command.trigger.permission";
    } 
}
