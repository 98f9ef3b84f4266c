// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone): not the real library; written
// from its callers. Only its platform name is used.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
