/*
 * Reply carrying a list of Redpacket; a getter exposes it and no setter replaces it.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class MyRedpacketResponse extends NetworkResponse {
    private List<Redpacket> redpackets;

    public List<Redpacket> getRedpackets() {
        return redpackets;
    }
}
