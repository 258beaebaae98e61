/*
 * Checks the target-drug guide from the home grid to the map hand-off. openGuide finds the F101
 * function on the home grid and opens the intro screen. search types a keyword and taps search.
 * list and openDrug first assert which activity is on top, then read or tap the result list.
 * Expected values come from store() rows rather than literals, so they follow the seeded data. Map
 * apps are faked with phone.installApp, and the Intents the app sends outside are read back from
 * phone.external in the order they were sent.
 */
package com.galdador.ehealth.target;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;
import com.galdador.ehealth.app.AppContext;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TargetInfo;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Target-drug guide: home module 特药指引 → search → result list → details → map navigation. */
public class TargetTest extends AppTest {
    /**
     * Package names of the two map apps; AMAP is also the package expected on the Amap Intent.
     */
    private static final String AMAP = "com.autonavi.minimap", BAIDU = "com.baidu.BaiduMap";

    private void openGuide() {
        login("test01", "123456");
        GridView grid = (GridView) phone.view("gridView1");
        // The module is found by FUNC_ID rather than a fixed position, so reordering the grid does
        // not break the test; fail is reached only when no item matches.
        for (int i = 0; i < grid.getCount(); i++) {
            Object f = grid.getItemAtPosition(i);
            if (f instanceof TFunctionInfo && "F101".equals(((TFunctionInfo) f).getFUNC_ID())) {
                phone.tapItem("gridView1", i);
                assertTop("TargetIntroActivity");
                return;
            }
        }
        fail("no F101 on the home grid");
    }

    private void search(String keyword) {
        phone.type("edtTargetInput", keyword);
        phone.tap("btnTargetSearch");
    }

    private ListView list() {
        // Asserting the screen first means a wrong screen fails here with a clear message instead
        // of a cast or null error.
        assertTop("TargetListActivity");
        return (ListView) phone.view("targetList");
    }

    private void openDrug(String product) {
        ListView list = list();
        for (int i = 0; i < list.getCount(); i++) {
            if (product.equals(((TargetInfo) list.getItemAtPosition(i)).getPRODUCT_NAME())) {
                phone.tapItem("targetList", i);
                assertTop("TargetItemActivity");
                return;
            }
        }
        fail("no " + product + " listed");
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void searchListsMatchesOfSavedProvinceAndNoMatchSaysNoInfo() {
        // Set before login, so the search runs with 北京 as the saved province.
        AppContext.getInstance().getReference().setProvince("北京");
        openGuide();
        search("肺癌");
        ListView list = list();
        // 肺癌 is also sold in 上海 (易瑞沙), but the saved province is 北京
        assertEquals(store().all("targetDrugs", "PROVINCE", "北京", "ILLNESS", "非小细胞肺癌").size(), list.getCount());
        assertEquals("泰瑞沙", ((TargetInfo) list.getItemAtPosition(0)).getPRODUCT_NAME());
        // Back from the list leads to the intro screen; a search with no hits shows a toast and
        // stays on the intro screen.
        phone.back();
        search("不存在的药");
        assertEquals("暂无信息", phone.lastToast());
        assertTop("TargetIntroActivity");
    }

    @Test
    public void detailsShowTheWholeEntry() {
        openGuide();
        search("格列卫");
        openDrug("格列卫");
        Map<String, String> row = store().find("targetDrugs", "PRODUCT_NAME", "格列卫");
        // Pairs of view id and store column; the column name is also the assertion message, so a
        // failure names the field.
        String[][] shown = {{"tvIllness", "ILLNESS"}, {"tvDrugName", "DRUG_NAME"}, {"tvProductName", "PRODUCT_NAME"},
                {"tvProvince", "PROVINCE"}, {"tvDrugStore", "DRUG_STORE"}, {"tvDrugAddress", "DRUG_ADDRESS"},
                {"tvDrugTel", "DRUG_TEL"}, {"tvRemark", "REMARK"}};
        for (String[] s : shown) assertEquals(s[1], row.get(s[1]), text(s[0]));
        // The price is shown with a ￥ prefix, unlike the plain fields above.
        assertEquals("￥" + row.get("PRICE"), text("tvPrice"));
    }

    @Test
    public void navigationGeocodesTheAddressForTheInstalledMapApp() {
        Map<String, String> place = store().find("places", "address", "北京市朝阳区朝阳门外大街18号");
        // Parsing and re-printing through double gives the form the app writes into the URI: for
        // example, "39.90" becomes "39.9".
        String lat = String.valueOf(Double.parseDouble(place.get("lat"))), lng = String.valueOf(Double.parseDouble(place.get("lng")));
        phone.installApp(BAIDU);
        openGuide();
        search("泰瑞沙");
        openDrug("泰瑞沙");
        phone.tap("imgNavigation");
        assertEquals("baidumap://map/navi?location=" + lat + "," + lng, phone.external.get(0).getDataString());
        // Amap, once installed, is preferred
        phone.installApp(AMAP);
        phone.tap("imgNavigation");
        // Index 1 is the second Intent sent, after the Baidu one.
        Intent amap = phone.external.get(1);
        assertEquals(AMAP, amap.getPackage());
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertEquals("androidamap://navi?sourceApplication=高德导航&lat=" + lat + "&lon=" + lng + "&dev=1&style=2", amap.getDataString());
    }

    @Test
    public void navigationRefusesBadAddressesAndMissingMapApps() {
        openGuide();
        // An empty keyword still lists entries, since 英立达 is found in the result.
        search("");
        openDrug("英立达");
        // With no map app installed, the check stops before any address is looked up.
        phone.tap("imgNavigation");
        assertEquals("未安装高德/百度地图", phone.lastToast());
        // With Amap installed, an address that cannot be geocoded gives its own toast.
        phone.installApp(AMAP);
        phone.tap("imgNavigation");
        assertEquals("地址解析失败", phone.lastToast());
        for (String product : new String[]{"易瑞沙", "拜万戈"}) { // addresses 暂缺 and blank
            phone.back();
            openDrug(product);
            phone.tap("imgNavigation");
            assertEquals(product, "地址无效", phone.lastToast());
        }
        // None of the failures above sent an Intent or left a dialog open.
        assertEquals(0, phone.external.size());
        assertNull(phone.dialog());
    }
}
