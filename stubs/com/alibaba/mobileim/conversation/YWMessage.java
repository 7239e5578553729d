// Stand-in for Alibaba IM YWMessage: a text message with its author and time (seconds).
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private String content;
    private String authorUserId;
    private long time = System.currentTimeMillis() / 1000;
    private boolean isLocal;

    YWMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
}
