package com.seldavex.mymypai.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.MallListWrapperActivity;
import com.seldavex.mymypai.app.activity.common.CartActivity;
import com.seldavex.mymypai.app.activity.common.ProductDetailActivity;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.databinding.CartItemBinding;
import com.seldavex.mymypai.databinding.GoodItemBinding;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallCartTest {

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
    }

    @Test
    public void productAddedFromListRowAndFromDetailShowsInCartWithItsCount() {
        Shop.newUser();
        ActivityController<MallListWrapperActivity> screen = Robolectric.buildActivity(MallListWrapperActivity.class).setup();
        MallListWrapperActivity mall = screen.get();
        RecyclerView list = mall.findViewById(R.id.rv_mall_list);
        Servers.await(() -> list.getChildCount() > 0);
        GoodItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        String name = row.tvName.getText().toString();

        row.btnAdd.performClick();
        Servers.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

        list.getChildAt(0).performClick();
        Intent detail = Servers.startedActivity(mall, ProductDetailActivity.class);
        assertNotNull(detail);
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        Servers.await(() -> name.contentEquals(product.<TextView>findViewById(R.id.nameTv).getText()));
        product.findViewById(R.id.collectTv).performClick();   // the favourite reaches the server too
        Servers.await(() -> Shop.ok(Shop.call(cb -> ApiClient.getGoodsDetail(mall, detail.getStringExtra("productId"), cb)))
                .getIntValue("isCollection") == 1);
        product.findViewById(R.id.addCartTv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.numEt)).setText("1");
        sheet.findViewById(R.id.addIv).performClick();
        ShadowToast.reset();
        sheet.findViewById(R.id.sureTv).performClick();
        Servers.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

        screen.pause().resume();
        Servers.await(() -> "3".contentEquals(cartBadge(mall).<TextView>findViewById(R.id.tv_count).getText()));
        cartBadge(mall).performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class,
                Servers.startedActivity(mall, CartActivity.class)).setup().get();
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        Servers.await(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        CartItemBinding item = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals(name, item.tvName.getText().toString());
        assertEquals("3", quantity(rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void cartQuantityChangeIsSavedSwipeDeleteRemovesARowAndTheSelectionChecksOut() {
        Shop.newUser();
        MallListWrapperActivity mall = Robolectric.buildActivity(MallListWrapperActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.rv_mall_list);
        Servers.await(() -> list.getChildCount() > 1);
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            DataBindingUtil.<GoodItemBinding>getBinding(list.getChildAt(i)).btnAdd.performClick();
            Servers.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        }

        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.recycler_view);
        Servers.await(() -> rows.getChildCount() == 2);
        String kept = DataBindingUtil.<CartItemBinding>getBinding(rows.getChildAt(1)).tvName.getText().toString();
        button(rows.getChildAt(1), "+").performClick();
        button(rows.getChildAt(1), "+").performClick();
        Servers.await(() -> "3".contentEquals(quantity(rows.getChildAt(1)).getText()));

        Cart.swipeLeftAndTapFirstButton(controller.get(), rows, 0);
        Servers.await(() -> rows.getAdapter().getItemCount() == 1);

        ((View) rows.getChildAt(0).findViewById(R.id.ll_item_wrapper).getParent()).performClick();
        assertEquals("结算(3)", controller.get().<TextView>findViewById(R.id.tv_check_out).getText().toString());
        controller.get().findViewById(R.id.tv_check_out).performClick();
        Intent checkout = Servers.startedActivity(controller.get(), OrderConfirmActivity.class);
        assertTrue(checkout.getStringExtra("goods").matches("\\[\"\\d+\\*3\"]"));
        assertEquals(1, checkout.getIntExtra("in_cart", 0));
        controller.pause();
        Servers.await(() -> Cart.quantityOnServer(kept) == 3);
        controller.stop().destroy();

        CartActivity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.recycler_view);
        Servers.await(() -> reloaded.getChildCount() > 0);
        assertEquals(1, reloaded.getAdapter().getItemCount());
        assertEquals(kept, DataBindingUtil.<CartItemBinding>getBinding(reloaded.getChildAt(0)).tvName.getText().toString());
        assertEquals("3", quantity(reloaded.getChildAt(0)).getText().toString());
    }

    /** The cart action in the mall's toolbar, with its count. */
    private static View cartBadge(MallListWrapperActivity mall) {
        return mall.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.cart).getActionView();
    }

    private static View button(View row, String description) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** The quantity between the row's minus and plus buttons. */
    private static TextView quantity(View row) {
        View plus = button(row, "+");
        ViewGroup bar = (ViewGroup) plus.getParent();
        return (TextView) bar.getChildAt(bar.indexOfChild(plus) - 1);
    }
}
