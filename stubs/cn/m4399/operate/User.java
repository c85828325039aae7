/*
 * Stand-in for the 4399 OperateCenter SDK's signed-in user, which no registry serves.
 */
package cn.m4399.operate;

public class User {

    private final String uid;
    private final String name;

    public User(String uid, String name) {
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
