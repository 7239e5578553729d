/*
 * Order preview before payment: the course and store names, a list of Redpacket, and money figures
 * kept as strings. Setters exist for price, amount, earnest, privilege, spare and actualAmount, so
 * callers can overwrite those after parsing, while the names, grade, privilegeText and redpackets
 * stay as parsed.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class PreOrderResponse extends NetworkResponse {
    private String courseName;
    private String storeName;
    private String grade;
    /**
     * Every money field is a String, so any recalculation must parse the values and write the
     * result back through the setters as text.
     */
    private String price;
    private String amount;
    private String earnest;
    private String privilege;
    /**
     * privilegeText has no setter, so it does not follow along when privilege is overwritten.
     */
    private String privilegeText;
    private String spare;
    private String actualAmount;
    private List<Redpacket> redpackets;

    public String getCourseName() {
        return courseName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getGrade() {
        return grade;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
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

    public String getSpare() {
        return spare;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public List<Redpacket> getRedpackets() {
        return redpackets;
    }

}
