/*
 * Holds the user's id, nickname, head picture, vip type and vip time, all as text, with plain
 * getters and setters. Constants creates one empty instance when it is built, so these fields read
 * as null until they are set or the bean is replaced.
 */
package com.example.administrator.x1picturetransliteration.Bean;

public class UserDataBean {
    private String id;
    private String nickname;
    private String headPic;
    private String vipType;
    private String vipTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
}
