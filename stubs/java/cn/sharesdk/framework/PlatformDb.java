// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): not the real library; written from its
// callers. The stored account of a platform; empty, since no one can sign in here.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
    }
}
