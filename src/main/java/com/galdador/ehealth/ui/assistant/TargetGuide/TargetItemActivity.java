/*
 * Shows the details of one drug entry passed in as the "TargetInfo" extra and offers navigation to
 * its pharmacy. On tapping the navigation image it checks the address, picks Amap if installed,
 * else Baidu Maps, and geocodes the address with AppApi.getPosition and the qmap_key string. The
 * reply then launches the chosen app's navigation intent. If neither app is installed, no request
 * is made.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.Position.PositionRoot;
import com.galdador.model.TargetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：靶向治疗-->单个药物详情
 **/
public class TargetItemActivity extends BaseActivity {

    @BindView(R.id.tvIllness)
    TextView tvIllness;
    @BindView(R.id.tvDrugName)
    TextView tvDrugName;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvDrugStore)
    TextView tvDrugStore;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDrugAddress)
    TextView tvDrugAddress;
    @BindView(R.id.tvDrugTel)
    TextView tvDrugTel;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Set once in onCreate and read again by goNavigation for the address.
     */
    private TargetInfo targetInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_target_item, "详细信息");
        ButterKnife.bind(this);

        // The extra must be present; a null value fails on the first setText below.
        targetInfo = (TargetInfo) getIntent().getSerializableExtra("TargetInfo");
        tvIllness.setText(targetInfo.getILLNESS());
        tvDrugName.setText(targetInfo.getDRUG_NAME());
        tvProductName.setText(targetInfo.getPRODUCT_NAME());
        tvProvince.setText(targetInfo.getPROVINCE());
        tvDrugStore.setText(targetInfo.getDRUG_STORE());
        // Prefixes the yuan sign, so a price of 128 shows as "￥128".
        tvPrice.setText("￥" + targetInfo.getPRICE());
        tvDrugAddress.setText(targetInfo.getDRUG_ADDRESS());
        tvDrugTel.setText(targetInfo.getDRUG_TEL());
        tvRemark.setText(targetInfo.getREMARK());
    }

    @OnClick(R.id.imgNavigation)
    public void goNavigation(View view) {
        String address = targetInfo.getDRUG_ADDRESS();
        String key = getResources().getString(R.string.qmap_key);
        // An empty address or the placeholder text is rejected before any lookup.
        if (TextUtils.isEmpty(address) || "暂缺".equals(address)) {
            showToast("地址无效");
        } else {
            LoadingSubscriber<PositionRoot> loadingSubscriber = null;
            // Amap is checked first, so when both apps are installed Baidu is never used; the
            // subscriber stays null if neither is found.
            if (isAvilible(this, "com.autonavi.minimap")) {
                loadingSubscriber = new LoadingSubscriber<PositionRoot>(this) {
                    @Override
                    public void onNext(PositionRoot positionRoot) {
                        // Status 0 means the geocoder found the address; any other status, or a
                        // null reply, shows a parse-failure toast.
                        if (null != positionRoot && positionRoot.getStatus() == 0) {
                            double mEndLat = positionRoot.getResult().getLocation().getLat();
                            double mEndLng = positionRoot.getResult().getLocation().getLng();
                            // Coordinates go into the query string as decimals, e.g. lat 31.2 and
                            // lng 121.5 give "...&lat=31.2&lon=121.5&dev=1&style=2".
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "androidamap://navi?sourceApplication=高德导航&lat="
                                            + mEndLat + "&lon=" + mEndLng + "&dev=1&style=2"));
                            // Pinning the package makes Amap itself handle the intent.
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } else showToast("地址解析失败");
                    }
                };
            } else if (isAvilible(this, "com.baidu.BaiduMap")) {
                loadingSubscriber = new LoadingSubscriber<PositionRoot>(this) {
                    @Override
                    public void onNext(PositionRoot positionRoot) {
                        if (null != positionRoot && positionRoot.getStatus() == 0) {
                            double mEndLat = positionRoot.getResult().getLocation().getLat();
                            double mEndLng = positionRoot.getResult().getLocation().getLng();
                            Intent intent = new Intent();
                            // Baidu expects "lat,lng" in one parameter, e.g.
                            // "location=31.2,121.5"; no package is set, so the system resolves the
                            // scheme.
                            intent.setData(Uri.parse("baidumap://map/navi?location=" + mEndLat + "," + mEndLng));
                            startActivity(intent);
                        } else showToast("地址解析失败");
                    }
                };
            }
            // The geocoding request runs only when a subscriber exists, so no network call is made
            // when neither app is installed.
            if (null != loadingSubscriber)
                AppApi.getInstance().getPosition(loadingSubscriber, address, key);
            else showToast("未安装高德/百度地图");
        }
    }

    /**
     * 判断app是否安装
     */
    private boolean isAvilible(Context context, String packageName) {
        // Collects the names of every installed package and checks whether the given name is among
        // them; a null package list yields false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }
}
