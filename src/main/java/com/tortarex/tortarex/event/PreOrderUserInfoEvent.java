/*
 * Mutable holder for a person's booking details, all kept as Strings, including age. Only the
 * implicit no-argument constructor exists, so every field is null until its setter is called.
 * Nothing here checks the format of the ID card number or the gender value.
 */
package com.tortarex.tortarex.event;

/**
 * 预约时候用户信息
 */
public class PreOrderUserInfoEvent {
    private String userName;
    /**
     * Kept as text, so no numeric range or parsing is applied here.
     */
    private String age;
    private String marry;
    private String gender;
    private String idCard;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMarry() {
        return marry;
    }

    public String getUserName() {
        return userName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
