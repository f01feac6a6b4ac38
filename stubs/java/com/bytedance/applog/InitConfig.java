package com.bytedance.applog;

/**
 * Stand-in for Bytedance AppLog's InitConfig, which no registry serves: it only keeps what it is given.
 */
public class InitConfig {
    final String aid;
    final String channel;
    String appName;
    boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }
}
