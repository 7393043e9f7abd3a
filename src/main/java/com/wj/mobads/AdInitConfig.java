package com.wj.mobads;

/**
 * The settings the app gives at init, held in Companion.
 */
public class AdInitConfig {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private String appId;
        private long rewardTime;

        private Companion() {
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public long getRewardTime() {
            return rewardTime;
        }

        public void setRewardTime(long rewardTime) {
            this.rewardTime = rewardTime;
        }
    }
}
