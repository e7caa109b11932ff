package com.example.lxtool.bean;

/**
 * 测试用发生事件
 */
public class TestEvent {

}
