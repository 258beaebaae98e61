/*
 * Logs a user in with either a typed ID and password or a fingerprint, then calls the login API
 * and, on success, builds an AppConfig and opens MainActivity. onCreate fills the form from saved
 * preferences and asks for permissions; only if all are granted does it check for updates. When
 * fingerprint login is enabled, onCreate also creates a keystore key and cipher, onResume starts
 * listening for a fingerprint and onPause cancels it. Both login paths share a near-identical
 * success handler that saves credentials, sorts server functions into modules and sets the push
 * alias. The userID and userPWD fields carry the credentials from each request into its
 * subscriber.
 */
package com.galdador.ehealth.ui.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.jpush.android.api.JPushInterface;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.UpdateManager;
import com.galdador.ehealth.response.LoginResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.model.TFunctionInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;
import com.tencent.bugly.crashreport.CrashReport;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import rx.Subscriber;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity {

	@BindView(R.id.txtUID)
	EditTextWithDelete txtUID;
	@BindView(R.id.txtPwd)
	EditTextWithDelete txtPwd;
	/** 是否记住密码 */
	@BindView(R.id.chkRemember)
	CheckBox chkRemember;

	@BindView(R.id.btnFindPass)
	TextView btnFindPass;
	@BindView(R.id.cbPolicy)
	CheckBox cbPolicy;
	@BindView(R.id.imgFigurePrint)
	ImageView imgFigurePrint;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	private boolean isDispPwd = false;

	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		requireLogin = false;
		super.onCreate(savedInstanceState);

		showBack = false;
		setContent(R.layout.activity_login, "登录");
		toolbar.setVisibility(View.GONE);
		// 非模板样式界面绑定
		ButterKnife.bind(this);

		// The @BindView fields are only non-null after the ButterKnife.bind call above, so every
		// use of them must come after it.
		tvVersion.setText(getString(R.string.version, getVersionName(this)));

		// For these two company IDs the find-password entry is hidden; the menu also leaves out
		// registration for them.
		if (appContext.getCompID().equals("C000021") || appContext.getCompID().equals("PH")) {
			btnFindPass.setVisibility(View.GONE);
		}
		if ("C000015".equals(appContext.getCompID())) {
			chkRemember.setText("记住密码");
		}
		// The ID is refilled only when "remember" was saved as on, and the password only for
		// company C000015.
		chkRemember.setChecked(appContext.getReference().getREMEMBER_STS());
		if (appContext.getReference().getREMEMBER_STS() == true) {
			txtUID.setText(appContext.getReference().getUSUS_ID());
			if ("C000015".equals(appContext.getCompID())) {
				txtPwd.setText(appContext.getReference().getUSUS_PWD());
			}
		}
		// 测试环境,提示提交前一定要测试
		if (appContext.getHttpUrl().contains("7000")) {
			// Shown whenever the configured HTTP URL contains "7000"; it is only a notice and does
			// not block login.
			DialogUtil.showNoticeDialog(this, "您当前使用的程序为测试环境,如需提交正式理赔,请下载安装生产环境程序!");
		}

		// 获取定位权限,检测更新
		rxPermissions.request(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
				Manifest.permission.CHANGE_WIFI_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE
		).subscribe(this::handlePermissionResult);

		// initKey must run before initCipher, because initCipher reads the keyStore field and the
		// "default_key" alias it creates. If setup throws, cipher can stay null, and onResume then
		// never starts fingerprint listening.
		if(appContext.getReference().getLoginByFigurePrint()) {
			fingerprintManager = getSystemService(FingerprintManager.class);
			initKey();
			initCipher();
			imgFigurePrint.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * Receives the single Boolean emitted for the permission request. Update checking runs only
	 * when it is true; a refusal is only logged.
	 */
	final void handlePermissionResult(Boolean granted){
		//申请“获取定位权限”成功后，才开始检测更新
		if (granted){// 获取位置权限，检测更新
			// 检测更新
			new UpdateManager(this).checkUpdate(false);
		} else {
			// 取消定位权限申请
			LogUtils.v("定位权限被拒绝,无法定位");
		}
	}

	/**
	 * Clicking the box also toggles its checked state, which login() requires; each click opens
	 * the policy page.
	 */
	@OnClick(R.id.cbPolicy)
	public void visitPolicy(View v){
		Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
		// The policy page address is the server base URL plus a fixed relative path.
		String url = appContext.getHttpUrl() + "Files/confer/C000018/C000018V1.htm";
		intent.putExtra("URL", url);
		intent.putExtra("Title", "隐私政策");
		startActivity(intent);
	}

	private KeyStore keyStore; //Android内置的密钥存储工具
	private Cipher cipher; //Java中对称加密算法的抽象工具类。
	private CancellationSignal cancellationSignal;
	/**
	 * Set to true only by stopFingerprintListening, so the error callback raised by our own cancel
	 * shows no toast.
	 */
	private boolean isSelfCancelled;
	private FingerprintManager fingerprintManager;
	/**
	 * Creates an AES key under the alias "default_key" in AndroidKeyStore, with CBC mode and PKCS7
	 * padding. Because user authentication is required, the key can only be used through a
	 * fingerprint-authenticated CryptoObject. Each call generates the key again under the same
	 * alias. Errors are only printed.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void initKey() {

		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore"); //产生AndroidKeyStore类型的keyStore实例
			// An AndroidKeyStore instance must be loaded, here with no parameter, before getKey or
			// key generation can use it.
			keyStore.load(null);
			KeyGenerator keyGenerator = KeyGenerator
					.getInstance(KeyProperties.KEY_ALGORITHM_AES,
							"AndroidKeyStore"); //产生对称密钥实例工具类
			//指定密钥用途(用于加密或解密)，一个必须，另一个可选。
			//在指定密钥用途为加密或解密后，还有设置密钥的其他安全一特性，是必须指定分组模式与填充方式
			//Build方式继续设置密钥的其他安全特性
			KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.
                    Builder("default_key",
					KeyProperties.PURPOSE_ENCRYPT |
							KeyProperties.PURPOSE_DECRYPT).
                    setBlockModes(KeyProperties.BLOCK_MODE_CBC).
                    setUserAuthenticationRequired(true).
                    setEncryptionPaddings(KeyProperties.
                            ENCRYPTION_PADDING_PKCS7);

			keyGenerator.init(builder.build());
			keyGenerator.generateKey();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The transformation string must match the block mode and padding in the key spec, or init
	 * fails. The cipher field is assigned before init, so it stays set even when init throws.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void initCipher() {

		try {
			SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
			cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
					+ KeyProperties.BLOCK_MODE_CBC + "/"
					+ KeyProperties.ENCRYPTION_PADDING_PKCS7);
			cipher.init(Cipher.ENCRYPT_MODE, key);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The register item is added for every company except these four, and its itemId
		// Menu.FIRST is what onOptionsItemSelected matches.
		if(!appContext.getCompID().equals("C000012_ZH") && !appContext.getCompID().equals("C000012_FH") && !appContext.getCompID().equals("C000021")&& !appContext.getCompID().equals("PH")) {
			menu.add(1, Menu.FIRST, 1, "注册"); // groupId, itemId, order,
			// title
			menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		return true;
	}

	/** 处理Menu点击事件 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == Menu.FIRST) {
			// 跳转到注册页面
			Intent intent = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivityForResult(intent, 0);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cipher is non-null only after fingerprint setup ran in onCreate, so listening is
		// skipped when fingerprint login is off.
		if (cipher != null) {
			startFingerprintListening(cipher);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here releases the sensor while the screen is not visible; onResume starts a
		// fresh session.
		stopFingerprintListening();
	}

	/**
	 * 0x403 equals 1027, the same request code passed to requestPermissions below.
	 */
	@AfterPermissionGranted(1027)
	@TargetApi(Build.VERSION_CODES.M)
	private void startFingerprintListening(Cipher cipher) {
		if (!EasyPermissions.hasPermissions(this, Manifest.permission.USE_FINGERPRINT)) {
			EasyPermissions.requestPermissions(this, "申请指纹识别", 0x403, Manifest.permission.USE_FINGERPRINT);
			return;
		}
		// The flag is reset and a new CancellationSignal is made for each session, because a
		// cancelled signal cannot be reused.
		isSelfCancelled = false;
		cancellationSignal = new CancellationSignal();
		try {
			// With a null handler, FingerprintManager delivers the callbacks on the main thread,
			// so they can show toasts directly.
			fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0 /* flags */, new FingerprintManager.AuthenticationCallback() {

						@Override
						public void onAuthenticationError(int errMsgId, CharSequence errString) {
							if (!isSelfCancelled) {
								showToast(errString.toString());
							}
						}

						@Override
						public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
						}

						@Override
						public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
							onAuthenticated();
						}

						@Override
						public void onAuthenticationFailed() {
							// A non-matching finger does not end the session; the sensor keeps
							// listening for another try.
							showToast("指纹认证失败，请再试一次");
							Toast.makeText(LoginActivity.this, "指纹认证失败，请再试一次", Toast.LENGTH_SHORT).show();
						}
					},
					null);
		}catch(Exception e){
			// Any failure here turns off the fingerprint-login preference and hides the icon, so
			// the next onCreate skips fingerprint setup.
			showToast("指纹认证初始化失败，请使用密码登录");
			appContext.getReference().setLoginByFigurePrint(false);
			imgFigurePrint.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * A successful fingerprint match is what triggers this login. It uses the user ID and password
	 * saved for fingerprint login and sends the password as stored, with no MD5 step as in
	 * login().
	 */
	private void onAuthenticated(){

		Subscriber<LoginResponse> subscriber = new LoadingSubscriber<LoginResponse>(this){
			@Override
			public void onNext(LoginResponse loginResponse) {
				if (loginResponse.getResult() != null) {
					// The map is keyed by user ID, so logging in again with the same ID overwrites
					// that entry.
					if(!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(userPWD)){
						UserInfo userInfo = ConfigUtil.readUserInfo(LoginActivity.this);
						Map<String, String> userMap = userInfo.getUserMap();
						userMap.put(userID, userPWD);
						ConfigUtil.writeUserMap(LoginActivity.this, userMap);
					}

					// 保存用户登录信息
					appContext.getReference().setUSUS_ID(txtUID.getText().toString());
					appContext.getReference().setREMEMBER_STS(chkRemember.isChecked());
					appContext.getReference().setUSUS_PWD(txtPwd.getText().toString());

					AppConfig appConfig = new AppConfig();
					appConfig.setUserInfo(loginResponse.getModel());
					appConfig.setLoginLogInfo(loginResponse.getLog());
					appConfig.setRelationList(loginResponse.getRelationList());
					// The one function list is split into health and assistant modules, each
					// sorted by priority.
					appConfig.setHealthFunctions(getModules("健康", loginResponse.getFunList()));
					appConfig.setAssistantFunctions(getModules("助手", loginResponse.getFunList()));
					appConfig.setBarImgs(loginResponse.getBarImgList());
					appContext.setAppConfig(appConfig);

					// 保障查询修改成理赔范围
					if (appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH")) {
						// For these two company IDs, every health module named "保障查询" is renamed
						// in place.
						for (int i = 0; i < appContext.getHealthModules().size(); i++) {
							if (appContext.getHealthModules().get(i).getFUNC_NAME().equals("保障查询")) {
								appContext.getHealthModules().get(i).setFUNC_NAME("理赔范围");
							}
						}
					}

					// When getPH is true, the alias is only the company ID, and it is set only if
					// that ID is not "PH" and some health module's class contains
					// "ChatListActivity". Otherwise the alias is COMP_ID + "_" + USUS_ID, for
					// example "C1" and "u9" give "C1_u9".
					if(appContext.getPH()) {
						if (!appContext.getUser_2().getCOMP_ID().equals("PH")) {
							if (HasFunction(appContext.getHealthModules(), "ChatListActivity")) {
								// 极光推送设置别名
								String Alias = appContext.getUser_2().getCOMP_ID();
								JPushInterface.setAlias(LoginActivity.this, Alias, (responseCode, resultAlias, tags) -> {
									LogUtils.v("设置别名:" + Alias + "  结果:" + resultAlias);
								});
							}
						}
					}else {
						String Alias = appContext.getUser_2().getCOMP_ID() + "_" + appContext.getUser_2().getUSUS_ID();
						JPushInterface.setAlias(LoginActivity.this, Alias, (responseCode, resultAlias, tags) -> {
							LogUtils.v("设置别名:" + Alias + "  结果:" + resultAlias);
						});
					}


					CrashReport.setUserId(txtUID.getText().toString());

					// finish() removes this screen, so Back from MainActivity does not come back
					// to the login form.
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					setResult(RESULT_OK);
					finish();
				} else {
					showToast("服务器返回数据异常");
				}
			}
		};

		// These fields are set before the request so that onNext can read the same values.
		userID = appContext.getReference().getFigurePrintUserID();
		userPWD = appContext.getReference().getFigurePrintUserPWD();

		AppApi.getInstance().loginNew(subscriber, userID, userPWD);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void stopFingerprintListening() {
		// The null check makes repeated calls harmless; the flag is set only when a live session
		// was cancelled.
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
			isSelfCancelled = true;
		}
	}

	@OnClick(R.id.label_register)
	public void register(View v) {
		// 跳转到注册页面
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivityForResult(intent, 0);
	}

	/** 找回密码 */
	@OnClick(R.id.btnFindPass)
	public void findPassword(View v) {
		Intent intent = new Intent(this, FindPasswordActivity.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * Matches when ANDROID_CLASS contains className as a substring, and stops at the first match;
	 * an empty list gives false.
	 */
	public boolean HasFunction(List<TFunctionInfo> functionInfos, String className) {
		boolean result = false;
		for (TFunctionInfo functionInfo : functionInfos) {
			if (functionInfo.getANDROID_CLASS().contains(className)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Keeps functions whose FUNC_TYPE equals type exactly, then sorts them by FUNC_PRIORITY read
	 * as an integer. For example, priorities "10" and "2" end up in the order 2, 10; sorted as
	 * strings they would come out the other way round. A non-numeric priority throws
	 * NumberFormatException, and entries with equal priority keep their order.
	 */
	public ArrayList<TFunctionInfo> getModules(String type,
											   List<TFunctionInfo> functionInfos) {
		ArrayList<TFunctionInfo> list = new ArrayList<>();
		for (int i = 0; i < functionInfos.size(); i++) {
			if (functionInfos.get(i).getFUNC_TYPE().equals(type)) {
				list.add(functionInfos.get(i));
			}
		}
		Collections.sort(list, (s1, s2) -> Integer.valueOf(s1.getFUNC_PRIORITY())
				.compareTo(Integer.valueOf(s2.getFUNC_PRIORITY())));
		return list;
	}

	String userID;
	String userPWD;

	/** 登录 */
	@OnClick(R.id.btnLogin)
	public void login(View v) {
		// The checks run in order, so only the first problem found is shown: empty ID, then empty
		// password, then unchecked policy.
		if (StringUtils.isEmpty(txtUID.getText().toString())) {
			showToast("请输入用户名！");
		} else if (StringUtils.isEmpty(txtPwd.getText().toString())) {
			showToast("请输入密码！");
		} else if(!cbPolicy.isChecked()){
			showToast("请先仔细阅读并同意App隐私政策！");
		}else {

			Subscriber<LoginResponse> subscriber = new LoadingSubscriber<LoginResponse>(this) {

				@Override
				public void onNext(LoginResponse loginResponse) {
					if (loginResponse.getResult() != null) {
						if(!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(userPWD)){
							UserInfo userInfo = ConfigUtil.readUserInfo(LoginActivity.this);
							Map<String, String> userMap = userInfo.getUserMap();
							userMap.put(userID, userPWD);
							ConfigUtil.writeUserMap(LoginActivity.this, userMap);
						}

						// 保存用户登录信息
						appContext.getReference().setUSUS_ID(txtUID.getText().toString());
						appContext.getReference().setREMEMBER_STS(chkRemember.isChecked());
						appContext.getReference().setUSUS_PWD(txtPwd.getText().toString());

						AppConfig appConfig = new AppConfig();
						appConfig.setUserInfo(loginResponse.getModel());
						appConfig.setLoginLogInfo(loginResponse.getLog());
						appConfig.setRelationList(loginResponse.getRelationList());
						appConfig.setHealthFunctions(getModules("健康", loginResponse.getFunList()));
						appConfig.setAssistantFunctions(
								getModules("助手", loginResponse.getFunList()));
						appConfig.setBarImgs(loginResponse.getBarImgList());
						appContext.setAppConfig(appConfig);

						// 保障查询修改成理赔范围
						if(appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH")) {
							for(int i=0;i<appContext.getHealthModules().size();i++){
								if(appContext.getHealthModules().get(i).getFUNC_NAME().equals("保障查询")){
									appContext.getHealthModules().get(i).setFUNC_NAME("理赔范围");
								}
							}
						}
						if(appContext.getPH()) {
							if (!appContext.getUser_2().getCOMP_ID().equals("PH")) {
								if (HasFunction(appContext.getHealthModules(), "ChatListActivity")) {
									// 极光推送设置别名
									String Alias = appContext.getUser_2().getCOMP_ID();
									JPushInterface.setAlias(LoginActivity.this, Alias, (responseCode, resultAlias, tags) -> {
										LogUtils.v("设置别名:" + Alias + "  结果:" + resultAlias);
									});

								}
							}
						}else {
							String Alias = appContext.getUser_2().getCOMP_ID() + "_" + appContext.getUser_2().getUSUS_ID();
							JPushInterface.setAlias(LoginActivity.this, Alias, (responseCode, resultAlias, tags) -> {
								LogUtils.v("设置别名:" + Alias + "  结果:" + resultAlias);
							});
						}

						CrashReport.setUserId(txtUID.getText().toString());

						Intent intent = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(intent);
						setResult(RESULT_OK);
						finish();
					} else {
						showToast("服务器返回数据异常");
					}
				}
			};

			userID = txtUID.getText().toString();
			userPWD = txtPwd.getText().toString();
			String pwd = "";
			// The test is whether the literal "C000021" ends with compid. For compid "C000021" it
			// holds and the raw password is sent; otherwise the MD5 hash is sent.
			if("C000021".endsWith(compid)){
				pwd = userPWD;
			}else{
				pwd = MD5Utils.md5Encode(userPWD);
			}
			AppApi.getInstance().loginNew(subscriber, userID, pwd);
		}
	}
	/**
	 * Returns " " if the package lookup fails, so the version label still gets a value.
	 */
	private String getVersionName(Context context) {
		// 获取packagemanager的实例
		String version  = " ";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
