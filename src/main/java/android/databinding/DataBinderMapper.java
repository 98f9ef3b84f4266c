// What the databinding compiler generates for this app: maps the six binding layouts to their
// binding classes (DataBindingUtil looks it up for inflate/setContentView/bind).
package android.databinding;

import android.view.View;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.databinding.BidPackageItemBinding;
import com.seldavex.mymypai.databinding.CartActivityBinding;
import com.seldavex.mymypai.databinding.CartItemBinding;
import com.seldavex.mymypai.databinding.GoodItemBinding;
import com.seldavex.mymypai.databinding.TabBeginnerGuideBinding;
import com.seldavex.mymypai.databinding.TabGuideBinding;

class DataBinderMapper {
    // The manifest's minSdkVersion.
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_cart:
                return CartActivityBinding.bind(view, bindingComponent);
            case R.layout.item_cart:
                return CartItemBinding.bind(view, bindingComponent);
            case R.layout.item_good:
                return GoodItemBinding.bind(view, bindingComponent);
            case R.layout.item_bid_package:
                return BidPackageItemBinding.bind(view, bindingComponent);
            case R.layout.tab_beginner_guide:
                return TabBeginnerGuideBinding.bind(view, bindingComponent);
            case R.layout.tab_guide:
                return TabGuideBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the six layouts has a <merge> root.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_cart_0":
                return R.layout.activity_cart;
            case "layout/item_cart_0":
                return R.layout.item_cart;
            case "layout/item_good_0":
                return R.layout.item_good;
            case "layout/item_bid_package_0":
                return R.layout.item_bid_package;
            case "layout/tab_beginner_guide_0":
                return R.layout.tab_beginner_guide;
            case "layout/tab_guide_0":
                return R.layout.tab_guide;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The bindings use literal variable ids: 1 cartItem/item, 2 cart, 5 viewModel/bidPackage.
        switch (id) {
            case 0:
                return "_all";
            case 1:
                return "item";
            case 2:
                return "cart";
            case 5:
                return "viewModel";
        }
        return null;
    }
}
