/*
 * Holds one feedback entry: id, an integer status, content, images and creation time. Only status
 * is numeric; the time and the images stay as text. An unset status reads as 0.
 */
package com.example.administrator.x1picturetransliteration.Bean;

public class feedbackListBean {
    private String id;
    private int status;
    private String content;
    private String imgs;
    private String gmtCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
