/*
 * Lets a user pick coupons for an order in one of two modes chosen through setMode: mode 1 shows a
 * counter for each discount coupon, mode 2 a check mark for each cash coupon. Choices live in the
 * adapter, in selectedDiscounts as row index, id and count, and in selectedCashIndexes as row
 * indexes. Each accepted change is posted on EventBus under "select_coupon_discount" or
 * "select_coupon_cash". Each change is checked against maxDiscount and cashLimit with totals
 * summed from discountCoupons and cashCoupons, so those lists must be set, in the same order as
 * the rows, before any taps.
 */
package com.seldavex.mymypai.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.base.utils.ToastUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.CouponEntity;
import com.seldavex.mymypai.widget.WatcherEditText;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CouponAdapter extends BaseItemAdapter<CouponEntity> {

    /**
     * 1 means counter mode and 2 means check mode; any other value leaves the views as the layout
     * has them and sets no listeners.
     */
    private int mode;

    /**
     * Limit on the combined value of all chosen coupons, cash included; it stays 0 until
     * setCashLimit is called.
     */
    private float cashLimit;
    /**
     * Limit on the total value of discount coupons; 0 or less means no limit is checked.
     */
    private float maxDiscount = 0;

    /**
     * Looked up by the index stored in selectedDiscounts, so its order must match the rows shown
     * in mode 1.
     */
    private List<CouponEntity> discountCoupons = new ArrayList<CouponEntity>();
    private List<CouponEntity> cashCoupons = new ArrayList<CouponEntity>();

    /**
     * The counter value just before an edit, put back when the edit is refused.
     */
    private int previousNum = 0;

    private Activity mContext;
    /**
     * Replaced with the bound row's watcher each time a mode-1 row is bound.
     */
    private TextWatcher textWatcher;
    /**
     * At most one entry is kept per row position, because an update removes the old entry before
     * it adds the new one.
     */
    private List<SelectedCoupon> selectedDiscounts = new ArrayList<SelectedCoupon>();
    /**
     * Positions of checked cash coupons; a position is added only while the total is under
     * cashLimit, and a second tap removes it.
     */
    private List<Integer> selectedCashIndexes = new ArrayList<Integer>();

    public CouponAdapter(Activity context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    public void setMode (int mode) {
        this.mode = mode;
    }

    public void setCashLimit (float cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setMaxDiscount (float maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setDiscountCoupons (List<CouponEntity> discountCoupons) {
        this.discountCoupons = discountCoupons;
    }

    public void setCashCoupons (List<CouponEntity> cashCoupons) {
        this.cashCoupons = cashCoupons;
    }

    @Override
    protected void convert(final ViewHolder holder, final CouponEntity entity) {
        // The value is cast to int, so a coupon worth 5.5 shows as 5.
        holder.setText(R.id.priceTv, "" + (int) entity.getValue());
        holder.setText(R.id.nameTv, entity.getLabel() + "（" + entity.getNum() + "张）");
        holder.setText(R.id.validityTv, "有效期至：" + entity.getDate_expired());
        holder.setText(R.id.limitTv, "使用规则：" + entity.getScope());

        ImageView selectIv = (ImageView) holder.findView(R.id.selectIv);
        final View numView = holder.findView(R.id.numView);
        final WatcherEditText numEt = (WatcherEditText) holder.findView(R.id.numEt);
        final ImageView subIv = (ImageView) holder.findView(R.id.subIv);
        final ImageView addIv = (ImageView) holder.findView(R.id.addIv);
        final TextView numInfoTv = (TextView) holder.findView(R.id.numInfoTv);

        if (mode == 1) {
            selectIv.setVisibility(View.GONE);

            numView.setVisibility(View.VISIBLE);
            numInfoTv.setVisibility(View.VISIBLE);

            // Restores this row's saved count from selectedDiscounts, or 0 if there is none, so a
            // rebound row shows its earlier choice.
            int selectedNum = 0;
            for (SelectedCoupon selectedCoupon : selectedDiscounts) {
                if (holder.getPosition() == selectedCoupon.index) {
                    selectedNum = selectedCoupon.num;
                }
            }

            // Listeners are cleared before setText, so writing the saved count does not run a
            // watcher and post the selection again.
            numEt.clearTextChangedListeners();
            numEt.setText("" + selectedNum);

            // Parsed back from the text just written, so it equals selectedNum.
            final int num = Integer.parseInt(numEt.getText().toString());
            // A count of 0 hides the minus button, the field and the info text, and leaves only
            // the plus button. A positive count shows value times count: a coupon worth 10 taken 3
            // times shows 30.
            if (num > 0) {
                subIv.setVisibility(View.VISIBLE);
                numEt.setVisibility(View.VISIBLE);
                numInfoTv.setVisibility(View.VISIBLE);
                numInfoTv.setText("已优惠" + (int)entity.getValue() * num + "元");
            } else if (num < 1) {
                subIv.setVisibility(View.GONE);
                numEt.setVisibility(View.GONE);
                numInfoTv.setVisibility(View.INVISIBLE);
                hideKeyboard();
            }
            textWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Records the text as it was before the edit, with empty text counting as 0,
                    // so a refused edit can restore it.
                    previousNum = 0;
                    if (!s.toString().equals("")) {
                        previousNum = Integer.parseInt(s.toString());
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    int num = 0;
                    // Empty text counts as 0, which removes this row's selection further down.
                    if (!numEt.getText().toString().equals("")) {
                        num = Integer.parseInt(numEt.getText().toString());
                    }

                    // A count above the coupon's own stock is refused at once; the watcher is
                    // detached while the old text is restored, so the restore is not checked
                    // again.
                    if (num > entity.getNum()) {
                        numEt.removeTextChangedListener(this);
                        hideKeyboard();
                        ToastUtils.show("该券只有" + entity.getNum() + "张，不能选更多了");
                        numEt.setText(previousNum + "");
                        numEt.addTextChangedListener(this);
                        return;
                    }


                    float discountTotal = 0;
                    float couponTotal = 0;
                    boolean ifNewItem = true;
                    // Uses the new count for this row's entry if it has one, and sums value
                    // times count over all entries; a row with no entry yet is added after the
                    // loop. Saved rows of 10x2 plus this new row at 5x1 give 25.
                    for (SelectedCoupon selectedCoupon : selectedDiscounts) {
                        int count = selectedCoupon.num;
                        if (holder.getPosition() == selectedCoupon.index) {
                            ifNewItem = false;
                            count = num;
                        }
                        CouponEntity item = discountCoupons.get(selectedCoupon.index);
                        couponTotal = couponTotal + item.getValue() * count;
                        discountTotal = discountTotal + item.getValue() * count;
                    }
                    if (ifNewItem) {
                        CouponEntity item = discountCoupons.get(holder.getPosition());
                        couponTotal = couponTotal + item.getValue() * num;
                        discountTotal = discountTotal + item.getValue() * num;
                    }


                    // Checked cash coupons count toward couponTotal but not toward discountTotal.
                    for (int cashIndex : selectedCashIndexes) {
                        couponTotal = couponTotal + cashCoupons.get(cashIndex).getValue();
                    }
                    /**
                     * 总限制优惠金额
                     */
                    if (maxDiscount > 0 && discountTotal >= maxDiscount + entity.getValue()) {
                        // Reached when a limit is set and the discount total reaches the limit
                        // plus one more of this coupon: with a limit of 20 and a coupon worth 10,
                        // a total of 30 is refused and 20 is accepted.
                        numEt.removeTextChangedListener(this);
                        hideKeyboard();
                        ToastUtils.show("该订单最多优惠" + maxDiscount + "元");
                        numEt.setText(previousNum + "");
                        numEt.addTextChangedListener(this);
                    }
                    /**
                     * 限制代金券优惠金额
                     */
                    else if (couponTotal >= cashLimit + entity.getValue()) {
                        // Reached when the overall total, cash included, reaches cashLimit plus
                        // one more of this coupon: with a limit of 50 and a coupon worth 10,
                        // totals of 60 or more are refused and the old count comes back.
                        numEt.removeTextChangedListener(this);
                        hideKeyboard();
                        ToastUtils.show("已经最大优惠，不要浪费优惠券了");
                        numEt.setText(previousNum + "");
                        numEt.addTextChangedListener(this);
                    } else {
                        // Finds this row's entry by position; if more than one matched, the last
                        // one would win.
                        int selectedIndex = -1;
                        for (int i = 0; i < selectedDiscounts.size(); i++) {
                            SelectedCoupon selectedCoupon = selectedDiscounts.get(i);
                            if (holder.getPosition() == selectedCoupon.index) {
                                selectedIndex = i;
                            }
                        }
                        // 先移除该位置已有的选择
                        if (selectedIndex > -1) {
                            // Passes an int, so the entry is removed by its slot in the list.
                            selectedDiscounts.remove(selectedIndex);
                        }
                        /**
                         * 若值大于0，将其添加进已选
                         */
                        if (num > 0) {
                            // Stores the row position, the coupon id and the count; the position
                            // is later used to index discountCoupons.
                            SelectedCoupon selectedCoupon = new SelectedCoupon();
                            selectedCoupon.index = holder.getPosition();
                            selectedCoupon.id = entity.getId();
                            selectedCoupon.num = num;
                            selectedDiscounts.add(selectedCoupon);
                        }

                        // Posted even when the count fell to 0, so receivers also learn when a
                        // selection is removed.
                        EventBus.getDefault().post(selectedDiscounts, "select_coupon_discount");

                        if (num > 0) {
                            subIv.setVisibility(View.VISIBLE);
                            numEt.setVisibility(View.VISIBLE);
                            numInfoTv.setVisibility(View.VISIBLE);
                            numInfoTv.setText("已优惠" + (int)entity.getValue() * num + "元");
                        } else if (num < 1) {
                            subIv.setVisibility(View.GONE);
                            numEt.setVisibility(View.GONE);
                            numInfoTv.setVisibility(View.INVISIBLE);
                            hideKeyboard();
                        }
                    }
                }
            };
            // The plus button raises the count through setText, so the watcher runs every check;
            // when the count already equals the coupon's stock, it only shows a toast.
            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    int num = 0;
                    if (!numEt.getText().toString().equals("")) {
                        num = Integer.parseInt(numEt.getText().toString());
                    }

                    if (num < entity.getNum()) {
                        numEt.setText((num + 1) + "");
                    } else {
                        ToastUtils.show("该券只有" + entity.getNum() + "张，不能选更多了");
                    }
                }
            });
            // The minus button stops at 0; when the count reaches 0, the watcher removes the
            // selection and hides the controls.
            subIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    int num = 0;
                    if (!numEt.getText().toString().equals("")) {
                        num = Integer.parseInt(numEt.getText().toString());
                    }
                    if (num > 0) {
                        numEt.setText((num - 1) + "");
                    }
                }
            });
            // The watcher is attached only here, so the earlier setText of the saved count never
            // runs it.
            numEt.clearTextChangedListeners();
            numEt.addTextChangedListener(textWatcher);
        }else if (mode == 2) {
            selectIv.setVisibility(View.VISIBLE);

            if (selectedCashIndexes.contains(holder.getPosition())) {
                selectIv.setImageResource(R.mipmap.check_on);
            } else {
                selectIv.setImageResource(R.mipmap.check_off);
            }

            numView.setVisibility(View.GONE);
            numInfoTv.setVisibility(View.GONE);

            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputes the discount total, capped at maxDiscount when a limit is set,
                    // then adds the checked cash coupons. Discounts of 30 with a limit of 20 count
                    // as 20, and one checked cash coupon of 10 brings the total to 30.
                    float couponTotal = 0;
                    for (SelectedCoupon selectedCoupon : selectedDiscounts) {
                        couponTotal = couponTotal + discountCoupons.get(selectedCoupon.index).getValue() * selectedCoupon.num;
                    }
                    if ( maxDiscount > 0 && couponTotal > maxDiscount) {
                        couponTotal = maxDiscount;
                    }
                    for (int cashIndex : selectedCashIndexes) {
                        couponTotal = couponTotal + cashCoupons.get(cashIndex).getValue();
                    }

                    // A checked row can always be unchecked. An unchecked row is checked only
                    // while the total is below cashLimit, so one coupon may take the total past
                    // that limit.
                    if (selectedCashIndexes.contains(holder.getPosition())) {
                        // The cast to Integer selects the remove overload that takes an object;
                        // without it the position would be read as a list slot.
                        selectedCashIndexes.remove((Integer) holder.getPosition());
                    } else if (couponTotal < cashLimit) {
                        selectedCashIndexes.add(holder.getPosition());
                    } else {
                        ToastUtils.show("已经最大优惠，不要浪费代金券了");
                        return;
                    }

                    // Redraws every row so the check marks match the list.
                    notifyDataSetChanged();

                    EventBus.getDefault().post(selectedCashIndexes, "select_coupon_cash");
                }
            });
        }

    }

    /**
     * Hides the soft keyboard for the focused view, and does nothing when no view has focus or the
     * focused view has no window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if ( mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



}
