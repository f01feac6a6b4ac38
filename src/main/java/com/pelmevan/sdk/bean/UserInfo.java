/*
 * Plain holder for the logged-in account, filled by YXSDK from the login reply.
 */
package com.pelmevan.sdk.bean;

/**
 * 当前登录用户
 */
public class UserInfo {
    public String uid;
    public String uname;
    public String upwd;
    public String token;
    public String phone;
}
