/*
 * The SDK's facade for the game: start-up (settings, GameConfig, the store), login, products and
 * purchases, the CP-order and pre-register order flows, role and event reports, the update check,
 * the SDK's web pages and dialogs, and runtime permissions. Server calls go through SdkRequest;
 * their answers, and the store's, come on the main thread.
 */
package com.welnemex.sdk.sneekgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.black.tools.log.BlackLog;
import com.welnemex.sdk.core.config.ApiUrls;
import com.welnemex.sdk.core.control.AccountInfoControl;
import com.welnemex.sdk.core.control.AdsControl;
import com.welnemex.sdk.core.data.SdkError;
import com.welnemex.sdk.core.data.info.SdkUserInfo;
import com.welnemex.sdk.frame.IConfig;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.info.ErrorInfo;
import com.welnemex.sdk.frame.info.GameConfig;
import com.welnemex.sdk.frame.info.OrderInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton facade; onCreate must run first because it stores the activity and builds the billing
 * client that login, pay and submitCpTradeSn use. The pending-purchase fields and the two request
 * maps carry a flow from one call to a later one, and the listener fields are package-private so
 * SdkJsInterface can call them.
 */
public class SneekGame implements ISDK {
    private static final String TAG = "SneekGame";
    /**
     * Returned by getVersionCode; it is fixed here and unrelated to the installed package version
     * that checkAppUpdate compares.
     */
    private static final int VERSION_CODE = 110;
    /** The login type of a guest account. */
    private static final int USER_TYPE_GUEST = 4;
    /**
     * Marks the permission requests made by requestPermissions; onRequestPermissionsResult ignores
     * results with any other code, so it must not clash with the game's own codes.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x5347;
    private static final SneekGame instance = new SneekGame();

    /**
     * Bound to the main looper, so runOnMain moves a call from any thread onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One counter feeds both goods- and prereg- request ids, so every id is unique across the two
     * maps, for example goods-1, prereg-2, prereg-3, goods-4.
     */
    private final AtomicInteger requestSeq = new AtomicInteger();
    /**
     * The activity of the latest onCreate; flows started later from callbacks (submitCpTradeSn,
     * submitPreRegisterCpTradeSn, deliver) build their requests with it.
     */
    private Activity activity;
    private BillingClient billingClient;

    /** The purchase the store is running now: its order and who waits for it. */
    private String pendingOrderId;
    /**
     * Chooses the subscription callback URL in deliver and skips consuming.
     */
    private boolean pendingSubs;
    /**
     * Non-null exactly while a store purchase started by pay awaits onPurchasesUpdated; its
     * presence is what refuses a second purchase.
     */
    private Callback<String> pendingPayCallback;
    /**
     * Holds one waiting permission request; a second requestPermissions before the answer replaces
     * it, so only the later caller is answered.
     */
    private Callback<String> permissionCallback;
    /** Goods that an SDK page buys, by request id, until the game sends its CP order. */
    private final Map<String, String> goodsByRequest = new HashMap<>();
    /** Owned, undelivered store purchases, by request id, until the game sends its order. */
    private final Map<String, Purchase> preRegisterByRequest = new HashMap<>();

    /**
     * Null until the game sets them, and every use checks for null first.
     */
    SubmitCpOrderFlowListener submitCpOrderFlowListener;
    StrategyStationTaskListener strategyStationTaskListener;
    JumpTaskIdListener jumpTaskIdListener;
    Callback<String> facePaintingCallback;
    CustomerRedPointListener customerRedPointListener;

    public static SneekGame getInstance() {
        return instance;
    }

    public int getVersionCode() {
        return VERSION_CODE;
    }

