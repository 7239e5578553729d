/*
 * Mutable child profile whose identity is its int id alone. Equality and hashing ignore the name,
 * birthday, gender and age strings.
 */
package com.drabevik.tongxue.model.entity;

public class Child {
    private int id;
    private String name;
    private String birthday;
    private String gender;
    private String childAge;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    @Override
    public boolean equals(Object o) {
        // Two Child objects with the same id are equal even if every other field differs, and a
        // subclass instance can equal a Child. Null fails instanceof, so equals(null) is false.
        return o instanceof Child && ((Child) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps this consistent with equals. Changing the id while the object is
        // a HashSet member or HashMap key strands it in the wrong bucket.
        return id;
    }

}
