// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog.a.a): not the real library; written from
// its callers, under the short names they use. ry() runs when the dialog button it belongs to is pressed.
package com.flyco.dialog.a;

public interface a {
    void ry();
}
