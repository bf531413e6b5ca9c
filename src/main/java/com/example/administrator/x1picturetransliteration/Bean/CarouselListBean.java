/*
 * Holds two text fields, img and url, each behind a getter and setter, with no logic beyond
 * storing them.
 */
package com.example.administrator.x1picturetransliteration.Bean;

public class CarouselListBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
