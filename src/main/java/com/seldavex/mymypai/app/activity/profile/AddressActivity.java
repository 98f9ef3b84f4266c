/*
 * Lets the user edit and save a shipping address. Fields are prefilled from the cached current
 * user, and a three-level province/city/county picker is filled from the server on first use. The
 * save button validates the input before sending it to the server. The three area ids start as the
 * user's stored ids and are replaced whenever the picker reports a choice. Area data lives in
 * three parallel nested lists indexed by province, then city, then county. Network replies return
 * through two inner callback classes that hide the loading dialog and act on the response code.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.content.Intent;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.utils.ValidateUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.CityEntity;
import com.seldavex.mymypai.entity.CountEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ProvinceEntity;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class AddressActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;

    @Bind(R.id.nameEt)
    EditText nameEt;
    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.zoneEt)
    TextView zoneEt;
    @Bind(R.id.addressEt)
    EditText addressEt;
    @Bind(R.id.beizhuEt)
    EditText beizhuEt;
    @Bind(R.id.saveBtn)
    TextView saveBtn;

    /**
     * These strings are what the server receives; the zone text view only shows names, so the id
     * fields must stay in step with what it displays.
     */
    private String consignee_name = "";
    private String consignee_tel = "";
    private String consignee_province_id = "";
    private String consignee_city_id = "";
    private String consignee_county_id = "";
    private String consignee_detaile_address = "";
    private String consignee_remark = "";

    private UserEntity currentUser;

    /**
     * provinceList.get(i), cityList.get(i) and countyList.get(i) all describe the same province,
     * and cityList.get(i).get(j) pairs with countyList.get(i).get(j); the picker callback relies
     * on this alignment.
     */
    private ArrayList<ProvinceEntity> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<CityEntity>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CountEntity>>> countyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_address;
    }

    @Override
    protected void initListeners() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressActivity.this.finish();
            }
        });

        // initViews dereferences currentUser, so this assignment has to happen before it runs.
        this.currentUser = MySelfInfo.getInstance().getUser();
        // Limits typed input in the phone field to the ten ASCII digits.
        phoneEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    @Override
    protected void initViews() {
        topTitleTv.setText("收货地址");

        nameEt.setText(currentUser.getConsignee_name());
        phoneEt.setText(currentUser.getConsignee_tel());
        // Keeps the stored ids so that saving without reopening the picker resends the current
        // region.
        consignee_province_id = currentUser.getConsignee_province_id();
        consignee_city_id = currentUser.getConsignee_city_id();
        consignee_county_id = currentUser.getConsignee_county_id();

        // The spaced label is shown only when a province name exists; otherwise the zone field
        // keeps its own text.
        if(!StringUtils.isEmpty(currentUser.getProvince_name())){
            zoneEt.setText(currentUser.getProvince_name()+" "+currentUser.getCity_name()+" "+currentUser.getCounty_name());
        }

        addressEt.setText(currentUser.getConsignee_detaile_address());
        beizhuEt.setText(currentUser.getConsignee_remark());

        zoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 区域数据只在第一次点击时获取
                if (provinceList.size() > 0) {
                    showAreaPicker();
                } else {
                    showLoading("获取区域数据...");
                    // The click itself does not open the picker here; AreaCallback opens it once
                    // the lists are filled.
                    ApiClient.getAreaList(mContext, new AreaCallback());
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every field is read and trimmed again on each click, so the checks see what is
                // on screen now.
                consignee_name = nameEt.getText().toString().trim();
                consignee_tel = phoneEt.getText().toString().trim();
                String zone = zoneEt.getText().toString().trim();
                consignee_detaile_address = addressEt.getText().toString().trim();
                consignee_remark = beizhuEt.getText().toString().trim();

                if (StringUtils.isEmpty(consignee_name)) {
                    ToastUtils.show("请填写收件人姓名");
                } else if (StringUtils.isEmpty(consignee_tel)) {
                    ToastUtils.show("请填写收件人电话");
                } else if (!ValidateUtils.isMobile(consignee_tel)) {
                    ToastUtils.show("请填写正确的电话");
                } else if (StringUtils.isEmpty(zone)||zone.equals("请选择")) {
                    ToastUtils.show("请选择区域");
                } else if (StringUtils.isEmpty(consignee_detaile_address)) {
                    ToastUtils.show("请填写详细地址");
                } else {
                    // Reached only when every check passed; the ids sent are whatever the prefill
                    // or the last picker selection left.
                    showLoading("保存中...");
                    ApiClient.saveAddress(mContext, consignee_name, consignee_tel,
                            consignee_province_id, consignee_city_id, consignee_county_id,
                            consignee_detaile_address, consignee_remark, new SaveCallback());
                }

            }
        });

    }

    private void showAreaPicker() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                consignee_province_id = provinceList.get(options1).getProvince_id();
                // The three positions index the aligned lists; for example (2,0,1) takes province
                // 2, that province's first city, and that city's second county.
                consignee_city_id = cityList.get(options1).get(options2).getCity_id();
                consignee_county_id = countyList.get(options1).get(options2).get(options3).getCounty_id();

                // Names are joined with no separator, unlike the spaced label built in initViews.
                String tx = provinceList.get(options1).getProvince()
                        + cityList.get(options1).get(options2).getCity()
                        + countyList.get(options1).get(options2).get(options3).getCounty();
                zoneEt.setText(tx);
            }
        }).L("城市选择").dD(20).dE(0xFF888888).dA(0xFFFFFFFF).dB(0xFFFFFFFF).dC(0xFF000000)
                .dy(0xFF000000).dx(0xFF000000).dF(0xFFCCCCCC).dz(0x66000000).nH();
        // All three lists are handed over together, so they must be fully filled before the picker
        // is built.
        pvOptions.a(provinceList, cityList, countyList);//三级选择器

        pvOptions.show();

    }

    /**
     * Handles the area list request; only a successful onResponse fills the lists.
     */
    private class AreaCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleAreaResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Hides the loading dialog first so it is not left open after a failure.
            hideLoading();
            ToastUtils.show("区域数据获取失败");
            LogUtils.e(" -------- 区域数据获取,onError : " + e.toString());
        }

        public void handleAreaResponse(String response, int id) {

            LogUtils.e(" -------- 区域数据获取 : " + response);
            hideLoading();
            // The reply is parsed into CaiJianBaseResp, whose data is a JSON string that is parsed
            // again into an object.
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            JSONObject dataJson = JSONObject.parseObject(resp.getData());
            // The lists are filled only on code "200"; any other code leaves them empty, so the
            // next click on the zone field requests the data again.
            if (resp.getCode().equals("200")) {

                JSONArray provinceListArr = dataJson.getJSONArray("provinceList");

                for (int i = 0; i < provinceListArr.size(); i++) {
                    JSONObject jsonOBj = provinceListArr.getJSONObject(i);
                    JSONArray cityListArr = jsonOBj.getJSONArray("cityList");

                    // Each province object also carries its nested cityList; it is parsed whole
                    // into ProvinceEntity, and the nested array is read separately.
                    provinceList.add(JSONObject.parseObject(jsonOBj.toString(), ProvinceEntity.class));

                    // Per-province buffers: one city list, plus one county list per city in the
                    // same order.
                    ArrayList<CityEntity> tempCityList = new ArrayList<>();
                    ArrayList<ArrayList<CountEntity>> tempCountyList = new ArrayList<>();

                    for (int j = 0; j < cityListArr.size(); j++) {

                        JSONObject jsonOBj1 = cityListArr.getJSONObject(j);
                        JSONArray countyListRr = jsonOBj1.getJSONArray("countyList");

                        tempCityList.add(JSONObject.parseObject(jsonOBj1.toString(), CityEntity.class));

                        ArrayList<CountEntity> tempCountylist = new ArrayList<>();
                        for (int k = 0; k < countyListRr.size(); k++) {
                            JSONObject jsonOBj2 = countyListRr.getJSONObject(k);
                            tempCountylist.add(JSONObject.parseObject(jsonOBj2.toString(), CountEntity.class));
                        }

                        // Added right after its city, so index j in tempCountyList matches city j.
                        tempCountyList.add(tempCountylist);
                    }

                    cityList.add(tempCityList);
                    countyList.add(tempCountyList);

                }

                // Opens the picker directly, completing the click that triggered the request.
                showAreaPicker();

            } else {
                ToastUtils.show("区域数据获取失败");
            }
        }
    }

    /**
     * Handles the save request and acts on the reply code.
     */
    private class SaveCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleSaveResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtils.show("保存失败");
        }

        public void handleSaveResponse(String response, int id) {
            // 保存
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // A token_timeout of "y" replaces the stored token with the one in the reply before
            // the code is checked, so this happens whatever the code is.
            if (!StringUtils.isEmpty(resp.getToken_timeout())&&resp.getToken_timeout().equals("y")) {
                // 更新token
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }

            if (resp.getCode().equals("200")) {
                ToastUtils.show("保存成功");
                // Posts an event tagged refresh_user_info so that subscribers reload user data;
                // the payload is a bare Object.
                EventBus.getDefault().post(new Object(), "refresh_user_info");
                AddressActivity.this.finish();
            } else if (resp.getCode().equals("40020")) {
                // token失效
                ToastUtils.show(resp.getMsg());
                // The reply code "40020" is handled as an expired token: cached user info is
                // cleared before the welcome screen is restarted.
                MySelfInfo.getInstance().clearCache(mContext);
                // 重启到登录页
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                // CLEAR_TOP with NEW_TASK starts WelcomeActivity from mContext and clears any
                // activities above an existing instance in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                AddressActivity.this.finish();
            } else {
                // Any other code shows the server message and keeps the screen open so the user
                // can try again.
                ToastUtils.show(resp.getMsg());
            }
        }
    }

}
