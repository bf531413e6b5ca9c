/*
 * Carries one integer status value through a getter and a setter.
 */
package com.example.administrator.x1picturetransliteration.Bean;

public class AppChannelBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