    /** Loads the settings (unless set already), GameConfig and the store; safe to call again. */
    public void onCreate(Activity act, Bundle bundle) {
        // Each call replaces the stored activity, even when the billing client is kept.
        activity = act;
        // A SneekGameConfig is built only when no API host is set yet, so a game that filled its
        // own config first keeps its hosts.
        if (TextUtils.isEmpty(IConfig.getApiHost())) {
            new SneekGameConfig();
        }
        // Runs after the settings step because GameConfig.load reads the asset name from IConfig;
        // it reloads on every call.
        GameConfig.load(act);
        if (billingClient == null) {
            // Built once from the application context, so later onCreate calls, even with other
            // activities, keep this client and its purchase listener.
            billingClient = BillingClient.newBuilder(act.getApplicationContext())
                    .setListener(this::onPurchasesUpdated).build();
        }
    }

    public void onStart(Activity act) {
    }

    public void onRestart(Activity act) {
    }

    /**
     * Resume, pause and destroy are forwarded to AdsControl; the other lifecycle hooks do nothing.
     */
    public void onResume(Activity act) {
        BlackLog.showLogD(TAG, "onResume -> AdsControl");
        AdsControl.onResume();
    }

    public void onPause(Activity act) {
        BlackLog.showLogD(TAG, "onPause -> AdsControl");
        AdsControl.onPause();
    }

    public void onStop(Activity act) {
    }

    public void onDestroy(Activity act) {
        BlackLog.showLogD(TAG, "onDestroy -> AdsControl");
        AdsControl.onDestroy();
    }

    public void onNewIntent(Activity act, Intent intent) {
    }

    public void onWindowAttributesChanged(Activity act, WindowManager.LayoutParams params) {
    }

    public void onWindowFocusChanged(Activity act, boolean hasFocus) {
    }

    public void onRestoreInstanceState(Activity act, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Activity act, Bundle outState) {
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity act, Configuration newConfig) {
    }

    public void dispatchTouchEvent(Activity act, MotionEvent ev) {
    }

    /**
     * These four input and menu hooks return false, so the SDK never reports an event or menu as
     * handled.
     */
    public boolean onTouchEvent(Activity act, MotionEvent event) {
        return false;
    }

    public void onBackPressed(Activity act) {
    }

