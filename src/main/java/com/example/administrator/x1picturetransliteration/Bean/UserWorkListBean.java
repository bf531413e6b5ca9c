/*
 * Holds one work's id, type, images, name and creation time as text, plus a boolean flag with the
 * bean-style getter isDeleteJudge. The flag is false on every new instance, as Java defaults
 * booleans, so each item starts unselected until setDeleteJudge(true) is called.
 */
package com.example.administrator.x1picturetransliteration.Bean;

/** One saved work or draft; deleteJudge is the local selection flag, not a server field. */
public class UserWorkListBean {
    private String id;
    private String type;
    private String imgs;
    private String name;
    private String gmtCreate;
    private boolean deleteJudge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public boolean isDeleteJudge() {
        return deleteJudge;
    }

    public void setDeleteJudge(boolean deleteJudge) {
        this.deleteJudge = deleteJudge;
    }
}
