/*
 * Plain holder of five text fields, each read and written through a getter and setter.
 * AboutUsActivity reads all five from the instance kept in Constants.
 */
package com.example.administrator.x1picturetransliteration.Bean;

/** The app's about-us data, held by Constants. */
public class AppDataBean {
    /**
     * Every field stays null until it is set. The about screen writes them into its views as they
     * are, so a null phone or email appears there as the text null.
     */
    private String companyName;
    private String appName;
    private String content;
    private String phone;
    private String email;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
