package com.example.administrator.x1picturetransliteration.Dao.entity;

/** A stored page record; one named "ok" marks the guide as already shown. */
public class Page {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
