/*
 * Wraps a PackageItem for display, building localized labels from the item's numbers with the
 * given Context. Clicks go to an optional PackageClickListener that is set after construction.
 */
package com.seldavex.mymypai.listener;

import android.databinding.BaseObservable;
import android.content.Context;
import android.view.View;

import com.frame.base.utils.StringUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.entity.PackageItem;

public class PackageViewModel extends BaseObservable {
    private PackageClickListener listener;
    private PackageItem packageItem;
    private Context context;

    public PackageViewModel(Context context, PackageItem packageItem) {
        this.packageItem = packageItem;
        this.context = context;
    }


    public String getNumStr() {
        return String.valueOf(packageItem.getNum());
    }

    public String getPackageNumStr() {
        return String.valueOf(packageItem.getPackageNum());
    }

    public int getSend() {
        return packageItem.getSend();
    }

    public String getOriginalCostStr() {
        return StringUtils.formatDecimal(packageItem.getOriginalCost());
    }

    public String getBidNumText() {
        // The bid count enters the format as a String from getNumStr; the send count below enters
        // as an Integer.
        return String.format(this.context.getString(R.string.package_bid_num), new Object[]{getNumStr()});
    }

    public String getSendText() {
        return String.format(this.context.getString(R.string.package_send), new Object[]{Integer.valueOf(getSend())});
    }

    public String getExchangeText() {
        // The cost is cast to int, so any fractional part is dropped; for example, 12.9 becomes
        // 12.
        return String.format(this.context.getString(R.string.package_exchange), new Object[]{Integer.valueOf((int) packageItem.getCost())});
    }

    public void setListener(PackageClickListener listener) {
        this.listener = listener;
    }

    public void onPackageClick(View view) {
        // With no listener set, the click is ignored.
        if (this.listener != null) {
            this.listener.onPackageClick(this.packageItem);
        }
    }

    public interface PackageClickListener {
        void onPackageClick(PackageItem packageItem);
    }
}
