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

  DetailToggleListener(OrderDetailView paramOrderDetailView)
  {
    this.owner = paramOrderDetailView;
  }

  @Override
  public final void onClick(View paramView)
  {
    OrderDetailView.toggleDetail(this.owner);
  }
}
