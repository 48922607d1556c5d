/*
 * Cache durations in seconds, each built from the previous: MIN 60, HOUR 3600, DAY 86400.
 */
package com.core.constants;

/**
 * 缓存相关常量值
 */
public  interface CacheConstants {
    int SEC             = 1;
    int MIN             = 60 * SEC;
    int HOUR            = 60 * MIN;
    int DAY             = 24 * HOUR;
}
