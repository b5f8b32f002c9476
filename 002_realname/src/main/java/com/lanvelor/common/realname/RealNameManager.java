/*
 * Singleton entry point for the real-name and anti-addiction module. init stores the context,
 * integration type and user id, then hands setup to RealNameController and ChenMiManager. Login
 * and pay checks run through the controller, whose callback objects come back into package-private
 * methods here, such as handlePayCheck and handleAddictionInfo; those methods either open a dialog
 * or answer the caller's callback. Per-user flags sit in one SharedPreferences file, each key
 * being a prefix plus the static userId. Dialogs are kept in three fields so that release can
 * close them all along with the anti-addiction timer.
 */
package com.lanvelor.common.realname;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;
import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.core.chenmi.ChenMiManager;
import com.lanvelor.common.realname.core.stat.RealNameStat;
import com.lanvelor.common.realname.core.ui.LoginAuthDialog;
import com.lanvelor.common.realname.core.ui.RealNameAlertDialog;
import com.lanvelor.common.realname.core.ui.RealNameDialog;
import com.lanvelor.common.realname.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RealNameManager {

	public static int STATE_ALLOW_PAY = 1;// 允许充值
	public static int STATE_AGE_NOT_ALLOW_PAY = 2;// 不允许充值
	public static int LOGIN_REAL_NAME_CACEL = 3; //登录时点击取消实名认证
	public static int CHEN_MI_CANCEL_REAL_NAME = 4; //防沉迷页面点击取消实名认证
	public static int STATE_OPEN_ADTI_ADDICTION = 5;// 开启防沉迷
	private static String prefFileName = "realname_file";// 存放在pref中的文件名
	// needAuth pref 保存的key
	private static String needAuthKeyPrefix = " realname_file_key";
	// isTemp pref 保存的key
	private static String tempKeyPrefix = "realname_is_temp";
	// isAdult pref 保存的key
	private static String adultKeyPrefix = "realname_is_ADULT";
	// noWarn pref 保存的key
	private static String noWarnKeyPrefix = "ban_shu_no_warn";
    /**
     * Static and set by init; it is appended to every preference key, so each stored flag belongs
     * to the user given at the last init.
     */
    private static String userId = "";


    static boolean isDebug = false;

    private static ArrayList cacheList = new ArrayList<>();

	/**
	 * Integration type from init. The values 0 and 1 choose different branches in notifyAuthState,
	 * handlePayCheck, handleAddictionInfo and the dialog setup; other values fall through most of
	 * those checks.
	 */
	int type = 0;

	Context context;

	RealNameAlertDialog addictionDialog;// 防沉迷弹出框
	/**
	 * One slot shared by the charge-fail, charge-limit and force-auth dialogs; each show method
	 * dismisses whatever is in it before it stores a new one.
	 */
	private RealNameAlertDialog currentDialog;

	private IRealNameCallBack callback;

	/**
	 * 数据请求提供者
	 */
	private IRealNameDataProvider dataProvider;

    /**
     * 当前实名认证弹出框
     */
    RealNameDialog realNameDialog;
	private RealNameManager() {
	}

	public static RealNameManager getInstance() {
        return InstanceHolder.INSTANCE.getManager();
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Handles each of the three dialog fields the same way: a stat event is logged only if that
	 * dialog is still visible, then it is closed and the field is cleared, so a second call does
	 * nothing.
	 */
	public void dimissAllDialog() {
		if (realNameDialog != null) {
			if (realNameDialog.isShown()) {
				RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.DISMISS_AUTO, "程序关闭，非用户操作关闭");
			}
			realNameDialog.close();
			realNameDialog = null;
		}
		if (currentDialog != null) {
			if (currentDialog.isDialogShowing()) {
				RealNameStat.getInstance().onEvent("realname", RealNameStat.EventTag.CZ_LIMIT, RealNameStat.Action.DISMISS_AUTO, "程序关闭，非用户操作关闭");
			}
			currentDialog.dismissDialog();
			currentDialog = null;
		}

		if (addictionDialog != null) {
			if (addictionDialog.isDialogShowing()) {
				// addictionMode 2 is logged as forced anti-addiction, and any other mode as
				// unforced.
				if (RealNameController.getInstance().getRealNameData().addictionMode == 2) {
					//强制防沉迷
					RealNameStat.getInstance().onEvent("realname",
							RealNameStat.EventTag.ADDICTION_FORCE,
							RealNameStat.Action.DISMISS_AUTO,
							"程序关闭，非用户操作关闭");
				} else {
					//非强制防沉迷
					RealNameStat.getInstance().onEvent("realname",
							RealNameStat.EventTag.ADDICTION_UNFORCE,
							RealNameStat.Action.DISMISS_AUTO,
							"程序关闭，非用户操作关闭");
				}
			}
			addictionDialog.dismissDialog();
			addictionDialog = null;
		}
	}

	public int getType() {
		return type;
	}

	/**
	 * 初始化RealNameManager
	 *
	 * @param context
	 *            上下文
	 * @param type
	 *            类型
	 * @param userId
	 *            用户id
	 * @param isDebugMode
	 *            是否调试模式
	 * @param sdkVersion
	 *            sdk版本号
	 */
	public void init(Context context, int type, String userId, boolean isDebugMode, String sdkVersion) {
		LogUtil.init(context);
		LogUtil.log("初始化实名制库。版本号：1.0.8");
		// Release runs first, so calling init again closes old dialogs and stops the running timer
		// before the new user is set up.
		release();
		this.context = context;
		this.type = type;
        RealNameManager.userId = userId;
		RealNameManager.isDebug = isDebugMode;
		RealNameController.getInstance().initialize(context, type, sdkVersion);
		// 初始化防沉迷
		ChenMiManager.getInstance().setup(context, dataProvider);
	}

	/**
	 * 登录时的实名认证模块，给接入方提供的接口
	 */
	public void checkLoginRealName(RealNameCallback callback) {
		RealNameController.getInstance().checkLogin(this.context,
				new LoginCheckCallback(this, callback));
	}

	/**
	 * 支付前实名认证模块，给接入方提供的接口
	 */
	public void checkPayRealName(int rmb, RealNameCallback callback) {
		RealNameController.getInstance().checkPay(this.context, new PayCheckCallback(this, rmb, callback));
	}

	/**
	 * 设置实名状态回调接口
	 *
	 * @param callback
	 */
	public void setIRealNameCallBack(IRealNameCallBack callback) {
		// Once init has set a context, the new callback is told the current state at once from the
		// stored needAuth flag: 1 when verified, -1 otherwise.
		this.callback = callback;
		if (context != null) {
            if (!needAuth(context)) {
                notifyAuthState(1);
            } else {
                notifyAuthState(-1);
            }
        }
	}

    /**
     * With type 0 the callback is always told; with type 1 it is told only when addictionMode is 1
     * or 2. The map carries the user's age as a string. Any status other than 1 gets the
     * unverified message; for example, -1 yields the message for a player without real-name data.
     */
    void notifyAuthState(int status) {
        if (this.type == 0) {
            if (callback != null) {
                RealNameData.UserInfo userInfo = RealNameController.getInstance().getRealNameData().userInfo;
                String msg = "";
                Map<String, String> map = new HashMap<String, String>();
                map.put("age", "" + userInfo.age);
                if (status == 1) {
                    msg = "玩家已实名";
                } else {
                    msg = "玩家未实名";
                }
                callback.onRealNameResult(status, msg, map);
            }
        } else if (this.type == 1) {
            if (callback != null) {
                if (RealNameController.getInstance().getRealNameData().addictionMode == 2
                        || RealNameController.getInstance().getRealNameData().addictionMode == 1) {
                    RealNameData.UserInfo userInfo = RealNameController.getInstance().getRealNameData().userInfo;
                    String msg = "";
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("age", "" + userInfo.age);
                    if (status == 1) {
                        msg = "玩家已实名";
                    } else {
                        msg = "玩家未实名";
                    }
                    callback.onRealNameResult(status, msg, map);
                }
            }
        }
    }

	/**
	 * 设置防沉迷监听
	 *
	 * @param listener
	 */
	public void setChenMiListener(IPlayChenMiListener listener) {
		ChenMiManager.getInstance().setListener(listener);
	}

	/**
	 * 设置请求数据接口
	 *
	 * @param dataProvider
	 */
	public void setRealNameProvider(IRealNameDataProvider dataProvider){
		this.dataProvider = dataProvider;
		RealNameController.getInstance().setDataProvider(dataProvider);
	}

	/**
	 * 关闭所有弹框并停止防沉迷计时
	 */
	public void release() {
		dimissAllDialog();
		ChenMiManager.getInstance().stop();
	}

	/**
	 * 恢复防沉迷计时
	 */
	public void onResume() {
		ChenMiManager.getInstance().resume();
	}

	/**
	 * 暂停防沉迷计时
	 */
	public void onPause() {
		// 暂停监听
		ChenMiManager.getInstance().pause();
	}

	/**
	 * 账号设置
	 */
	public static void realNameFormAccountSet(Context context, RealNameCallback callback) {
		// Opens the dialog in mode 1 under the "assi" entry, which setYDEventTag tags as an other
		// entry.
		RealNameManager.getInstance().showRealNameDialog(context, 1, "assi", 0, callback);
	}

	/**
	 * 是否不再提示
	 */
	public static boolean getIsNoWarn(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefFileName,
				Context.MODE_PRIVATE);
		// Each getter reads a key built from its prefix plus the current userId; this one and the
		// adult and guest flags default to false when nothing has been saved.
		return sp.getBoolean(noWarnKeyPrefix + userId, false);
	}

	public static boolean saveIsNoWarn(Context context, boolean isNoWarn) {
		// commit writes synchronously and returns whether the write succeeded; the same holds for
		// the other save methods.
		return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(noWarnKeyPrefix + userId, isNoWarn).commit();
	}

	/**
	 * 是否需要实名认证
	 *
	 * @param context
	 * @return 　未保存时默认返回true
	 */
	public static boolean needAuth(Context context) {
		// Defaults to true, so a user with no saved value is treated as needing auth.
		return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getBoolean(
				needAuthKeyPrefix + userId, true);
	}

	/**
	 * 保存是否需要实名认证
	 *
	 * @param context
	 */
	public static void saveNeedAuth(Context context, boolean needAuth) {
		context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(needAuthKeyPrefix + userId, needAuth).commit();
	}

	/**
	 * 是否成年
	 */
	public static boolean getIsAdult(Context context) {
		return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getBoolean(
				adultKeyPrefix + userId, false);
	}

	/**
	 * 用缓存保存用户是否成年
	 */
	public static boolean saveIsAdult(Context context, boolean isUserAdult) {
		return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(adultKeyPrefix + userId, isUserAdult).commit();
	}

	/**
	 * 是否是游客
	 */
	public static boolean getIsTemp(Context context) {
		return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getBoolean(
				tempKeyPrefix + userId, false);
	}

	/**
	 * 用缓存保存是否是游客
	 */
	public static boolean saveIsTemp(Context context, boolean isTemp) {
		return context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(tempKeyPrefix + userId, isTemp).commit();
	}

	/**
	 * 充值前的实名检查
	 */
	void handlePayCheck(final Context context, final int type,
			final int rmb, final RealNameCallback callback, final int checkMode) {
		// A stored adult flag plus no need for auth lets the payment through before type or
		// checkMode are looked at.
		if(!needAuth(this.context) && getIsAdult(context)){
			// 不需要实名认证，并且已成年
			callback.onResultObject(STATE_ALLOW_PAY);
		}else if (type != 1 && type != 2 && checkMode == 0) {
			callback.onResultObject(STATE_ALLOW_PAY);
		} else {
			if ((type == 1 || type == 2) && checkMode == 0) {
				if (needAuth(this.context) && RealNameController.getInstance().getRealNameData().userInfo.status == 4) {
					// 弹出实名认证弹窗
					showRealNameDialog(context, type, "pay", rmb, callback);
				}else{
                    callback.onResultObject(STATE_ALLOW_PAY);
                }
			} else if ((type == 1 || type == 2) && checkMode == 1) {
                LogUtil.log(needAuth(this.context) + "===============================" + RealNameController.getInstance().getRealNameData().userInfo.status);
                if (needAuth(this.context) && RealNameController.getInstance().getRealNameData().userInfo.status == 4) {
                    // 弹出实名认证弹窗
                    showRealNameDialog(context, type, "pay", rmb, callback);
				}else{
                    handlePayAuth(this.context, type, rmb, callback);
                }
			} else if (type != 1 && type != 2 && checkMode == 1) {
				// 游客弹出充值失败框
				if (getIsTemp(this.context)) {
					if (RealNameManager.getInstance().getType() == 0) {
                        showChargeFailDialog(this.context, 1, rmb, "pay", callback);
					} else {
						// Tip text 10 fills the charge-limit dialog for guests when the manager
						// type is not 0.
						String content = RealNameController.getInstance().getTipText(10);
						showChargeLimitDialog(context, type, rmb, "充值失败",
								content, callback);
					}
				} else {
					if (this.type == 0) {
						handlePayAuth(this.context, type, rmb, callback);
					} else if (this.type == 1) {
						requestAuthStatus(context, type, rmb, callback);
					}
				}
			} else {
				callback.onResultObject(STATE_ALLOW_PAY);
			}
		}
	}

	/**
	 * The dialog is built on the manager's stored context. Its content is tip text 8 only for the
	 * "pay" entry and stays empty otherwise, and it cannot be closed while addictionMode is 1.
	 */
	private void showChargeFailDialog(Context mainContext, int type, int rmb, final String api, final RealNameCallback callback) {
		RealNameStat.getInstance().setEventTag("realname", RealNameStat.EventTag.CZ_LIMIT);
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.SHOW, "");
		if (currentDialog != null) {
			currentDialog.dismissDialog();
			currentDialog = null;
		}
		currentDialog = new ChargeFailDialog(this, this.context, type, callback, api, rmb);
		String content = "";
		if (api.equalsIgnoreCase("pay")) {
			content = RealNameController.getInstance().getTipText(8);
		}
		currentDialog.setType(2); // 设置类型
		if (RealNameController.getInstance().getRealNameData().addictionMode == 1) {
			currentDialog.setCloseable(false);
		}
		currentDialog.setTitleText("充值失败").setContentText(content).setLeftText("我知道了").setRightText("立即身份认证");
		currentDialog.showDialog();
	}

	final void showChargeLimitDialog(Context mainContext, int type, int rmb, String alertTitle, String alertContent, RealNameCallback callback) {
		RealNameStat.getInstance().setEventTag("realname", RealNameStat.EventTag.CZ_LIMIT);
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.SHOW, "");
		if (currentDialog != null) {
			currentDialog.dismissDialog();
			currentDialog = null;
		}
		currentDialog = new PayLimitDialog(this, mainContext, type, rmb, callback);
		// The dialog type follows limitType: 1 gives type 2, and 0 or any other value gives type
		// 1.
		if (RealNameController.getInstance().getRealNameData().userInfo.limitType == 0) {
			currentDialog.setType(1);
		} else if (RealNameController.getInstance().getRealNameData().userInfo.limitType == 1) {
			currentDialog.setType(2);
		} else {
			currentDialog.setType(1);
		}
		// For manager type 1 the limitType choice is replaced: type 2 only when auth is forced and
		// still needed, otherwise type 1.
		if (getInstance().getType() == 1) {
			if (RealNameController.getInstance().isForceAuth() && needAuth(this.context)) {
				currentDialog.setType(2);
			} else {
				currentDialog.setType(1);
			}
		}
		currentDialog.setTitleText(alertTitle).setContentText(alertContent).setLeftText("我知道了");
		// The right button asks for first-time auth when auth is still needed, and for completing
		// details otherwise.
		if (RealNameManager.needAuth(this.context)) {
			currentDialog.setRightText("立即身份认证");
		} else {
			currentDialog.setRightText("完善身份信息");
		}
		currentDialog.showDialog();
	}

	/**
	 * 检查是否成年，未成年时请求成年信息
	 *
	 * @param context
	 * @param atype
	 */
	final void checkAdultStatus(final Context context, final int atype, final RealNameCallback callback) {
		// A stored adult flag reports the user as verified without a network request; otherwise
		// AdultCheckCallback receives the server's real-name info.
		if (getIsAdult(context)) {
			LogUtil.log("============已经成年不需要实名认证和防沉迷==========");
			notifyAuthState(1);
		} else {
			// 请求成年的信息
			RealNameController.getInstance().requestRealNameInfo(context, new AdultCheckCallback(this, atype, context));
		}
	}

    /**
     * 请求实名制最新状态
     *
     * @param context
     * @param atype
     */
    private void requestAuthStatus(final Context context, final int atype, final int rmb,
                                   final RealNameCallback callback) {
        RealNameController.getInstance().requestAuthStatus(context, rmb, new AuthStatusCallback(this, callback,
                context, atype, rmb));
    }

	/**
	 * 检查以及处理防沉迷实名认证信息
	 *
	 * @param context
	 * @param atype
	 */
	private void handlePayAuth(final Context context, final int atype, final int rmb, final RealNameCallback callback) {
		// A user already under anti-addiction (state 1) skips fetching real-name info and asks
		// straight for the auth status; otherwise SubmitAuthCallback handles the fetched info.
		if (RealNameController.getInstance().getRealNameData().userInfo.addictionState == 1) {
			requestAuthStatus(context, atype, rmb, callback);
		} else {
			// 先请求实名认证信息
			RealNameController.getInstance().requestRealNameInfo(context,
					new SubmitAuthCallback(this,
							context, callback, atype, rmb));
		}
	}

	/**
	 * 处理服务器返回的防沉迷信息
	 *
	 * @param userInfo
	 */
	void handleAddictionInfo(RealNameData.UserInfo userInfo) {
		// For type 0, anti-addiction starts when the server says it applies, or when a guest plays
		// while addictionMode is 1 or 2; only guests also see the addiction dialog. State 0 stops
		// the timer, and other states with a non-guest change nothing.
		if (this.type == 0) {
			if (userInfo.addictionState == 1 || (getIsTemp(context)
                    && (RealNameController.getInstance().getRealNameData().addictionMode == 1 || RealNameController.getInstance().getRealNameData().addictionMode == 2))) {
				if (getIsTemp(context)) {
					// 弹出防沉迷
					showAddictionDialog(userInfo, 1);
				}
				saveLoginTime();
			} else if (userInfo.addictionState == 0) {
				LogUtil.log("===用户不受防沉迷限制===");
				ChenMiManager.getInstance().stop(); // 停止防沉迷计时
			}
		}
		// Type 1 never shows the addiction dialog here; it only starts the timer for state 1.
		if (this.type == 1) {
			if (userInfo.addictionState == 1) {
				saveLoginTime();
			}
		}
	}

	/**
	 * 检查是否是版署版本
	 *
	 * @return false 运营版，true 版署版
	 */
	public boolean isBanShuVer(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			// 里面有需要的application的信息
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads the boolean meta-data flag from the manifest; any exception, for example when
			// the application has no meta-data bundle, falls through to false.
			try {
				LogUtil.log("=======1=========");
				return applicationInfo.metaData.getBoolean("FN_IS_BAN_SHU",
						false);
			} catch (Exception e) { // 获取异常时视为运营版
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.log("=======2=========");
		return false;
	}

	/**
	 * 版署版本且未设置不再提示、不是游客、未成年时返回true
	 */
	private boolean shouldShowWarning(Context context) {
		// All four conditions must hold: the flag build, no stored no-warning choice, not a guest,
		// and not a stored adult.
		return (isBanShuVer(context) && !getIsNoWarn(context)
				&& !getIsTemp(context) && !getIsAdult(context));
	}

	/**
	 * 显示登录实名认证框
	 */
	final void runAuthCheck() {
		// The login auth dialog gets the static userId and a LoginAuthListener that reports back
		// into this manager.
		LoginAuthDialog loginAuthDialog = new LoginAuthDialog(context);
		loginAuthDialog.setUserId(userId);
		loginAuthDialog.setAuthListener(new LoginAuthListener(this));
		loginAuthDialog.showView();
	}

	/**
	 * 弹出强制实名认证弹出框
	 *
	 * @param contextMain
	 * @param payType
	 * @param rmb         在游戏内充值时传入的人民币
	 */
	final void showForceAuthDialog(final Context contextMain, final int payType, final int rmb, String alertTitle,
                                   String alertContent, final RealNameCallback callback) {
		if (currentDialog != null) {
			currentDialog.dismissDialog();
			currentDialog = null;
		}
		RealNameStat.getInstance().setEventTag("realname", RealNameStat.EventTag.CZ_LIMIT);
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.SHOW, "");
		currentDialog = new ForceAuthDialog(
				this, contextMain, payType, callback, rmb);
		// Always type 2, unlike the charge-limit dialog, whose type depends on limit and force
		// settings.
		currentDialog.setType(2);
		currentDialog.setTitleText(alertTitle).setContentText(alertContent).setLeftText("我知道了").setRightText("立即实名认证");
		currentDialog.showDialog();
	}

	/**
	 * 记录登录时间并开始防沉迷计时
	 */
	final void saveLoginTime() {
		// Stopping first means the timer restarts from the new start time instead of running
		// alongside a previous session.
		ChenMiManager.getInstance().stop();

		long start = RealNameController.getInstance().getRealNameData().startTime;
		// A start time of 0 means the server gave none, so the current time in seconds is used;
		// for example, 1,700,000,000,123 ms becomes 1,700,000,000.
		if (start == 0) {
			start = System.currentTimeMillis() / 1000;
		}
		String userType = getIsTemp(context) ? "guest" : "normal";
		ChenMiManager.getInstance().start(userType, userId,
				RealNameController.getInstance().getRealNameData().childInfo, start);
	}

	/**
	 * 展示防沉迷的dialog
	 *
	 * @param userInfo
	 */
	private void showAddictionDialog(RealNameData.UserInfo userInfo, final int nextAction) {
		if (RealNameController.getInstance().getRealNameData().addictionMode == 2) {
			RealNameStat.getInstance().setEventTag("realname", RealNameStat.EventTag.ADDICTION_FORCE);
		} else {
			RealNameStat.getInstance().setEventTag("realname", RealNameStat.EventTag.ADDICTION_UNFORCE);
		}
		// The stat tag is set just above, so the SHOW event is logged under the forced or unforced
		// tag that matches addictionMode.
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.SHOW, "");
		addictionDialog = new AddictionDialog(this, context);
		addictionDialog.setTitleText("实名认证");
		addictionDialog.setContentText(RealNameController.getInstance().getTipText(2));
		addictionDialog.setLeftText("进入游戏试玩(5S)");
		addictionDialog.setRightText("立即实名认证");
		addictionDialog.setType(2); // 设置类型
		// Manager type 1 without forced auth downgrades the dialog to type 1; every other case
		// keeps type 2.
		if (RealNameManager.getInstance().getType() == 1
				&& !RealNameController.getInstance().isForceAuth()) {
			addictionDialog.setType(1);
		}
		addictionDialog.showDialog();

		// 5000 ms in total with 1000 ms ticks, which matches the five seconds in the left button
		// label.
		new AddictionCountDownTimer(this, 5000, 1000).start();
	}


	/**
	 * 通过反射调用SsjjsySDK的switchUser
	 */
	final void switchSsjjUser() {
		// Only manager type 0 does this. The class is loaded by name, its static getInstance gives
		// the instance, and switchUser(Context) is then called on it; any reflection failure, such
		// as a missing class, is printed and ignored.
		if (this.type == 0) {
			try {
				Class<?> ssjjsdkClz = Class.forName("com.ssjjsy.sdk.SsjjsySDK");
				Method method = ssjjsdkClz.getMethod("getInstance");
				Object sdk = method.invoke(ssjjsdkClz);
				method = ssjjsdkClz.getMethod("switchUser", Context.class);
				if (method != null) {
					method.invoke(sdk, context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 弹出实名认证框
	 *
	 * @param mode
	 *            类型
	 * @param api
	 *            入口
	 * @param rmb
	 *            充值金额
	 */
	public void showRealNameDialog(Context mainContext, int mode, String api, int rmb, final RealNameCallback callback) {
		// 统计埋点
		setYDEventTag(api, mode);
		// The stat event is logged even when callback is null, but no dialog is opened in that
		// case.
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.SHOW, "");
		if (callback != null) {
			// Any earlier auth dialog is closed first, so only one auth dialog is held at a time.
			if (realNameDialog != null) {
				realNameDialog.close();
				realNameDialog = null;
			}
			realNameDialog = new AuthDialog(this, mainContext);
			realNameDialog.setMode(mode);
			realNameDialog.setApi(api); // 按入口区分
			// The "pay" entry forces mode 1 whatever mode was given.
			if (api.equalsIgnoreCase("pay")) {
				realNameDialog.setMode(1);
			}
			// Type 0 turns on the submit button from the start; other types leave the dialog's
			// default setting.
			if (this.type == 0) {
				realNameDialog.setSubmitEnabled(true);
			}
			// The listener keeps the original mode and api, not the forced mode 1, along with the
			// amount and callback for the result path.
			realNameDialog.setDialogListener(new AuthDialogListener(this,
					mainContext, api, mode, rmb, callback));
			realNameDialog.open();
		}
	}

	/**
	 * 设置统计事件点
	 * <p>
	 * api 传入不同的类型，不同的字符串表示不同的功能入口，
	 */
	public void setYDEventTag(String api, int mode) {
		// api must be non-null. mode 2 marks a forced login.
		if (api.equals("login")) {// 登录
			if (mode == 2) {
				RealNameStat.getInstance().setEventTag("realname",
						RealNameStat.EventTag.REALNAME_LOGIN_FORCE);
			} else {
				RealNameStat.getInstance().setEventTag("realname",
						RealNameStat.EventTag.REALNAME_LOGIN_UNFORCE);
			}
		} else if (api.equals("chenmi")) {// 防沉迷
			// For the anti-addiction and pay entries, a user who no longer needs auth is tagged as
			// modifying details; otherwise addictionMode or payMode 2 chooses the forced tag.
			if (RealNameManager.needAuth(this.context)) {
				if (RealNameController.getInstance().getRealNameData().addictionMode == 2) {
					RealNameStat.getInstance().setEventTag("realname",
							RealNameStat.EventTag.REALNAME_ADDICTION_FORCE);
				} else {
					RealNameStat.getInstance().setEventTag("realname",
							RealNameStat.EventTag.REALNAME_ADDICTION_UNFORCE);
				}
			} else {
				RealNameStat.getInstance().setEventTag("realname",
						RealNameStat.EventTag.REALNAME_MODIFY);
			}
		} else if (api.equals("pay")) {// 充值
			if (RealNameManager.needAuth(this.context)) {
				if (RealNameController.getInstance().getRealNameData().payMode == 2) {
					RealNameStat.getInstance().setEventTag("realname",
							RealNameStat.EventTag.REALNAME_PAY_FORCE);
				} else {
					RealNameStat.getInstance().setEventTag("realname",
							RealNameStat.EventTag.REALNAME_PAY_UNFORCE);
				}
			} else {
				RealNameStat.getInstance().setEventTag("realname",
						RealNameStat.EventTag.REALNAME_MODIFY);
			}
		} else {// 其他入口
			RealNameStat.getInstance().setEventTag("realname",
					RealNameStat.EventTag.REALNAME_ATHOR);
		}
	}

	/**
	 * 从账户设置中弹出
	 */
	public void showRealNameDialogFromAccountSet(Context mainContext, RealNameCallback callback) {
		getInstance().showRealNameDialog(mainContext, 1, "accountset", 0, callback);
	}

	/**
	 * 防沉迷奖励是否开启
	 *
	 * @return false 不开启奖励
	 */
	public boolean isShowAwardTips() {
		// Only the exact string "1" turns award tips on; any other value turns them off.
		return RealNameController.getInstance().getRealNameData().awardInfo.showTips.equals("1");
	}

	/**
	 * 通过反射调用用户监听的onLogout退出游戏
	 */
	public void logoutFromFN() {
		try {
            LogUtil.i("chenMi", "防沉迷生效，调用蜂鸟logout接口");
            final Class<?> sdkClz = Class.forName("com.lanvelor.fnsdk.core.SsjjFNSDK");
            // getInstance is static, so it is invoked with a null receiver.
            final Object sdk = sdkClz.getDeclaredMethod("getInstance").invoke(null);

            Method logoutMethod = Class.forName("com.lanvelor.fnsdk.core.listener.SsjjFNUserListener")
                    .getDeclaredMethod("onLogout");
            // Scans the fields of the SDK class's superclass for the first one whose type is the
            // user-listener interface and calls onLogout on its value; if no field matches,
            // nothing happens.
            Field[] fields = sdkClz.getSuperclass().getDeclaredFields(); // 监听字段声明在父类中
            for (int i = 0; i < fields.length; ++i) {
                Field f = fields[i];
                if (f.getType().getName().equals("com.lanvelor.fnsdk.core.listener.SsjjFNUserListener")) {
                    f.setAccessible(true);
                    logoutMethod.invoke(f.get(sdk));
                    LogUtil.i("chenMi", "反射回到游戏界面");
                    return;
                }
            }
		} catch (Exception e) {
            LogUtil.e("chenMi", "反射出错:" + e.getMessage());
			e.printStackTrace();
		}
	}

    /**
     * Holding the instance in a single-element enum lets the JVM create it once, when the enum is
     * first used, with no explicit locking.
     */
    private static enum InstanceHolder {
        INSTANCE;
        private RealNameManager instance = new RealNameManager();

        public RealNameManager getManager() {
            return instance;
        }
    }
}
