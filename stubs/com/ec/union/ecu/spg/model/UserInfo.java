/*
 * Stand-in for the EC union payment framework's user info, which no registry serves.
 */
package com.ec.union.ecu.spg.model;

public class UserInfo {

    private final String uid;
    private final String name;

    public UserInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
