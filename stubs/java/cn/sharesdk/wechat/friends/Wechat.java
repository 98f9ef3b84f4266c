// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends): not the real library; written
// from its callers. Only its platform name is used.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
