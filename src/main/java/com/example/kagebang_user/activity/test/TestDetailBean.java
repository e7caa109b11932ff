/*
 * Holds one list entry: an id string and its name, as public fields, Serializable.
 */
package com.example.kagebang_user.activity.test;

import java.io.Serializable;

public class TestDetailBean implements Serializable {

    public TestDetailBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String id;
    public String name;
}
