/*
 * Plain mutable record of one call entry: the two numbers involved, a status code and message,
 * several time values, a byetype code, two recording links, and the store and person shown with
 * it. Every field has one unchecked getter and setter, so values come back exactly as stored.
 * Unset ints and createdAt read 0, and unset Strings read null.
 */
package com.drabevik.tongxue.model.entity;

public class CallLog {
    private int id;
    private String callSid;
    private int channel;
    private String caller;
    private String called;
    /**
     * A String rather than an int, so comparisons need equals instead of ==, and a code such as
     * 000000 keeps its leading zeros.
     */
    private String statusCode;
    private String statusMsg;
    /**
     * starttime, endtime and the three later time fields are Strings this class never parses, so
     * ordering or subtracting them is left to the caller.
     */
    private String starttime;
    private String endtime;
    /**
     * Set on its own and not derived from starttime and endtime; nothing checks that it matches
     * their difference, and no unit is fixed here.
     */
    private int duration;
    private String beginCalltime;
    private String ringingBegintime;
    private String ringingEndtime;
    /**
     * An int code with no range check; an unset record reads 0, which cannot be told apart from a
     * stored 0.
     */
    private int byetype;
    /**
     * The two recording links are independent; neither setter touches the other, so one may be
     * null while the other is filled.
     */
    private String recordurl;
    private String recordurlAliyun;
    /**
     * storeId and storeName are set separately, and nothing keeps the name in step with the id.
     */
    private int storeId;
    private String storeName;
    private String coverUrl;
    private String realname;
    private String avatar;
    private String appId;
    /**
     * Unlike the String time fields above it is a long, and it stays 0 until setCreatedAt is
     * called.
     */
    private long createdAt;

    public void setId(int id){
        this.id=id;
    }
    public void setCallSid(String callSid){
        this.callSid=callSid;
    }
    public void setChannel(int channel){
        this.channel=channel;
    }
    public void setCaller(String caller){
        this.caller=caller;
    }
    public void setCalled(String called){
        this.called=called;
    }
    public void setStatusCode(String statusCode){
        this.statusCode=statusCode;
    }
    public void setStatusMsg(String statusMsg){
        this.statusMsg=statusMsg;
    }
    public void setStarttime(String starttime){
        this.starttime=starttime;
    }
    public void setEndtime(String endtime){
        this.endtime=endtime;
    }
    public void setDuration(int duration){
        this.duration=duration;
    }
    public void setBeginCalltime(String beginCalltime){
        this.beginCalltime=beginCalltime;
    }
    public void setRingingBegintime(String ringingBegintime){
        this.ringingBegintime=ringingBegintime;
    }
    public void setRingingEndtime(String ringingEndtime){
        this.ringingEndtime=ringingEndtime;
    }
    public void setByetype(int byetype){
        this.byetype=byetype;
    }
    public void setRecordurl(String recordurl){
        this.recordurl=recordurl;
    }
    public void setRecordurlAliyun(String recordurlAliyun){
        this.recordurlAliyun=recordurlAliyun;
    }
    public void setStoreId(int storeId){
        this.storeId=storeId;
    }
    public void setStoreName(String storeName){
        this.storeName=storeName;
    }
    public void setCoverUrl(String coverUrl){
        this.coverUrl=coverUrl;
    }
    public void setRealname(String realname){
        this.realname=realname;
    }
    public void setAvatar(String avatar){
        this.avatar=avatar;
    }
    public void setAppId(String appId){
        this.appId=appId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getId(){
        return id;
    }
    public String getCallSid(){
        return callSid;
    }
    public int getChannel(){
        return channel;
    }
    public String getCaller(){
        return caller;
    }
    public String getCalled(){
        return called;
    }
    public String getStatusCode(){
        return statusCode;
    }
    public String getStatusMsg(){
        return statusMsg;
    }
    public String getStarttime(){
        return starttime;
    }
    public String getEndtime(){
        return endtime;
    }
    public int getDuration(){
        return duration;
    }
    public String getBeginCalltime(){
        return beginCalltime;
    }
    public String getRingingBegintime(){
        return ringingBegintime;
    }
    public String getRingingEndtime(){
        return ringingEndtime;
    }
    public int getByetype(){
        return byetype;
    }
    public String getRecordurl(){
        return recordurl;
    }
    public String getRecordurlAliyun(){
        return recordurlAliyun;
    }
    public int getStoreId(){
        return storeId;
    }
    public String getStoreName(){
        return storeName;
    }
    public String getCoverUrl(){
        return coverUrl;
    }
    public String getRealname(){
        return realname;
    }
    public String getAvatar(){
        return avatar;
    }
    public String getAppId(){
        return appId;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
