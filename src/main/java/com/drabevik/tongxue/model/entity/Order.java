/*
 * Read-only order record covering the order number and type, store and enterprise names, linked
 * coupon, course and price ids, event status and round, quantity, status, money amounts, QR code,
 * reason and ticket data. No method writes any field, so unset numbers read as 0 or 0.0 and unset
 * strings as null.
 */
package com.drabevik.tongxue.model.entity;

public class Order {
    /**
     * The id is a long, while storeId is an int and the coupon, course and price ids are strings.
     */
    private long id;
    private String orderNo;
    private int orderType;
    private String orderName;
    private String storeName;
    private int storeId;
    private String entName;
    private String couponId;
    private String courseId;
    private String priceId;
    private int eventStatus;
    private String eventRonda;
    private int quantity;
    private String coverUrl;
    private int status;
    /**
     * The money amounts are doubles, so they carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, and exact == comparisons between derived amounts can fail.
     */
    private double amount;
    private double actualAmount;
    private double earnest;
    private double spare;
    private double unitPrice;
    private double privilege;
    /**
     * price is a string while the other money fields are doubles, so it cannot be used in
     * arithmetic without parsing.
     */
    private String price;
    private String qrcode;
    private String reason;
    /**
     * validTime and createdAt are longs whose unit this class does not fix.
     */
    private long validTime;
    private long createdAt;
    /**
     * ticketStatus is kept apart from status and eventStatus, and nothing here links the three.
     */
    private int ticketStatus;
    /**
     * ticketEndTime is a string, unlike the long createdAt and validTime, so it cannot be compared
     * with them directly.
     */
    private String ticketEndTime;
    private String formatTicketCode;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getEntName() {
        return entName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCourseId() {
        return courseId;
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

    public double getAmount() {
        return amount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public double getEarnest() {
        return earnest;
    }

    public double getSpare() {
        return spare;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getPrivilege() {
        return privilege;
    }

    public String getPrice() {
        return price;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getReason() {
        return reason;
    }

    public long getValidTime() {
        return validTime;
    }

    public long getCreatedAt() {
        return createdAt;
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
