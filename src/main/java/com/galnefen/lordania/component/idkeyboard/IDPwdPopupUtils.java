package com.galnefen.lordania.component.idkeyboard;

import android.app.Activity;

/**
 * 
 * 输入身份证密码键盘
 * 
 */
public class IDPwdPopupUtils extends Activity{
}
