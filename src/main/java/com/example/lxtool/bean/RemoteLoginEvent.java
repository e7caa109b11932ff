package com.example.lxtool.bean;

/**
 * 远程抢登
 */
public class RemoteLoginEvent {
}