    public boolean onKeyUp(Activity act, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onCreateOptionsMenu(Activity act, Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(Activity act, MenuItem item) {
        return false;
    }

    // ---- login ----

    /**
     * Logs in with the saved cert token of the last login type, or as a guest when there is
     * none. The identity is kept, the bind-gift offer fetched and undelivered purchases offered
     * to the game; the callback gets the login token.
     */
    public void login(final Activity act, final Callback<String> callback) {
        // The last successful login type picks which saved cert token is tried; an empty token
        // makes this a guest login with type 4.
        final int savedType = AccountInfoControl.getLoginSuccessUserType(act);
        final String certToken = AccountInfoControl.getLoginCertToken(act, savedType);
        final boolean byToken = !TextUtils.isEmpty(certToken);
        SdkRequest request = byToken
                ? new SdkRequest(act, ApiUrls.tokenLoginUrl()).put("user_type", savedType).put("cert_token", certToken)
                : new SdkRequest(act, ApiUrls.appGuestUrl()).put("user_type", USER_TYPE_GUEST);
        request.send(new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String userId = data.optString("user_id");
                String token = data.optString("token");
                // Falls back when the answer has no user_type: the saved type for a token login,
                // else 4 for a guest.
                int userType = data.optInt("user_type", byToken ? savedType : USER_TYPE_GUEST);
                SdkUserInfo.getInstance().setUserId(userId);
                SdkUserInfo.getInstance().setToken(token);
                AccountInfoControl.saveLoginSuccessUserId(act, userId);
                // The nickname falls back to the user id when the answer has none.
                AccountInfoControl.saveLoginSuccessUserType(act, userType, data.optString("nickname", userId));
                // A missing cert_token saves an empty one for that type, so the next login starts
                // as a guest again.
                AccountInfoControl.saveLoginCertToken(act, userType, data.optString("cert_token"));
                AccountInfoControl.init(act);
                // Runs only on a successful login, after the identity is stored and before the
                // game's callback.
                offerUndeliveredPurchases();
                callback.onSuccess(token);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Network failures are left out so a retry uses the same token.
                if (byToken && errorInfo.getCode() != SdkError.ERR_NETWORK.getCode()) {
                    // The server refused the saved token: the next login starts afresh.
                    AccountInfoControl.clearLoginCertToken(act, savedType);
                }
                callback.onError(errorInfo);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    // ---- products and purchases ----

    /** Asks the server for the products; the callback gets id -> product JSON. */
    public void getProducts(Activity act, List<String> productIds, String type, final Callback<HashMap<String, String>> callback) {
        // The ids go as one comma-joined field: [a, b] becomes a,b, and an empty list sends an
        // empty string.
        new SdkRequest(act, ApiUrls.productInfoPayUrl())
                .put("product_ids", TextUtils.join(",", productIds)).put("type", type)
                .send(new SdkRequest.Then<JSONObject>(callback) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        HashMap<String, String> products = new HashMap<>();
                        for (Iterator<String> ids = data.keys(); ids.hasNext(); ) {
                            String id = ids.next();
                            JSONObject product = data.optJSONObject(id);
                            // Only object values are kept; for {"a":{...},"b":"x"} the map holds
                            // just a, with its object as JSON text.
                            if (product != null) {
                                products.put(id, product.toString());
                            }
                        }
                        callback.onSuccess(products);
                    }
                });
    }

    public void payInApp(Activity act, double price, Currency currency, String appName, String serverId,
                         String serverName, String roleId, String roleName, int roleLevel, String productCode,
                         String productName, String productDesc, String googleProductId, String googleProductName,
                         String cpOrderId, String extension, Callback<String> callback) {
        OrderInfo order = new OrderInfo(price, currency, appName, serverId, serverName, roleId, roleName, roleLevel,
                productCode, productName, productDesc, googleProductId, googleProductName, cpOrderId, extension);
        // payInApp and paySubs differ only in the order URL and the subscription flag passed on to
        // pay.
        pay(act, orderRequest(act, ApiUrls.payOrderUrl(), order), false, callback);
    }

    public void paySubs(Activity act, double price, Currency currency, String appName, String serverId,
                        String serverName, String roleId, String roleName, int roleLevel, String productCode,
                        String productName, String productDesc, String googleProductId, String googleProductName,
                        String cpOrderId, String extension, Callback<String> callback) {
        OrderInfo order = new OrderInfo(price, currency, appName, serverId, serverName, roleId, roleName, roleLevel,
                productCode, productName, productDesc, googleProductId, googleProductName, cpOrderId, extension);
        pay(act, orderRequest(act, ApiUrls.subOrderUrl(), order), true, callback);
    }

    private static SdkRequest orderRequest(Context context, String url, OrderInfo order) {
        // Fields follow the base parameters in insertion order, and a key the base already holds
        // has its value replaced; price goes through String.valueOf (4.99 as "4.99"), and a null
        // currency throws before anything is sent.
        return new SdkRequest(context, url)
                .put("price", order.getPrice()).put("currency", order.getCurrency().getCurrencyCode())
                .put("app_name", order.getAppName()).put("server_id", order.getServerId())
                .put("server_name", order.getServerName()).put("role_id", order.getRoleId())
                .put("role_name", order.getRoleName()).put("role_level", order.getRoleLevel())
                .put("product_code", order.getProductCode()).put("product_name", order.getProductName())
                .put("product_desc", order.getProductDesc()).put("product_id", order.getGoogleProductId())
                .put("google_product_name", order.getGoogleProductName())
                .put("cp_order_id", order.getCpOrderId()).put("extension", order.getExtension());
    }

    /**
     * Places the order on the server, then buys the product that the order names in the store.
     * One purchase runs at a time; a second one while the store is busy is refused.
     */
    private void pay(final Activity act, SdkRequest order, final boolean subs, final Callback<String> callback) {
        order.send(new SdkRequest.Then<JSONObject>(callback) {
            @Override
            public void onSuccess(JSONObject data) {
                // Checked when the server's order answer arrives; the refused callback gets
                // ERR_PAY's code and the store is not opened.
                if (pendingPayCallback != null) {
                    callback.onError(new ErrorInfo(SdkError.ERR_PAY.getCode(), "another purchase is running"));
                    return;
                }
                pendingOrderId = data.optString("order_id");
                pendingSubs = subs;
                pendingPayCallback = callback;
                // The store gets the product id that the server's answer names, not the one the
                // game passed.
                billingClient.launchBillingFlow(act, BillingFlowParams.newBuilder()
                        .setProductId(data.optString("product_id")).setObfuscatedAccountId(pendingOrderId).build());
            }
        });
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The callback is taken and cleared first, so each purchase is answered once and a new pay
        // may start; store updates with no pending purchase are ignored.
        Callback<String> callback = pendingPayCallback;
        pendingPayCallback = null;
        if (callback == null) {
            return;
        }
        // Only the first purchase of the update is delivered, with the order id and kind kept by
        // pay.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            deliver(purchases.get(0), pendingOrderId, pendingSubs, callback);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            callback.onCancel();
        } else {
            // Any other result, or OK with no purchases, becomes ERR_PAY.
            callback.onError(SdkError.ERR_PAY);
        }
    }

    /** Reports a bought purchase of an order to the server, then consumes it (one-off goods). */
    private void deliver(final Purchase purchase, final String orderId, final boolean subs, final Callback<String> callback) {
        new SdkRequest(activity, subs ? ApiUrls.subCallbackUrl() : ApiUrls.payCallbackUrl())
                .put("order_id", orderId).put("product_id", purchase.getProducts().get(0))
                .put("google_order_id", purchase.getOrderId()).put("purchase_token", purchase.getPurchaseToken())
                .send(new SdkRequest.Then<JSONObject>(callback) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Only one-off goods are consumed, after the server has accepted the
                        // purchase, so they can be bought again; the consume result is only logged
                        // and does not change the answer.
                        if (!subs) {
                            billingClient.consumeAsync(ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken()).build(),
                                    (result, token) -> BlackLog.showLogD(TAG, "consumed " + token + ": " + result.getResponseCode()));
                        }
                        // The caller gets the SDK's order id, not the store's.
                        callback.onSuccess(orderId);
                    }
                });
    }

    public void setSubmitCpOrderFlowListener(SubmitCpOrderFlowListener listener) {
        submitCpOrderFlowListener = listener;
    }

    /** An SDK page buys goods: the game is asked for its CP order of them. */
    void buyGoods(String goodsId) {
        // The first call makes goods-1; the game must hand this id back to submitCpTradeSn.
        String requestId = "goods-" + requestSeq.incrementAndGet();
        goodsByRequest.put(requestId, goodsId);
        if (submitCpOrderFlowListener != null) {
            // With no listener set, the entry stays in the map and nothing answers the page.
            submitCpOrderFlowListener.submitOrderSync(goodsId, "", requestId);
        }
    }

    /** The game's CP order for the goods of that request: they are ordered and bought. */
    public void submitCpTradeSn(String cpOrderId, String extension, String requestId) {
        // Removing makes each request id usable once; an unknown or repeated id is only logged.
        String goodsId = goodsByRequest.remove(requestId);
        if (goodsId == null) {
            BlackLog.showLogE(TAG, "submitCpTradeSn: no goods wait for request " + requestId);
            return;
        }
        // This order carries the goods id with the game's CP order instead of OrderInfo's fields,
        // and its result is only logged because the page that asked has no callback.
        SdkRequest order = new SdkRequest(activity, ApiUrls.payOrderUrl())
                .put("goods_id", goodsId).put("cp_order_id", cpOrderId).put("extension", extension);
        pay(activity, order, false, logged("submitCpTradeSn"));
    }

    /** Asks the store for owned purchases not yet delivered and offers each to the game. */
    private void offerUndeliveredPurchases() {
        // Only one-off purchases are queried; each owned one gets a fresh prereg- id on every
        // login, and the game answers through submitPreRegisterCpTradeSn with that id.
        billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, (result, purchases) -> {
            for (Purchase purchase : purchases) {
                String requestId = "prereg-" + requestSeq.incrementAndGet();
                preRegisterByRequest.put(requestId, purchase);
                if (submitCpOrderFlowListener != null) {
                    // The empty goods id and the filled product id set this call apart from the
                    // one buyGoods makes.
                    submitCpOrderFlowListener.submitOrderSync("", purchase.getProducts().get(0), requestId);
                }
            }
        });
    }

    /** The game's order for an owned purchase: it is ordered, reported and consumed. */
    public void submitPreRegisterCpTradeSn(OrderInfo orderInfo, String requestId) {
        // Removed as in submitCpTradeSn, so a request id serves once and an unknown one is only
        // logged.
        final Purchase purchase = preRegisterByRequest.remove(requestId);
        if (purchase == null) {
            BlackLog.showLogE(TAG, "submitPreRegisterCpTradeSn: no purchase waits for request " + requestId);
            return;
        }
        // The purchase token joins the game's order fields; once the server answers, the purchase
        // is delivered under the order id it returns and, being one-off, consumed.
        orderRequest(activity, ApiUrls.payOrderUrl(), orderInfo).put("purchase_token", purchase.getPurchaseToken())
                .send(new SdkRequest.Then<JSONObject>(logged("submitPreRegisterCpTradeSn")) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        deliver(purchase, data.optString("order_id"), false, logged("submitPreRegisterCpTradeSn"));
                    }
                });
    }

    /**
     * Used where no game callback exists: successes and cancels are logged at debug level, errors
     * at error level.
     */
    private static Callback<String> logged(final String what) {
        return new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                BlackLog.showLogD(TAG, what + " onSuccess " + s);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                BlackLog.showLogE(TAG, what + " onError " + errorInfo);
            }

            @Override
            public void onCancel() {
                BlackLog.showLogD(TAG, what + " onCancel");
            }
        };
    }

    // ---- listeners that the SDK's pages fire ----

    public void setStrategyStationTaskListener(StrategyStationTaskListener listener) {
        strategyStationTaskListener = listener;
    }

    public void setJumpTaskIdListener(JumpTaskIdListener listener) {
        jumpTaskIdListener = listener;
    }

    public void setFacePaintingCallback(Callback<String> callback) {
        facePaintingCallback = callback;
    }

    public void setCustomerRedPointListener(CustomerRedPointListener listener) {
        customerRedPointListener = listener;
    }

    /**
     * SdkJsInterface calls arrive on the WebView's bridge thread; buyGoods is posted here so it,
     * and the goods map it fills, run on the main thread.
     */
    void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // ---- web pages ----

    public void openStrategyStation(Activity act) {
        openPageFromServer(act, ApiUrls.strategyInitUrl());
    }

    public void bulletinEventDialogPopup(Activity act) {
        openPageFromServer(act, ApiUrls.noticeUrl());
    }

    public void openLinksInApp(Activity act, String url) {
        // Each call builds a new full-screen dialog with its own WebView.
        new SdkWebDialog(act, this).open(url);
    }

    public void openNaverHome(Activity act) {
        openLinksInApp(act, GameConfig.getNaverHomeUrl());
    }

    public void openReaPacketEvent(Activity act) {
        openLinksInApp(act, GameConfig.getRedPacketUrl());
    }

    /** Asks the server for a page's address ("url" of the answer) and shows that page. */
    private void openPageFromServer(final Activity act, String url) {
        new SdkRequest(act, url).send(new SdkRequest.Then<JSONObject>(logged("openPageFromServer")) {
            @Override
            public void onSuccess(JSONObject data) {
                String pageUrl = data.optString("url");
                // A success without a url shows nothing and logs nothing; failures reach logged.
                if (!TextUtils.isEmpty(pageUrl)) {
                    openLinksInApp(act, pageUrl);
                }
            }
        });
    }

    // ---- dialogs ----

    public void exitGameDialogPopUp(Activity act, final ExitGameCallback callback) {
        // Exit calls onExitGame, Return calls onReturnGame(true), and cancelling the dialog, for
        // example with back, calls onCancel.
        new AlertDialog.Builder(act)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitGame())
                .setNegativeButton("Return", (dialog, which) -> callback.onReturnGame(true))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public void fiveStarPraiseDialogPopUp(final Activity act) {
        new AlertDialog.Builder(act)
                .setMessage("Enjoying the game? Rate it five stars!")
                .setPositiveButton("Rate", (dialog, which) -> act.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + act.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
    }

    /** Asks to confirm, then asks the server to delete the account and forgets the saved login. */
    public void deleteUserAccount(final Activity act) {
        new AlertDialog.Builder(act)
                .setMessage("Delete this account?")
                .setPositiveButton("Delete", (dialog, which) -> new SdkRequest(act, ApiUrls.delAccountUrl())
                        .sendText(new SdkRequest.Then<String>(logged("deleteUserAccount")) {
                            @Override
                            public void onSuccess(String data) {
                                // Runs only after the server accepts the deletion: the saved token
                                // of the last login type is cleared and the in-memory user id and
                                // token are emptied.
                                AccountInfoControl.clearLoginCertToken(act, AccountInfoControl.getLoginSuccessUserType(act));
                                SdkUserInfo.getInstance().setUserId("");
                                SdkUserInfo.getInstance().setToken("");
                            }
                        }))
                .setNegativeButton("Cancel", null)
                .show();
    }

    // ---- update check and permissions ----

    /** A newer version of this package on the server gives onUpdate; else, or on failure, onCancel. */
    public void checkAppUpdate(Activity act, final CheckAppUpdateCallBack callback) {
        final long versionCode;
        try {
            // The installed version code is sent with the request and compared with the server's
            // version_code.
            versionCode = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            callback.onCancel();
            return;
        }
        new SdkRequest(act, ApiUrls.channelVersionUrl()).put("version_code", versionCode)
                .send(new Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // For installed 110 and an answer of 111 the game gets onUpdate; a missing
                        // version_code reads as 0 and gives onCancel.
                        if (data.optLong("version_code") > versionCode) {
                            callback.onUpdate();
                        } else {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Errors and cancels both end in onCancel, so the game never sees an error
                        // from this check.
                        callback.onCancel();
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
    }

    public void requestPermissions(Activity act, String[] permissions, Callback<String> callback) {
        // Only permissions not yet granted are requested; when all are granted, onSuccess runs at
        // once without a system dialog.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess("granted");
            return;
        }
        permissionCallback = callback;
        // The answer comes to the activity, which must pass it to onRequestPermissionsResult for
        // the callback to fire.
        act.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other codes, or with nothing waiting, are ignored; the callback is cleared
        // before answering, so it fires once.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        Callback<String> callback = permissionCallback;
        permissionCallback = null;
        // Every result must be granted, and an empty array counts as denied; [GRANTED, DENIED]
        // gives ERR_PERMISSION_DENIED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onSuccess("granted");
        } else {
            callback.onError(SdkError.ERR_PERMISSION_DENIED);
        }
    }

    // ---- reports ----

    public void reportServerEnter(Activity act, String appName, String serverId, String serverName,
                                  String openServerTime, Callback<String> callback) {
        // Nothing is sent to the server: only the server is stored in SdkUserInfo, and the
        // callback is answered at once on the caller's thread.
        SdkUserInfo.getInstance().setServer(serverId, serverName);
        callback.onSuccess("serverEnter");
    }

    /** Keeps the server and role that later requests carry, and answers with the event's name. */
    private static void keepRole(String serverId, String serverName, String roleId, String roleName, int roleLevel,
                                 Callback<String> callback, String event) {
        // Sends nothing; the callback runs synchronously on the caller's thread with the event
        // name, for example roleCreate.
        SdkUserInfo.getInstance().setServer(serverId, serverName);
        SdkUserInfo.getInstance().setRole(roleId, roleName, roleLevel);
        callback.onSuccess(event);
    }

    public void reportRoleEnter(Activity act, String appName, String serverId, String serverName, String roleId,
                                String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleEnter");
    }

    public void reportRoleCreate(Activity act, String appName, String serverId, String serverName, String roleId,
                                 String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleCreate");
    }

    public void reportRoleLevelUp(Activity act, String appName, String serverId, String serverName, String roleId,
                                  String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleLevelUp");
    }

    public void reportRoleQuit(Activity act, String appName, String serverId, String serverName, String roleId,
                               String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleQuit");
    }

    public void reportRoleCompleteNewbie(Activity act, String appName, String serverId, String serverName, String roleId,
                                         String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleCompleteNewbie");
    }

    public void reportRoleCompleteAllDailyTask(Activity act, String appName, String serverId, String serverName,
                                               String roleId, String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleCompleteAllDailyTask");
    }

    public void reportRoleJoinGameGuild(Activity act, String appName, String serverId, String serverName, String roleId,
                                        String roleName, int roleLevel, Callback<String> callback) {
        keepRole(serverId, serverName, roleId, roleName, roleLevel, callback, "roleJoinGameGuild");
    }

    private static SdkRequest roleReport(Activity act, String url, String appName, String serverId, String serverName,
                                         String roleId, String roleName) {
        // The shared role fields of the four task and diamond reports; callers append their own
        // fields, all as given strings.
        return new SdkRequest(act, url).put("app_name", appName).put("server_id", serverId)
                .put("server_name", serverName).put("role_id", roleId).put("role_name", roleName);
    }

    public void reportRoleVipTask(Activity act, String appName, String serverId, String serverName, String roleId,
                                  String roleName, String roleLevel, String createRoleTime, String vip, Callback<String> callback) {
        // roleLevel is a String here, unlike the int of the role reports above.
        roleReport(act, ApiUrls.roleVipTaskUrl(), appName, serverId, serverName, roleId, roleName)
                .put("role_level", roleLevel).put("create_role_time", createRoleTime).put("vip", vip).sendText(callback);
    }

    public void reportRoleClickVipTask(Activity act, String appName, String serverId, String serverName, String roleId,
                                       String roleName, String roleLevel, String createRoleTime, String vip, Callback<String> callback) {
        roleReport(act, ApiUrls.roleClickVipTaskUrl(), appName, serverId, serverName, roleId, roleName)
                .put("role_level", roleLevel).put("create_role_time", createRoleTime).put("vip", vip).sendText(callback);
    }

    public void reportRolePayCardTask(Activity act, String appName, String serverId, String serverName, String roleId,
                                      String roleName, String roleLevel, String payCardId, String payCardName,
                                      String createRoleTime, Callback<String> callback) {
        roleReport(act, ApiUrls.rolePayCardTaskUrl(), appName, serverId, serverName, roleId, roleName)
                .put("role_level", roleLevel).put("pay_card_id", payCardId).put("pay_card_name", payCardName)
                .put("create_role_time", createRoleTime).sendText(callback);
    }

    public void reportRoleDiamondChange(Activity act, String appName, String openServerTime, String eventId,
                                        String eventName, String itemId, String itemName, String money,
                                        String changeType, String ersn, String serverId, String serverName,
                                        String roleId, String roleName, Callback<String> callback) {
        roleReport(act, ApiUrls.roleDiamondUrl(), appName, serverId, serverName, roleId, roleName)
                .put("open_server_time", openServerTime).put("event_id", eventId).put("event_name", eventName)
                .put("item_id", itemId).put("item_name", itemName).put("money", money)
                .put("change_type", changeType).put("ersn", ersn).sendText(callback);
    }

    public void cdnResourcesRequestFlowError(Activity act, String url, String status) {
        // The game gets no answer; the outcome is only logged.
        new SdkRequest(act, ApiUrls.appResourceLoadUrl()).put("url", url).put("status", status)
                .sendText(logged("cdnResourcesRequestFlowError"));
    }
}
