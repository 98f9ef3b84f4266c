/*
 * Shows a paged, category-filtered list of mall items with a cart badge in the toolbar. initView
 * wires the category strip, the list's load-more listener and pull-to-refresh to loadMallItems,
 * which requests ten items for the current categoryId and page. MallListCallback parses the reply,
 * replaces the list on page 1 or appends otherwise, and advances page only while more data is
 * expected. The category list is refilled only from a page-1 reply for categoryId "0". The cart
 * count comes from loadCartCount on each resume and from "add_cart" events, and a change
 * invalidates the options menu so onCreateOptionsMenu redraws the badge.
 */
package com.seldavex.mymypai.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.CategoryAdapter;
import com.seldavex.mymypai.adapter.MallItemAdapter;
import com.seldavex.mymypai.app.activity.common.CartActivity;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.app.base.adapter.listener.LoadMoreListener;
import com.seldavex.mymypai.entity.CategoryEntity;
import com.seldavex.mymypai.entity.MallItemEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.CartApi2;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.NavigationHelper;
import com.seldavex.mymypai.widget.EmptyView;

import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class MallListFragment extends BaseFragment {
    private ArrayList<MallItemEntity> mallItems = new ArrayList<>();

    @Bind(R.id.rv_mall_list) RecyclerView rvMallList;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.emptyView) EmptyView emptyView;
    @Bind(R.id.rv_category) RecyclerView rvCategory;
    private MallItemAdapter mallAdapter;
    /**
     * Next page to request, starting at 1; reset to 1 before any reload from the top and advanced
     * only by a successful reply that holds a full page.
     */
    private int page=1;
    private CategoryAdapter categoryAdapter;
    private ArrayList<CategoryEntity> categories = new ArrayList<>();
    /**
     * Set to "0" in initData, the unfiltered request whose page-1 reply also carries the category
     * list.
     */
    private String categoryId;
    /**
     * Shown in the menu badge; reset to 0 in initData, replaced by loadCartCount and increased by
     * addCart.
     */
    private int cartCount;

    @Override
    public void onCreateOptionsMenu(Menu menuItem, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cart, menuItem);
        View view = MenuItemCompat.getActionView(menuItem.findItem(R.id.cart));
        TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        // Counts up to 98 are shown as they are; from 99 the badge shows "99" plus the tv_more
        // view, so 150 reads as 99 with the extra marker while 98 reads as plain 98.
        if (cartCount<99) {
            tvCount.setText(String.valueOf(cartCount));
            tvMore.setVisibility(View.GONE);
        } else {
            tvCount.setText(String.valueOf(99));
            tvMore.setVisibility(View.VISIBLE);
        }
        // The listener sits on the custom action view itself, since clicks on such a view do not
        // reach onOptionsItemSelected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when redirectIfNotLoggedIn returns false.
                if (!NavigationHelper.redirectIfNotLoggedIn(getActivity()))
                    startActivity(new Intent(getActivity(), CartActivity.class));
            }
        });
        super.onCreateOptionsMenu(menuItem, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The null check lets this run on a menu that has no notification item.
        MenuItem item = menu.findItem(R.id.notification);
        if (item != null)
            item.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =super.onCreateView(layoutInflater, viewGroup, bundle);
        // Only a true "fromWrapper" argument shows the up arrow; with no arguments or false the
        // action bar is left as it is.
        if (getArguments()!=null&&getArguments().getBoolean("fromWrapper",false)) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        super.onResume();
        // Refreshed on every resume so cart changes made on other screens show once the user comes
        // back.
        loadCartCount();
    }

    @Override
    public void initView(View view) {
        setupToolbar();

        rvCategory.setHasFixedSize(true);
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        categoryAdapter = new CategoryAdapter(mContext, categories, new CategoryAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(CategoryEntity categoryEntity) {
                // A new category restarts paging at page 1, so its reply replaces the list instead
                // of appending to the previous category's items.
                categoryId = categoryEntity.getId();
                categoryAdapter.notifyDataSetChanged();
                page = 1;
                loadMallItems();
            }
        });

        rvCategory.setAdapter(categoryAdapter);

        rvMallList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mallAdapter = new MallItemAdapter(mallItems);
        // Load-more reuses the current page, which handleResponse has already moved past the last
        // full page.
        mallAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMallItems();
            }
        },rvMallList);
        rvMallList.setAdapter(mallAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMallItems();
            }
        });

    }

    @Override
    public void initData() {
        emptyView.setState(3);
        tvTitle.setText(mContext.getString(R.string.mall_title));
        // Must be "0" before the first load, since handleResponse refills the category strip only
        // for that id.
        categoryId = "0";
        cartCount = 0;
        loadMallItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mall;
    }

    private void setupToolbar() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("");
    }

    private void loadMallItems(){
        // The page size of 10 is also the threshold handleResponse uses for setHasMore, so the two
        // values must change together.
        ApiClient.getMallList(mContext,categoryId,page,10,new MallListCallback());
    }

    void loadCartCount(){
        new CartApi2().getCartCount().subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object o) {
                updateCartCount((JsonObject) o);
            }

            void updateCartCount(JsonObject cartInfo) {
                // The reply's "num" replaces the count outright; the activity check covers a reply
                // that arrives after the fragment was detached.
                cartCount = cartInfo.get("num").getAsInt();
                if (getActivity() != null)
                    getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick(R.id.ib_category)
    public void onClickCategoryButton(View view){
        PopupMenu menu = new PopupMenu(mContext,view);
        // Popup entries carry only labels, so the click handler maps a title back to a category by
        // searching for an equal label.
        for(CategoryEntity categoryEntity:categories){
            menu.getMenu().add(categoryEntity.getLabel());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The first category with an equal label wins, so duplicate labels resolve to the
                // earlier one; if none match, categoryId keeps its value but the list still
                // reloads from page 1.
                for (int index = 0; index < categories.size(); index++) {
                    if (categories.get(index).getLabel().equals(item.getTitle())) {
                        categoryId = categories.get(index).getId();
                        rvCategory.scrollToPosition(index);
                        categoryAdapter.selectedPosition = index;
                        categoryAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                page = 1;
                loadMallItems();
                return true;
            }
        });
        menu.show();
    }

    /**
     * Handles "add_cart" events by adding num to the badge locally without asking the server; the
     * next resume replaces it with the server count.
     */
    @Subscriber(tag = "add_cart")
    private void addCart(int num){
        cartCount+=num;
        getActivity().invalidateOptionsMenu();
    }

    private class MallListCallback extends StringCallback{
        @Override
        public void onResponse(String o, int i) {
            handleResponse(o,i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Both loading indicators end on failure too, and page is not advanced, so the next
            // refresh or load-more asks for the same page again.
            swipeRefreshLayout.setRefreshing(false);
            mallAdapter.loadMoreComplete();
            Log.e("debug_user", "error" + e.getMessage());
        }

        public void handleResponse(String response, int requestCode) {
            // These come first so the indicators stop on every reply, including the early returns
            // below.
            swipeRefreshLayout.setRefreshing(false);
            mallAdapter.loadMoreComplete();
            CaiJianBaseResp resp= JSONObject.parseObject(response, CaiJianBaseResp.class);
            // A token_timeout of "y" means the reply carries a new token, which is stored before
            // the code check so it is kept even when the code is not "200".
            if(!StringUtils.isEmpty(resp.getToken_timeout())){
                if (resp.getToken_timeout().equals("y")){
                    MySelfInfo.getInstance().setToken(mContext,resp.getToken());
                }
            }
            // Any code other than "200" leaves the list, paging and categories untouched.
            if(!resp.getCode().equals("200"))
                return;
            JSONObject object = JSON.parseObject(resp.getData());
            try {
                List<MallItemEntity> items= JSONArray.parseArray(object.getString("list"), MallItemEntity.class);
                if(items == null){
                    mallAdapter.setHasMore(false);
                    ToastUtils.showToast(mContext.getString(R.string.all_no_data));
                    return;
                }
                // A full page of 10 or more means more may follow; for example page 1 with 10
                // items sets hasMore and page becomes 2, then 4 items on page 2 clear hasMore and
                // page stays 2.
                mallAdapter.setHasMore(items.size()>=10);
                // Page 1 replaces the list rather than extending it, which is why every reload
                // from the top resets page first.
                if(page==1){
                    mallItems.clear();
                    if(items.size()==0)
                        ToastUtils.showToast(mContext.getString(R.string.all_no_data));
                    // the category list only comes along with the initial default category
                    if("0".equals(categoryId)) {
                        List<CategoryEntity> categoryEntities = JSONArray.parseArray(object.getString("categoryList"), CategoryEntity.class);
                        // Cleared before filling so a second page-1 reply for "0" does not
                        // duplicate categories.
                        categories.clear();
                        categories.addAll(categoryEntities);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
                mallItems.addAll(items);
                mallAdapter.notifyDataSetChanged();
                // page only advances while hasMore holds, so after a short page any further
                // request asks for that same page again.
                if(mallAdapter.hasMore()){
                    page++;
                }
            } catch (JSONException e) {
                // A malformed data payload only shows the no-data toast; the list and page keep
                // their previous state.
                e.printStackTrace();
                ToastUtils.showToast(mContext.getString(R.string.all_no_data));
            }

        }
    }
}
