/*
 * Click handler for the register link. When the owning LoginView has a listener, it logs a
 * login_by_register event and passes the label and href of the owner's current registerInfo to
 * onLinkClicked; otherwise the click is ignored.
 */
package com.unionpay.mobile.android.login;

import android.view.View;

final class RegisterClickListener
  implements View.OnClickListener
{
  final LoginView owner;

  RegisterClickListener(LoginView paramLoginView)
  {
    this.owner = paramLoginView;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.owner.listener != null)
    {
      LoginView localLoginView = this.owner;
      LoginView.logEvent(this.owner.context, "login_by_register");
      PanelItem.Listener localListener = this.owner.listener;
      String str1 = LoginView.getJsonString(this.owner.registerInfo, "label");
      String str2 = LoginView.getJsonString(this.owner.registerInfo, "href");
      localListener.onLinkClicked(str1, str2);
    }
  }
}
