/*
 * Holds three text fields for one reply: time, content and images. The images are a single string
 * rather than a list, and the time is not parsed into a date.
 */
package com.example.administrator.x1picturetransliteration.Bean;

public class ReplyBean {
    private String replyTime;
    private String replyContent;
    private String replyImgs;

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImgs() {
        return replyImgs;
    }

    public void setReplyImgs(String replyImgs) {
        this.replyImgs = replyImgs;
    }
}
