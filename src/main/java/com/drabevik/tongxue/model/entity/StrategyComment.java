package com.drabevik.tongxue.model.entity;

public class StrategyComment {
    private long id;
    private int userId;
    private String nickname;

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

}
