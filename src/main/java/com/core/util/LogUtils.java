/*
 * Holds one global log switch, reached through getConfig.
 */
package com.core.util;

/**
 * 日志开关配置
 */
public final class LogUtils {
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static final class Config {
        /**
         * volatile makes a change on one thread visible to readers on others; logging starts on.
         */
        private volatile boolean logSwitch = true;

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            // Returns the same Config so setters can be chained.
            return this;
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }
    }
}
