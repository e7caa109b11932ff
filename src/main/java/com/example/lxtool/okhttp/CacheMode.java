/*
 * Three cache policies a request can choose between.
 */
package com.example.lxtool.okhttp;

public enum CacheMode {
    /**
     * 不用缓存
     */
    No_Cache,
    /**
     * 仅使用缓存
     */
    Only_Cache,
    /**
     * 使用网络请求数据,并写入缓存
     */
    Cache_Net
}
