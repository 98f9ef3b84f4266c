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

  ForgetPwdClickListener(LoginView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.owner.listener != null)
    {
      LoginView loginView = this.owner;
      LoginView.logEvent(this.owner.context, "login_forget_pwd");
      PanelItem.Listener listener = this.owner.listener;
      String label = LoginView.getJsonString(this.owner.forgetPwdInfo, "label");
      String href = LoginView.getJsonString(this.owner.forgetPwdInfo, "href");
      listener.onLinkClicked(label, href);
    }
  }
}
