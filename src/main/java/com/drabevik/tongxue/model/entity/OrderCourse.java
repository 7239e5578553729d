/*
 * Order record for courses and events that implements Serializable. Unlike Order, it keeps its ids
 * and most money amounts as strings and offers setters for the id, order number and name, store
 * name, status, amounts, price, QR code, reason and times. Its types are mixed: id and storeId are
 * strings but couponId is an int, and redpacket is a double while the other amounts are strings.
 * Fields without setters, such as orderType, quantity, notice, unitPrice and the ticket fields,
 * have getters only.
 */
package com.drabevik.tongxue.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding or
 * removing a field changes it, and copies serialized before the change then fail to load.
 */
public class OrderCourse implements Serializable {
    private String id;
    private String orderNo;
    private int orderType;
    private String orderName;
    private String storeName;
    private String storeId;
    private String entName;
    /**
     * couponId is an int, so an unset coupon reads as 0. The other ids here are strings and read
     * as null when unset.
     */
    private int couponId;
    private String courseId;
    private String eventId;
    private String priceId;
    private int eventStatus;
    private String eventRonda;
    private int quantity;
    private String coverUrl;
    private int status;
    /**
     * The amounts are strings, so arithmetic needs parsing. For example, Double.parseDouble on
     * "12.50" gives 12.5, while a null value throws NullPointerException and a non-numeric one
     * throws NumberFormatException.
     */
    private String amount;
    private String actualAmount;
    private String earnest;
    private String spare;
    private String unitPrice;
    private String privilege;
    /**
     * privilegeText has only a getter, so setPrivilege changes the amount without touching this
     * text.
     */
    private String privilegeText;
    private String price;
    private String qrcode;
    private String reason;
    private String notice;
    /**
     * redpacket is the one double amount, and it and redpacketTitle have getters only.
     */
    private double redpacket;
    private String redpacketTitle;
    /**
     * refundStatus is kept apart from status and ticketStatus, and nothing here links them.
     */
    private int refundStatus;
    private long validTime;
    private long createdAt;
    private int ticketStatus;
    private String ticketEndTime;
    private String formatTicketCode;

    public String getId() {
        return id;
    }

    /**
     * Accepts any string, null included, with no check, and changes no other field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getEntName() {
        return entName;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPriceId() {
        return priceId;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventRonda() {
        return eventRonda;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int with no range or transition check, and leaves refundStatus and ticketStatus
     * as they were.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Each amount setter replaces only its own field. For example, setAmount leaves actualAmount,
     * earnest, spare and privilege unchanged, so related figures have to be updated separately.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getSpare() {
        return spare;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getPrivilegeText() {
        return privilegeText;
    }

    public String getPrice() {
        return price;
    }

    /**
     * setPrice replaces only price, while unitPrice has no setter and keeps its value.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNotice() {
        return notice;
    }

    public double getRedpacket() {
        return redpacket;
    }

    public String getRedpacketTitle() {
        return redpacketTitle;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public long getValidTime() {
        return validTime;
    }

    /**
     * setValidTime and setCreatedAt take raw longs, and the class neither fixes their unit nor
     * checks their order.
     */
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketEndTime() {
        return ticketEndTime;
    }

    public String getFormatTicketCode() {
        return formatTicketCode;
    }

}
