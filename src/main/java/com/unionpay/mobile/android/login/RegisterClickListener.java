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

  RegisterClickListener(LoginView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.owner.listener != null)
    {
      LoginView loginView = this.owner;
      LoginView.logEvent(this.owner.context, "login_by_register");
      PanelItem.Listener listener = this.owner.listener;
      String label = LoginView.getJsonString(this.owner.registerInfo, "label");
      String href = LoginView.getJsonString(this.owner.registerInfo, "href");
      listener.onLinkClicked(label, href);
    }
  }
}
