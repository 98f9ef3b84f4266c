/*
 * Routes every click on the OrderDetailView to its static toggleDetail, which expands or collapses
 * the detail rows.
 */
package com.unionpay.mobile.android.login;

import android.view.View;

final class DetailToggleListener
  implements View.OnClickListener
{
  final OrderDetailView owner;

  DetailToggleListener(OrderDetailView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    OrderDetailView.toggleDetail(this.owner);
  }
}
