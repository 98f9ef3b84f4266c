/*
 * Click handler for the forgot-password link. When the owning LoginView has a listener, it logs a
 * login_forget_pwd event and passes the label and href of the owner's current forgetPwdInfo to
 * onLinkClicked; otherwise the click is ignored.
 */
package com.unionpay.mobile.android.login;

import android.view.View;

final class ForgetPwdClickListener
  implements View.OnClickListener
{
  final LoginView owner;

  ForgetPwdClickListener(LoginView paramLoginView)
  {
    this.owner = paramLoginView;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.owner.listener != null)
    {
      LoginView localLoginView = this.owner;
      LoginView.logEvent(this.owner.context, "login_forget_pwd");
      PanelItem.Listener localListener = this.owner.listener;
      String str1 = LoginView.getJsonString(this.owner.forgetPwdInfo, "label");
      String str2 = LoginView.getJsonString(this.owner.forgetPwdInfo, "href");
      localListener.onLinkClicked(str1, str2);
    }
  }
}
