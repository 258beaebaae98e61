/*
 * Builds a home screen from data held in appContext: a banner ViewPager that scrolls itself, a
 * grid of frequently used function entries followed by an "add" entry, and a notice line showing
 * account balances. onCreateView inflates and binds the layout once, then calls initView, which
 * runs initViewPager and then initFuncs. initFuncs merges the health and assistant modules, starts
 * the balance query, and turns the comma-separated ids saved as hot modules back into function
 * entries for the grid. Tapping an entry opens its activity by class name, with an extra
 * registration check for the pharmacy payment screen. The inflated view is cached across view
 * recreation, and the banner timer runs until onDestroy.
 */
package com.galdador.ehealth.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ModuleAdapter;
import com.galdador.ehealth.adapter.PageAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.RBSAmount;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.ehealth.ui.base.HtmlActivity;
import com.galdador.ehealth.ui.health.pharmacy.LicenseActivity;
import com.galdador.ehealth.ui.health.pharmacy.PharmacyPayActivity;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.TBarImg;
import com.galdador.model.TFunctionInfo;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.utils.LogUtils;
import com.galdador.utils.StringUtils;
import com.galdador.view.ScrollTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class WelcomFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    @BindView(R.id.gridView1)
    GridView gridView;
    @BindView(R.id.layout_mention)
    LinearLayout layout_mention;
    @BindView(R.id.tvPolicyBalance)
    ScrollTextView tvPolicyBalance;
    /**
     * Inflated once and reused, so returning to this fragment keeps the grid, the banner and its
     * timer instead of rebuilding them.
     */
    private View contentView;
    /**
     * Null unless more than one banner image exists; it is cancelled only in onDestroy.
     */
    private Subscription bannerSubscription;

    private void initView() {
        initViewPager();
        initFuncs();
    }

    /**
     * Also called again from onActivityResult, so each call rebuilds the grid adapter and sends a
     * new balance query.
     */
    public void initFuncs() {
        final List<TFunctionInfo> tempList = new ArrayList<TFunctionInfo>();
        tempList.addAll(appContext.getHealthModules());
        tempList.addAll(appContext.getAssistantModules());
        // The balance request is asynchronous, so the grid below is built before its answer
        // arrives.
        checkBalance(tempList);
        String lastFunctions = appContext.getHotModules();
        String selectedModules = "";
        // With no saved selection, the first entries of the merged list become the hot modules and
        // are saved for later calls.
        if (StringUtils.isEmpty(lastFunctions)) {
            // Takes all entries when there are ten or fewer, otherwise eleven: 7 entries give 7,
            // 15 entries give 11.
            List<TFunctionInfo> functionInfos = tempList.subList(0, tempList.size() > 10 ? 11 : tempList.size());
            for (int i = 0; i < functionInfos.size(); i++) {
                TFunctionInfo func = functionInfos.get(i);
                // The saved string ends with a comma, for example "A,B,"; split(",") drops the
                // trailing empty part, so it reads back as ["A","B"].
                selectedModules += func.getFUNC_ID() + ",";
            }
            appContext.setHotModules(selectedModules);
            initHotFunctions(functionInfos);
        } else {
            // No scheduler is given, so map and subscribe run synchronously on the calling thread
            // before initFuncs returns.
            Observable.just(appContext.getHotModules().split(","))
                    .map(new Func1<String[], List<TFunctionInfo>>() {
                        @Override
                        public List<TFunctionInfo> call(String[] ids) {
                            List<TFunctionInfo> functionInfos = new ArrayList<TFunctionInfo>();
                            for (int i = 0; i < ids.length; i++) {
                                for (int j = 0; j < tempList.size(); j++) {
                                    if (ids[i].equals(tempList.get(j).getFUNC_ID())) {
                                        functionInfos.add(tempList.get(j));
                                        break;
                                    }
                                }
                            }
                            return functionInfos;
                        }
                    })
                    .subscribe(new Action1<List<TFunctionInfo>>() {
                        @Override
                        public void call(List<TFunctionInfo> functionInfos) {
                            initHotFunctions(functionInfos);
                        }
                    });
        }
    }

    /**
     * Sends one account query for each module whose class name is the RBS account query screen; a
     * list without such a module leaves the notice unchanged.
     */
    public void checkBalance(List<TFunctionInfo> tempList) {
        for (TFunctionInfo info : tempList) {
            if ("com.galdador.ehealth.ui.health.info.RBSAccountQueryActivity".equals(info.getANDROID_CLASS())) {
                AppApi.getInstance().getRBSAccount(
                        new LoadingSubscriber<RBSAmount>(getContext()) {
                            @Override
                            public void onNext(RBSAmount amount) {

                                // A null response, or one where both amounts are null, hides the
                                // notice.
                                if (amount == null || ((amount.getSpareAmt() == null || amount.getSpareAmt() == null) &&
                                        (amount.getFundNoCaseAmt() == null || amount.getFundNoCaseAmt() == null))) {
                                    layout_mention.setVisibility(View.GONE);
                                } else if ((amount.getSpareAmt() != null && ! ("0.00".equals(amount.getSpareAmt()) || "0".equals(amount.getSpareAmt()))) ||
                                        (amount.getFundNoCaseAmt() != null && ! ("0.00".equals(amount.getFundNoCaseAmt()) || "0".equals(amount.getFundNoCaseAmt())))) {// 含有非零余额
                                    // The format receives the fund amount first and the spare
                                    // amount second, so the order of placeholders in
                                    // balance_mention must match.
                                    tvPolicyBalance.setText(getString(R.string.balance_mention,
                                            amount.getFundNoCaseAmt(), amount.getSpareAmt()));
                                    layout_mention.setVisibility(View.VISIBLE);
                                } else {
                                    layout_mention.setVisibility(View.GONE);
                                }

                            }
                        }, appContext.getUser_2().getUSUS_CERT_NO(), appContext.getUser_2().getMEME_KY(), appContext.getUser_2().getGPGP_KY(),
                        ""
                );
            }
        }
    }

    /**
     * Appends an entry to the list it is given, so the grid always ends with the entry that opens
     * the module list.
     */
    private void initHotFunctions(List<TFunctionInfo> funcs) {
        //添加模块入口
        TFunctionInfo addModuleFunc = new TFunctionInfo();
        addModuleFunc.setANDROID_CLASS("com.galdador.ehealth.ui.base.ModuleListActivity");
        // The empty name is what the click handler tests: this entry is opened with
        // startActivityForResult, and a RESULT_OK result makes onActivityResult rebuild the grid.
        addModuleFunc.setFUNC_NAME("");//为了在跳转的时候生成不同类型的intent
        addModuleFunc.setFUNC_ICON("file:///android_asset/img/menu_add.png");
        funcs.add(addModuleFunc);

        // The adapter is final so that the click listener can map a position back to its entry.
        final ModuleAdapter adapter = new ModuleAdapter(getActivity(), funcs);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TFunctionInfo func = (TFunctionInfo) adapter.getItem(position);
                try {
                    // Class.forName resolves the stored class name; an unknown name is only logged
                    // by the catch below and nothing opens.
                    Intent intent = new Intent(getActivity(), Class.forName(func.getANDROID_CLASS()));
                    intent.putExtra("MNG_LIST", func.getMNG_LIST());
                    // A null FUNC_NAME also takes this branch, since only an exact empty string
                    // selects startActivityForResult.
                    if (!"".equals(func.getFUNC_NAME())) {
                        if (func.getANDROID_CLASS().equals(PharmacyPayActivity.class.getName())) {
                            // If the user's stored state is empty or "R", the license screen opens
                            // without any network call.
                            if (StringUtils.isEmpty(appContext.getUser_2().getYFZF_REGISTER_STATE()) || appContext.getUser_2().getYFZF_REGISTER_STATE().equals("R")) {
                                startActivity(new Intent(getActivity(), LicenseActivity.class));
                            } else {
                                // Otherwise the server's registration record decides: null or
                                // state D, E or R opens the license screen, F opens payment, and
                                // any other state opens nothing.
                                AppApi.getInstance()
                                        .getRegister(new LoadingSubscriber<PharmacyRegisterInfo>(getActivity()) {
                                            @Override
                                            public void onNext(PharmacyRegisterInfo pharmacyRegisterInfo) {
                                                if (pharmacyRegisterInfo == null) {
                                                    Intent intent = new Intent(getActivity(), LicenseActivity.class);
                                                    startActivity(intent);
                                                } else if ("D".equals(pharmacyRegisterInfo.getYFZF_REGISTR_STATE())
                                                        || "E".equals(pharmacyRegisterInfo.getYFZF_REGISTR_STATE())
                                                        || "R".equals(pharmacyRegisterInfo.getYFZF_REGISTR_STATE())) {
                                                    Intent intent = new Intent(getActivity(), LicenseActivity.class);
                                                    startActivity(intent);
                                                } else if ("F".equals(pharmacyRegisterInfo.getYFZF_REGISTR_STATE())) {
                                                    Intent intent = new Intent(getActivity(), PharmacyPayActivity.class);
                                                    startActivity(intent);
                                                }

                                            }
                                        });
                            }
                        } else {
                            // Ordinary entries start their activity with the MNG_LIST extra; the
                            // pharmacy branches above start new intents without it.
                            startActivity(intent);
                        }
                    } else {
                        startActivityForResult(intent, 0);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each banner image becomes one page; a null or empty image list just hides the pager and
     * starts no timer.
     */
    private void initViewPager() {
        WindowManager wm = getActivity().getWindowManager();
        // The parent of the pager is cast to RelativeLayout and sized to the full screen width
        // with height two fifths of it, for example 1080 wide gives 432 high.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getWidth() * 2 / 5);
        ((RelativeLayout)viewPager.getParent()).setLayoutParams(para);

        final List<View> views = new ArrayList<View>();
        final List<TBarImg> barImgs = appContext.getImgList();
        if (barImgs == null || barImgs.size() == 0) {
            viewPager.setVisibility(View.GONE);
        } else {

            for (int i = 0; i < barImgs.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.load(getActivity(), barImgs.get(i).getIMG_PATH(), imageView);
                // The loop index is copied into a final variable so each click listener reads its
                // own banner.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TBarImg bar = barImgs.get(finalI);
                        // Only banners of the jump type react to taps. A non-empty class name
                        // takes precedence over the URL, and a banner with neither does nothing.
                        if (bar.getTYPE().equals("跳转")) {
                            if (!TextUtils.isEmpty(bar.getANDROID_CLASS())) {
                                try {
                                    Intent intent = new Intent(getActivity(), Class.forName(bar.getANDROID_CLASS()));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else if (!TextUtils.isEmpty(bar.getURL())) {
                                // 特定公司的链接在外部浏览器打开
                                if (appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH"))
                                {
                                    // ACTION_VIEW with the parsed URL lets the system choose the
                                    // app that opens it; every other company gets the in-app
                                    // HtmlActivity with the URL in the "url" extra.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(bar.getURL());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                                    intent.putExtra("url", bar.getURL());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });

                views.add(imageView);
            }
            // The adapter is also registered as the page listener, presumably so it can update the
            // dots in dotLayout as pages change.
            PageAdapter adapter = new PageAdapter(views, dotLayout);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(adapter);

            //图片多于一张时每5秒自动滚动一次
            if (views.size() > 1) {
                // Ticks every 5 seconds on the main thread and wraps from the last page back to
                // the first, until the fragment is destroyed.
                bannerSubscription = Observable.interval(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            // Completion and errors are ignored; the timer only stops when
                            // bannerSubscription is unsubscribed.
                            @Override
                            public void onCompleted(){
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Advances one page and wraps at the end: with 3 pages, page 0
                                // goes to 1, 1 goes to 2, and 2 goes back to 0.
                                if (viewPager.getCurrentItem() < views.size() - 1) {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                                } else {
                                    viewPager.setCurrentItem(0, true);
                                }
                            }
                        });
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code for any request code; only RESULT_OK rebuilds the grid from
        // the saved hot modules.
        switch (resultCode) {
            case Activity.RESULT_OK:
                initFuncs();
                break;
            case Activity.RESULT_CANCELED:

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v("WelcomFragment:onCreateView");
        // On later calls the layout is only bound again to the cached view, so initView and its
        // timer are not started a second time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_welcom, container, false);
            ButterKnife.bind(this, contentView);
            initView();
        } else {
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) contentView.getParent()).removeView(contentView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the banner timer; without this it would keep changing pages after the fragment is
        // gone.
        if (bannerSubscription != null) {
            bannerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
