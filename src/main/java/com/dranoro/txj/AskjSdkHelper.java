/*
 * Connects a game engine running in MainActivity to the SneekGame SDK singleton. It forwards
 * Activity lifecycle, input and permission events to the SDK, registers SDK listeners in InitSdk,
 * and passes SDK requests to the game through SendCommonMsgToLuaUnity, SendMsgToUnity or
 * UnitySendMessage. The game answers through common_fun_void, which stores its JSON in shared
 * fields (taskStatusList, preRegisterPayModel, submitCpOrderJson); the waiting SDK-side flows then
 * read and clear those fields. Login, payments, product queries and role event reports all parse
 * JSON strings from the game with the Get...ValueByKeyFromJson helpers, which fall back to defaults
 * when a key is missing. mContext and sneekGame are only assigned in SetActivity and InitSdk, so
 * those two must run before anything else.
 */
package com.dranoro.txj;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.welnemex.sdk.core.data.info.SdkUserInfo;
import com.welnemex.sdk.core.data.info.StrategyStationTaskInfo;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.info.ErrorInfo;
import com.welnemex.sdk.frame.info.GameConfig;
import com.welnemex.sdk.frame.info.OrderInfo;
import com.welnemex.sdk.sneekgame.SneekGame;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AskjSdkHelper implements IBaseSdkHelper {
	/**
	 * Last customer-service red-point message count, updated by the listener that InitSdk
	 * registers. These fields are public and static, so they can be read without an instance.
	 */
	public static int CustomerRedPoinMsgNum;
	/**
	 * Returned unchanged to the SDK each time the red-point listener fires; no method here changes
	 * it.
	 */
	public static boolean CustomerRedPoinRetValue = true;
	public static int CustomerRedPoinStatus;
	public static final String TAG = "AskjSdkHelper";

	/**
	 * Set only by SetActivity. InitSdk, login and the update check use it, so SetActivity must
	 * come before them.
	 */
	private MainActivity mContext = null; // 主活动实例，用于Activity通信

    String m_userid = ""; // 用户ID
    String m_token = ""; // 访问令牌
    String m_userName = ""; // 用户名
	String m_subChannelSubName = "";

    String m_SdkExtension = ""; // 扩展信息
    String m_IdentifyId = ""; // 设备唯一标识
    String m_DeviceId = ""; // 设备标识
    int m_GameId = 0; // 游戏ID

	/**
	 * Written by common_fun_void for UpdateTaskStatus or sdkquerytaskstatus and polled by the
	 * strategy-station listener. The listener resets it to null after use, so the next query waits
	 * for a fresh answer.
	 */
	volatile String taskStatusList = null; // 游戏返回的任务状态，null表示尚未返回

    /**
     * Stores the token and also pushes it to the activity when one is set. The log line records
     * only whether a token is present, not its value.
     */
    public void SetToken(String token) {
    	LogUtil.i(TAG, "SetToken() hasToken:"+(token != null && !token.isEmpty()));
        m_token = token;
        if (mContext != null) {
        	mContext.SetAccountToken(m_token);
        }
    }

	/**
	 * True while a login request is in flight. OnLogin_runOnUiThread sets it, every login callback
	 * clears it, and SwitchLogin in common_fun_void also clears it, so repeated taps are ignored
	 * until the SDK answers.
	 */
	private boolean loginInProgress = false; // 登录状态标识
	
	private boolean inited = false; // 初始化状态标识

    /**
     * Holds the same activity as mContext after SetActivity. OnCreate may replace it, while
     * mContext keeps the one given to SetActivity.
     */
    private MainActivity mSuperActivity; // 主活动实例
    /**
     * Assigned only in InitSdk. Every forwarder below dereferences it, so none of them may run
     * before InitSdk.
     */
    private SneekGame sneekGame; // SDK实例
    private Bundle mBundle;

	@Override
    public void SetActivity(Context activity) {
        // The casts throw ClassCastException if the context is not a MainActivity.
        mSuperActivity = (MainActivity) activity;
		mContext = (MainActivity) activity;
    }
    @Override
    public void OnCreate(MainActivity activity, Bundle bundle) {
        mSuperActivity = activity;
        mBundle = bundle;
		// mGameName is passed as the app name in pay and pre-register orders and is returned for
		// GetGameName.
		mGameName = getApplicationName(this.mSuperActivity);
        // InitSdk also calls the SDK's onCreate, with mContext and its own bundle. This call
        // passes the activity and bundle given here.
        sneekGame.onCreate(mSuperActivity, mBundle);
    }

    @Override
    public void InitSdk(Bundle coldBoot) {
        LogUtil.i(TAG, "InitSdk()");
		// Fetches the SDK singleton. Every later call in this class goes through this reference.
		sneekGame = SneekGame.getInstance();
		m_SDKVersionCode = String.valueOf(sneekGame.getVersionCode());
		sneekGame.onCreate(mContext, coldBoot);
		// Passes each red-point change to the game as CustomerRedPoint::state::count. For example,
		// state 1 with 3 messages gives CustomerRedPoint::1::3.
		sneekGame.setCustomerRedPointListener((state, msgNum) -> {
			CustomerRedPoinStatus = state;
			CustomerRedPoinMsgNum = msgNum;
			LogUtil.i(TAG, "InitSdk() updateView() state:"+state+",msgNum:"+msgNum);
			mContext.UnitySendMessage("CustomerRedPoint::"+state+"::"+msgNum);
			return CustomerRedPoinRetValue;
		});
		// Fixed identifiers, returned later by GetGameId, common_fun_int and GetSubChannelID.
		// m_ChannelId stays at 0.
		m_GameId = 30126;
		m_SubChannelID = 102;
		LogUtil.d(TAG, "InitSdk() updateView() m_SubChannelID:"+m_SubChannelID);
		// Registers the remaining listeners and starts the update check. Each of these needs
		// sneekGame, so they must stay after getInstance.
		this.OnSDKStrategyStationTask();
		this.OnSDKJumpTaskId();
		this.OnSDKFacePainting();
		this.OnSDKCheckUpadateApp();
		this.OnSDKSubmitCpOrderFlowListener();
    }
	
	/**
	 * Routes the SDK's order-flow callback to one of two two-step flows, each of which asks the
	 * game for order details and waits for its reply.
	 */
	public void OnSDKSubmitCpOrderFlowListener() {
		sneekGame.setSubmitCpOrderFlowListener(new ISDK.SubmitCpOrderFlowListener() {
			@Override
			public void submitOrderSync(String goodsId, String preRegisterPurchaseId,String requestId) {
				LogUtil.i(TAG, "submitOrderSync() goodsId: " + goodsId + " productId: " + preRegisterPurchaseId + " requestId:" + requestId);
				// An empty goodsId with a non-empty preRegisterPurchaseId starts the pre-register
				// flow. Any non-empty goodsId starts the CP-order flow, even when a purchase id is
				// also present. If both are empty, nothing happens.
				if(goodsId.isEmpty()&&!preRegisterPurchaseId.isEmpty()){
					SDKSubmitPreRegisterCpTradeSn(preRegisterPurchaseId, requestId);
				}else  if(!goodsId.isEmpty()){
					SDKSubmitCpTradeSn(goodsId, requestId);
				}
			}
		});
	}
	/**
	 * Request id of the pre-register flow in progress. Non-empty means the flow is waiting for the
	 * game's prereg reply; it is cleared once the order is submitted.
	 */
	String preRegisterRequestId = "";

	/**
	 * First half of the pre-register flow. It remembers requestId and sends prereg with the
	 * product id to the game; the game answers through common_fun_void prereg, which calls
	 * submitPreRegisterCpTradeSnFromReply.
	 */
	private void SDKSubmitPreRegisterCpTradeSn(String productId,String requestId) {
		// While a previous request id is still stored, new requests are dropped rather than
		// queued, so only one pre-register order is handled at a time.
		if (!preRegisterRequestId.isEmpty()) {
			LogUtil.i(TAG, "SDKSubmitPreRegisterCpTradeSn() is requested");
			return;
		}
		LogUtil.i(TAG, "submitPreRegisterCpTradeSn()");
		LogUtil.i(TAG, "OnSDKSubmitCpTradeSnFlow() submitRequestSync() productId:" + productId + " requestId : " + requestId);
		preRegisterRequestId = requestId;
		mSuperActivity.SendCommonMsgToLuaUnity("prereg", productId);
	}
	
	/**
	 * Second half of the pre-register flow. It builds an OrderInfo from the PayModel that
	 * common_fun_void parsed and submits it under the stored request id.
	 */
	private void submitPreRegisterCpTradeSnFromReply() {
		// Returns when the game has not supplied a model.
		if(preRegisterPayModel==null){
			return;
		}
		LogUtil.i(TAG, "OnSDKSubmitCpTradeSnFlow() end");
		String requestId = preRegisterRequestId;
		// Cleared before the order is built, so the next pre-register request from the SDK is
		// accepted even when this reply throws.
		preRegisterRequestId = "";
		// Currency.getInstance throws for an unknown code, and Integer.parseInt throws for a
		// non-numeric level. getPayModelFromJson defaults the level to an empty string, so the
		// game must send a numeric level.
		OrderInfo orderInfo = new OrderInfo(
				preRegisterPayModel.getItemPrice(),
				Currency.getInstance(preRegisterPayModel.getCurrencyString()),
				mGameName,
				preRegisterPayModel.getServerID(),
				preRegisterPayModel.getServerName(),
				preRegisterPayModel.getRoleID(),
				preRegisterPayModel.getRoleName(),
				Integer.parseInt(preRegisterPayModel.getRoleLevel()),
				preRegisterPayModel.getItemID(),
				preRegisterPayModel.getItemName(),
				preRegisterPayModel.getItemDes(),
				preRegisterPayModel.getGooglePayID(),
				preRegisterPayModel.getItemName(),
				preRegisterPayModel.getCpOrderId(),
				preRegisterPayModel.getExtension()
		);
		preRegisterPayModel = null;
		LogUtil.i(TAG, "submitPreRegisterCpTradeSnFromReply() requestId: " + requestId);
		sneekGame.submitPreRegisterCpTradeSn(orderInfo,requestId);
	}

    /**
     * Order JSON from the game's SubmitCpOrder reply; empty means no reply is pending.
     */
    String submitCpOrderJson = "";

	/**
	 * Request id of the CP-order flow waiting for the game. While it is non-empty, new requests
	 * are dropped.
	 */
	String submitCpOrderRequestId = "";

	/**
	 * First half of the CP-order flow. It stores requestId and sends submitCpOrder with the
	 * goodsId to the game; the reply arrives through common_fun_void SubmitCpOrder.
	 */
	private void SDKSubmitCpTradeSn(String goodsId,String requestId) {
		if (!submitCpOrderRequestId.isEmpty()) {
			LogUtil.i(TAG, "SDKSubmitCpTradeSn() is requested");
			return;
		}
		LogUtil.i(TAG, "SDKSubmitCpTradeSn() submitRequestSync() goodsId:" + goodsId + " requestId : " + requestId);
		submitCpOrderRequestId = requestId;
		mSuperActivity.SendCommonMsgToLuaUnity("submitCpOrder", goodsId);
	}

	/**
	 * Second half of the CP-order flow. It parses the stored JSON and submits cpOrderId together
	 * with an extension string.
	 */
	private void submitCpTradeSnFromReply() {
		if(submitCpOrderJson.isEmpty()){
			return;
		}
		LogUtil.i(TAG, "SDKSubmitCpTradeSn() end  " + submitCpOrderJson);
		String cpOrderId = "";
		String productCode = "";
		String extension = "";
		String requestId = submitCpOrderRequestId;
		try {
			JSONObject jsonObject = new JSONObject(submitCpOrderJson);
			cpOrderId = GetStringValueByKeyFromJson(jsonObject,"cpOrderId","");
			String serverId = GetStringValueByKeyFromJson(jsonObject,"serverId","");
			String roleId = GetStringValueByKeyFromJson(jsonObject,"roleId","");
			productCode = GetStringValueByKeyFromJson(jsonObject,"andProdID","");
			// The extension uses the same layout as getPayModelFromJson. For serverId 7, roleId
			// r1, cpOrderId c9 and andProdID p2 it is
			// |serverID:7|roleID:r1|cpOrderId:c9|productCode:p2, with a leading bar.
			extension += "|serverID:"+serverId;
			extension += "|roleID:"+roleId;
			extension += "|cpOrderId:"+cpOrderId;
			extension += "|productCode:"+productCode;
		} catch (Exception e) {
			// Nothing is submitted for a reply that isn't JSON; the next SDK request is accepted.
			e.printStackTrace();
			submitCpOrderJson = "";
			submitCpOrderRequestId = "";
			return;
		}
		// Cleared before submitting, so the next SDK request is accepted.
		submitCpOrderJson = "";
		submitCpOrderRequestId = "";
		LogUtil.i(TAG, "SDKSubmitCpTradeSn() cpOrderId: " + cpOrderId + " requestId: " + requestId);
		sneekGame.submitCpTradeSn(cpOrderId, extension, requestId);
	}
	
    /**
     * Registers the SDK's task-status query. The SDK gets its answer only after the game replies
     * through common_fun_void.
     */
    public void OnSDKStrategyStationTask() {
        LogUtil.i(TAG, "OnSDKStrategyStationTask()");
        sneekGame.setStrategyStationTaskListener(new ISDK.StrategyStationTaskListener() {
			@Override
			public List<StrategyStationTaskInfo> submitTaskStatusSync(List<StrategyStationTaskInfo> taskInfoList) {
				StringBuilder taskStrBuffer = new StringBuilder();
				for (int i = 0; i < taskInfoList.size(); i++) {
					taskStrBuffer.append(taskInfoList.get(i).getId());
					taskStrBuffer.append("::");
				}
				LogUtil.i(TAG, "OnSDKStrategyStationTask()  taskStrBuffer: ->" + taskStrBuffer.toString());

				mSuperActivity.SendCommonMsgToLuaUnity("sdkquerytaskstatus", taskStrBuffer.toString());

				// 阻塞等待游戏通过common_fun_void回传任务状态
				while (taskStatusList == null) {
					// Polls once a second with no upper limit. Only common_fun_void setting
					// taskStatusList, or an interrupt of the waiting thread, ends the loop, so the
					// game must reply to every sdkquerytaskstatus message.
					LogUtil.i(TAG, "OnSDKStrategyStationTask()  waiting");
					try {
						Thread.sleep(1000);    // 暂停当前线程 1000 毫秒
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
						break;
					}
				}

				// The reply is expected to be a JSON object keyed by task id, for example
				// {"t1":2,"t2":1}; any other reply leaves every task at "0".
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject = new JSONObject(taskStatusList);
				} catch (Exception e) {
					e.printStackTrace();
				}
				for(int i=0;i<taskInfoList.size();i++){
					StrategyStationTaskInfo taskInfo = taskInfoList.get(i);
					int val = GetIntValueByKeyFromJson(jsonObject,taskInfo.getId(),0);
					LogUtil.i(TAG, "OnSDKStrategyStationTask()  task id:"+taskInfo.getId()+",task_status:"+val);
					// Only the value 2 marks a task done (status "1"). Any other value, or a
					// missing id (default 0), gives "0". With {"t1":2,"t2":1}, t1 becomes "1" and
					// t2 becomes "0".
					if(val==2){
						taskInfo.setStatus("1");
					}else{
						taskInfo.setStatus("0");
					}
				}

				// Reset so the next query blocks until a new reply arrives instead of reusing this
				// one.
				taskStatusList = null;

				return taskInfoList;
			}
        });
    }
    
    /**
     * Passes the task id that the SDK asks to jump to on to the game as sdkjumptask.
     */
    public void OnSDKJumpTaskId() {
    	LogUtil.i(TAG, "setJumpTaskIdListener()");
        sneekGame.setJumpTaskIdListener(new ISDK.JumpTaskIdListener() {
			@Override
			public void getTaskId(String taskId) {

				LogUtil.i(TAG, "setJumpTaskIdListener()  taskId:" + taskId);

				mSuperActivity.SendCommonMsgToLuaUnity("sdkjumptask", taskId);
			}
        });
    }
    
    /**
     * A face-painting success sends the same sdkjumptask message as a jump-task request. Errors
     * and cancels are only logged.
     */
    public void OnSDKFacePainting() {
        LogUtil.i(TAG, "setFacePaintingCallback()");
        sneekGame.setFacePaintingCallback(new SneekGame.Callback<String>() {
			
			@Override
			public void onSuccess(String taskId) {
				LogUtil.i(TAG, "setFacePaintingCallback()  onSuccess taskId ： " + taskId);
				mSuperActivity.SendCommonMsgToLuaUnity("sdkjumptask", taskId);
			}
			
			@Override
			public void onError(ErrorInfo errorInfo) {
				LogUtil.i(TAG, "setFacePaintingCallback()  onError" + errorInfo.getMsg());
			}
			
			@Override
			public void onCancel() {
				LogUtil.i(TAG, "setFacePaintingCallback()  onCancel");
			}
		});
    }
    
    /**
     * Update-check result: "1" after onUpdate, "0" after onCancel, and empty until the SDK
     * answers. SetCheckAppUpdate sends it again on request.
     */
    private String checkAppUpdate = "";
    
    /**
     * Starts the SDK update check right away. Its answer is pushed to the game as stopGameUpdate
     * with "1" or "0".
     */
    public void OnSDKCheckUpadateApp() {
    	LogUtil.i(TAG, "checkUpdateApp()");
        sneekGame.checkAppUpdate(mContext, new ISDK.CheckAppUpdateCallBack() {
        	
			@Override
			public void onUpdate() {
				LogUtil.i(TAG, "checkUpdateApp()  onUpdate 1");
				checkAppUpdate = "1";
				mContext.SendMsgToUnity("stopGameUpdate",checkAppUpdate);
			}
			
			@Override
			public void onCancel() {
				LogUtil.i(TAG, "checkUpdateApp()  onCancel 0");
				checkAppUpdate = "0";
				mContext.SendMsgToUnity("stopGameUpdate",checkAppUpdate);
			}
		});
    }
    
    @Override
    public void SetCheckAppUpdate() {
    	LogUtil.i(TAG, "SetCheckAppUpdate()");
    	mContext.SendMsgToUnity("stopGameUpdate",checkAppUpdate);
    }
    
    @Override
    public void CallFunction(String fun, String arg) {
    }

    /**
     * The lifecycle and input methods below pass each event straight to the SDK with
     * mSuperActivity. Each of them needs InitSdk to have run first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return sneekGame.onTouchEvent(mSuperActivity, event);
    }

    @Override
    public void onStart() {
        sneekGame.onStart(mSuperActivity);
    }

    @Override
    public void onPause() {
        sneekGame.onPause(mSuperActivity);
    }

    @Override
    public void onResume() {
        sneekGame.onResume(mSuperActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        sneekGame.onNewIntent(mSuperActivity, intent);
    }

    @Override
    public void onStop() {
        sneekGame.onStop(mSuperActivity);
    }

    @Override
    public void onDestroy() {
        sneekGame.onDestroy(mSuperActivity);
    }

    @Override
    public void onRestart() {
        sneekGame.onRestart(mSuperActivity);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        sneekGame.onWindowAttributesChanged(mSuperActivity, params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        sneekGame.onWindowFocusChanged(mSuperActivity, hasFocus);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        sneekGame.onRestoreInstanceState(mSuperActivity, savedInstanceState);
    }

    @Override
    public void login() {
        // Moves login onto the UI thread; the work itself happens in OnLogin_runOnUiThread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	OnLogin_runOnUiThread();
            }
        });
    }

    public void OnLogin_runOnUiThread() {
    	LogUtil.i(TAG, "OnLogin_runOnUiThread()");
        // Drops repeated calls while a login is in flight.
        if (loginInProgress) {
        	LogUtil.i(TAG, "login() "+loginInProgress);
        	return;
        }
        // Clears the previous token, pushing the empty value to the activity as well, before the
        // SDK login starts.
        SetToken("");
        loginInProgress = true;
        sneekGame.login(mSuperActivity,new ISDK.Callback<String>(){
            @Override
            public void onSuccess(String token) {
            	LogUtil.d(TAG, "login() onSuccess()");
                // Every outcome releases the in-flight flag. On success the new token is stored
                // and passed to the activity with the SDK's user id.
                loginInProgress = false; 
                SetToken(token);
                m_userid = SdkUserInfo.getInstance().getUserId();
                mContext.OnSuccessLogin(m_userid, token);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            	LogUtil.d(TAG, "login() onError() login errorInfo :" + errorInfo.getMsg());
                // Error and cancel both report loginFail to the game, so it cannot tell which one
                // occurred.
                loginInProgress = false; 
                mContext.UnitySendMessage("loginFail");
            }

            @Override
            public void onCancel() {
                loginInProgress = false; 
                LogUtil.d(TAG, "login() onCancel() ");
                mContext.UnitySendMessage("loginFail");
            }

        });
    }

    @Override
    public void Mmai(String orderInfo) {
    	Pay(orderInfo);
    }

    /**
     * PayModel parsed from the game's prereg reply. submitPreRegisterCpTradeSnFromReply reads it and
     * clears it.
     */
    PayModel preRegisterPayModel = null;
    
    @Override
    public void Pay(String orderInfo) {
    	LogUtil.i(TAG, "Pay() jsonData:"+orderInfo);
    	// The model comes from getPayModelFromJson. The level must parse as an int and the
    	// currency must be a valid ISO 4217 code, or the call throws before the SDK is reached.
    	PayModel payModel = getPayModelFromJson(orderInfo);
		sneekGame.payInApp(mSuperActivity,
        		payModel.getItemPrice(),// price
                Currency.getInstance(payModel.getCurrencyString()),// currency
                mGameName,// App Name
                payModel.getServerID(),// serverID
                payModel.getServerName(),// serverName
                payModel.getRoleID(),// roleID
                payModel.getRoleName(),// roleName
                Integer.parseInt(payModel.getRoleLevel()),// roleLevel
                payModel.getItemID(),// productCode
                payModel.getItemName(),// productName
                payModel.getItemDes(),// productDesc
                payModel.getGooglePayID(),
                payModel.getItemName(),
                payModel.getCpOrderId(),// cpOrderId
                payModel.getExtension(),//扩展字段,格式以K:V|K:V..的格式
                new SneekGame.Callback<String>() {
					@Override
					public void onSuccess(String data) {
						LogUtil.i(TAG, "Pay() onSuccess() data:"+data);
					}
					@Override
					public void onError(ErrorInfo errorInfo) {
						LogUtil.e(TAG, "Pay() onError() error:"+errorInfo.toString());
					}
					@Override
					public void onCancel() {
						LogUtil.i(TAG, "Pay() onCancel() ");
					}
		}
        );
		// After starting the purchase, this also sends prereg with the andProdID value to the
		// game. The pre-register flow uses the same message name.
		mSuperActivity.SendCommonMsgToLuaUnity("prereg", payModel.getGooglePayID());
    }

    @Override
    public void SubmitExtraData(String strData, int type) {
		LogUtil.i(TAG, "SubmitExtraData() type:"+type+",strData:"+strData);
		String appName = getApplicationName(mSuperActivity);
		// Values used when strData fails to parse: server "1", level 1, vip 1, times "0", and "0"
		// for the item and event ids.
		String serverId = "1";
		String serverName = "1";
		String roleId = "";
		String roleName = "";
		int roleLevel = 1;
		String roleUrl = "";
		String roleStatus = "";
		String payCardID = "";
		String payCardName = "";
		int roleVip = 1;
		String openServertime = "0";
		String createRoleTime = "0";
		int money = 0;
		String diaChangeType = "0";
		String diaErsn = "0";
		String itemId = "0";
		String itemName = "";
		String eventID = "0";
		String eventName = "";

		try {
			JSONObject jsonObject = new JSONObject(strData);
			// serverID is read as an int and converted back to a string. A missing, null or
			// non-numeric value gives 1, because the helper catches the JSONException.
			serverId = Integer.toString(GetIntValueByKeyFromJson(jsonObject,"serverID",1));
			serverName = GetStringValueByKeyFromJson(jsonObject,"serverName","1");
			roleId = GetStringValueByKeyFromJson(jsonObject,"roleID","");
			roleName = GetStringValueByKeyFromJson(jsonObject,"roleName","");
			roleLevel = GetIntValueByKeyFromJson(jsonObject,"roleLevel",1);
			roleVip = GetIntValueByKeyFromJson(jsonObject,"vip",1);
			roleUrl = GetStringValueByKeyFromJson(jsonObject,"url","");
			roleStatus = GetStringValueByKeyFromJson(jsonObject,"status","");
			payCardID = GetStringValueByKeyFromJson(jsonObject,"payCardID","");
			payCardName = GetStringValueByKeyFromJson(jsonObject,"payCardName","");
			money = GetIntValueByKeyFromJson(jsonObject,"money",0);
			// When the JSON parses, the defaults here differ from the initial values: a missing
			// diaChangeType, itemId or eventID becomes an empty string instead of "0".
			diaChangeType = GetStringValueByKeyFromJson(jsonObject,"diaChangeType","");
			diaErsn = GetStringValueByKeyFromJson(jsonObject,"diaErsn","0");
			itemId = GetStringValueByKeyFromJson(jsonObject,"itemId","");
			itemName = GetStringValueByKeyFromJson(jsonObject,"itemName","");
			eventID = GetStringValueByKeyFromJson(jsonObject,"eventID","");
			eventName = GetStringValueByKeyFromJson(jsonObject,"eventName","");
			openServertime = GetStringValueByKeyFromJson(jsonObject,"openServertime","0");
			createRoleTime = GetStringValueByKeyFromJson(jsonObject,"createRoleTime","0");

			LogUtil.i(TAG, "SubmitExtraData() type:"+type+",openServertime:"+openServertime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Type -1 reports server entry; type 2 reports server entry and then role creation. Type 0
		// and any type not listed send nothing.
		if(-1==type) { // 角色登录服
			this.reportServerEnter(appName, serverId, serverName, roleId, roleName, roleLevel, openServertime);
		}
		else if(0==type) {
		}
		else if(2==type) { // 角色创建
			this.reportServerEnter(appName, serverId, serverName, roleId, roleName, roleLevel, openServertime);
			this.reportRoleCreate(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(3==type) { // 角色进入游戏
			this.reportRoleEnter(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(4==type) { // 角色升级
			this.reportRoleLevelUp(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(5==type) { // 角色退出游戏
			this.reportRoleQuit(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(8==type) { // VIP升级
			this.reportRoleVipUp(appName, serverId, serverName, roleId, roleName, roleLevel, createRoleTime, roleVip);
		}
		else if(10==type) { // VIP界面点击
			this.reportRoleGetVipUp(appName, serverId, serverName, roleId, roleName, roleLevel, createRoleTime, roleVip);
		}
		else if(40==type) {
			this.reportRolePayCardTask(appName, serverId, serverName, roleId, roleName, roleLevel, payCardID, payCardName, createRoleTime);
		}
		else if(50==type) { // 角色完成新手教程
			this.reportRoleCompleteNewbie(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(60==type) { // 用户完成所有日常任务
			this.reportRoleCompleteAllDailyTask(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(70==type) {
			this.reportRoleJoinGameGuild(appName, serverId, serverName, roleId, roleName, roleLevel);
		}
		else if(90==type) {
			// Type 90 uses the url and status keys for a CDN resource error report.
			sneekGame.cdnResourcesRequestFlowError(mSuperActivity, roleUrl, roleStatus);
		}
		else if(110==type) {
			// money is sent as its decimal string, so 150 becomes "150". The result callbacks do
			// nothing.
			sneekGame.reportRoleDiamondChange(mSuperActivity, appName, openServertime,
					eventID, eventName, itemId, itemName, String.valueOf(money), diaChangeType, diaErsn,
					serverId, serverName, roleId, roleName, new SneekGame.Callback<String>() {
						@Override
						public void onSuccess(String s) {
						}
						@Override
						public void onError(ErrorInfo errorInfo) {
						}
						@Override
						public void onCancel() {
						}
					});
		}
	}
    
	/**
	 * Each report method passes the role fields to the SDK and only logs the outcome. Nothing is
	 * retried or returned to the game.
	 */
	public void reportRoleEnter(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleEnter(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
    			LogUtil.i(TAG, "reportRoleEnter() onSuccess msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleEnter() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
    			LogUtil.i(TAG, "reportRoleEnter() onCancel() ");
    		}
    	});
    }
    
	public void reportServerEnter(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel, String openServerTime) {
    	// Only the app name, server and open-server time reach the SDK; the role arguments are
    	// accepted but not sent.
    	sneekGame.reportServerEnter(mSuperActivity, appName, serverId, serverName, openServerTime, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportServerEnter() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportServerEnter() onError()  ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportServerEnter() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleLevelUp(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleLevelUp(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
    			LogUtil.i(TAG, "reportRoleLevelUp() onSuccess msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleLevelUp() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
    			LogUtil.i(TAG, "reportRoleLevelUp() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleVipUp(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel, String createRoleTime, int roleVip) {
    	// This SDK call takes level and VIP as strings, so both are converted, for example 12 to
    	// "12".
    	sneekGame.reportRoleVipTask(mSuperActivity, appName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), createRoleTime, String.valueOf(roleVip), new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleVipUp() onSuccess msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleVipUp() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleVipUp() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleGetVipUp(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel, String createRoleTime, int roleVip) {
    	// Takes the same arguments as reportRoleVipUp and reports a VIP-screen click. Its log
    	// lines use the reportRoleVipUp label.
    	sneekGame.reportRoleClickVipTask(mSuperActivity, appName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), createRoleTime, String.valueOf(roleVip), new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleVipUp() onSuccess msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleVipUp() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleVipUp() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleCreate(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleCreate(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleCreate() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleCreate() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleCreate() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleQuit(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleQuit(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleQuit() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleQuit() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleQuit() onCancel() ");
    		}
    	});
    }
    
    public void reportRolePayCardTask(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel, String payCardId, String payCardName, String createRoleTime) {
    	// Level is sent as a string along with the pay-card fields. The log lines here use the
    	// reportRoleCompleteNewbie label.
    	sneekGame.reportRolePayCardTask(mSuperActivity, appName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), payCardId, payCardName, createRoleTime, new SneekGame.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleCompleteNewbie() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleCompleteNewbie() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleCompleteNewbie() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleCompleteNewbie(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleCompleteNewbie(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleCompleteNewbie() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleCompleteNewbie() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleCompleteNewbie() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleCompleteAllDailyTask(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleCompleteAllDailyTask(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleCompleteAllDailyTask() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleCompleteAllDailyTask() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleCompleteAllDailyTask() onCancel() ");
    		}
    	});
    }
    
	public void reportRoleJoinGameGuild(String appName, String serverId, String serverName, String roleId, String roleName, int roleLevel) {
    	sneekGame.reportRoleJoinGameGuild(mSuperActivity, appName, serverId, serverName, roleId, roleName, roleLevel, new ISDK.Callback<String>() {
    		@Override
    		public void onSuccess(String msg) {
				LogUtil.i(TAG, "reportRoleJoinGameGuild() onSuccess() msg:"+msg);
    		}
    		
    		@Override
    		public void onError(ErrorInfo errorInfo) {
    			LogUtil.i(TAG, "reportRoleJoinGameGuild() onError() ");
    		}
    		
    		@Override
    		public void onCancel() {
				LogUtil.i(TAG, "reportRoleJoinGameGuild() onCancel() ");
    		}
    	});
    }

    @Override
    public void SubmitLoadingLog(int loadingType, String loadingLabel) {
    	LogUtil.i(TAG, "SubmitLoadingLog() status:"+loadingType+",msg:"+loadingLabel);
    }

    @Override
    public void exit() {
    	// Shows the SDK exit dialog. On confirm, it sends onSdkExit to the game, sleeps 100 ms on
    	// the callback's thread, then finishes the activity without ending the process.
    	SneekGame.getInstance().exitGameDialogPopUp(mSuperActivity, new SneekGame.ExitGameCallback() {
			@Override
			public void onReturnGame(boolean isCallback) {
				LogUtil.i(TAG, "ExitGameDialog onReturnGame() direct:"+isCallback);
			}

			@Override
			public void onExitGame() {
				mSuperActivity.SendCommonMsgToLuaUnity("onSdkExit","");
				try {
					Thread.sleep(100);    // 暂停当前线程 100 毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mSuperActivity.finish();
			}
			@Override
			public void onCancel() {
				LogUtil.i(TAG, "ExitGameDialog onCancel() ");
			}
		});
    }

    @Override
    public int GetChannelId() {
        // Returns m_ChannelId, which starts at 0 and is not changed by any method here.
        return m_ChannelId;
    }

    /**
     * Filled in InitSdk from the SDK's version code; empty before then.
     */
    String m_SDKVersionCode = "";
    @Override
    public String GetSDKVersionCode() {
        return m_SDKVersionCode;
    }

    @Override
    public String GetSDKToken() {
        return m_token;
    }

    @Override
    public String GetUserId() {
        return m_userid;
    }

    @Override
    public String GetUserName() {
        return m_userName;
    }

    @Override
    public String GetSdkExtension() {
        return m_SdkExtension;
    }

	int m_ChannelId = 0;
	/**
	 * Set to 102 by InitSdk.
	 */
	int m_SubChannelID = 0;
	@Override
	public int GetSubChannelID() {
		return m_SubChannelID;
	}

	@Override
	public String GetSubChannelSubName() {
		return m_subChannelSubName;
	}

    @Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	sneekGame.onActivityResult(mSuperActivity, requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		sneekGame.onConfigurationChanged(mSuperActivity, newConfig);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
		sneekGame.onSaveInstanceState(mSuperActivity, outState);
    }


    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
		sneekGame.dispatchTouchEvent(mSuperActivity, ev);
    }

    @Override
    public void ShowAccountCenter() {
    }


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		sneekGame.onRequestPermissionsResult(mSuperActivity, requestCode, permissions, grantResults);
	}

	/**
	 * Subscription purchase. It maps the PayModel to the same arguments as Pay but calls paySubs
	 * and sends no prereg message afterwards.
	 */
	private void go_subPay(String orderInfo) {
		PayModel payModel = getPayModelFromJson(orderInfo);
		sneekGame.paySubs(mSuperActivity,
				payModel.getItemPrice(),// price
				Currency.getInstance(payModel.getCurrencyString()),// currency
				mGameName,// App Name
				payModel.getServerID(),// serverID
				payModel.getServerName(),// serverName
				payModel.getRoleID(),// roleID
				payModel.getRoleName(),// roleName
				Integer.parseInt(payModel.getRoleLevel()),// roleLevel
				payModel.getItemID(),// productCode
				payModel.getItemName(),// productName
				payModel.getItemDes(),// productDesc
				payModel.getGooglePayID(),
				payModel.getItemName(),
				payModel.getCpOrderId(),// cpOrderId
				payModel.getExtension(),//扩展字段,格式以K:V|K:V..的格式
				new SneekGame.Callback<String>() {
					@Override
					public void onSuccess(String data) {
						LogUtil.i(TAG, "onSuccess()"+"data:"+data);
					}
					@Override
					public void onError(ErrorInfo errorInfo) {
						LogUtil.e(TAG, "onError() "+"error:"+errorInfo.toString());
					}
					@Override
					public void onCancel() {
						LogUtil.i(TAG, "onCancel() ");
					}
				}
		);
	}

	@Override
	public int GetGameId() {
		return this.m_GameId;
	}

	@Override
	public String GetDeviceId() {
		return this.m_DeviceId;
	}

	@Override
	public String GetIdentifyId() {
		return this.m_IdentifyId;
	}

	@Override
	public int isSupportExit() {
		LogUtil.i(TAG, "isSupportExit()");
		return 1;
	}

	@Override
	public int isSupportFunc(String func_name) {
		LogUtil.i(TAG, "isSupportFunc() name:"+func_name);
		if ("switchLogin".equals(func_name)) {
			return 0;
		}
		if ("logout".equals(func_name)) {
			return 0;
		}
		return 0;
	}

	@Override
	public String GetValue(String key) {
		if ("auto_login".equals(key)) {
			return "1";
		}
		else {
			return "";
		}
	}

	/**
	 * Product details by id, each value a JSON string from the SDK. queryProduct fills it
	 * asynchronously.
	 */
	HashMap<String, String> allProducts = new HashMap<String, String>();

	public String GetProduct(String productId) {
		if (allProducts.containsKey(productId)) {
			return allProducts.get(productId);
		}
		return "";
	}

	/**
	 * Returns one field of a cached product's JSON, for example key "price". An unknown id returns
	 * an empty string and starts a query, so a later call can succeed after the SDK replies.
	 */
	public String GetProductInfo(String productId, String key) {
		if (allProducts.containsKey(productId)) {
			String productInfo = allProducts.get(productId);
			try {
				JSONObject jsonObject = new JSONObject(productInfo);
				// getString throws for a missing key, which leads to the catch and an empty
				// string.
				String val = jsonObject.getString(key);
				LogUtil.i(TAG, "GetProductPrice() key:"+key+",price:" + val);
				return val;
			} catch (Exception e) {
				LogUtil.i(TAG, "GetProductPrice() msg:" + e.getMessage());
				e.printStackTrace();
				return "";
			}
		} else {
			LogUtil.i(TAG, "GetProductPrice() can't find productId:" + productId);
			this.queryProduct(productId);
		}
		return "";
	}

	/**
	 * Queries a fixed list of product ids, one SDK request per id.
	 */
	public void InitQueryProduct() {
		LogUtil.i(TAG, "InitQueryProduct()");
		String[] productIds = {
				"xysth_1", "xysth_2", "xysth_3", "xysth_4", "xysth_5", "xysth_6", "xysth_7", "xysth_8",
				"xysth_200", "xysth_201",
				"xysth_300", "xysth_301", "xysth_302", "xysth_303"
		};
		for (int i = 0; i < productIds.length; i++) {
			this.queryProduct(productIds[i]);
		}
	}

	/**
	 * Accepts one id or several ids separated by semicolons. For example, "a; ;b" becomes [a, b]:
	 * each piece is trimmed and blank pieces are skipped. An id without a semicolon is sent as
	 * given, untrimmed.
	 */
	public void queryProduct(String productId) {
		LogUtil.i(TAG, "queryProduct() productId:" + productId);
		ArrayList<String> idList = new ArrayList<>();
		if (productId.contains(";")) {
			String[] split = productId.split(";");
			for (int i = 0; i < split.length; i++) {
				if (split[i].trim().isEmpty()) {
					continue;
				}
				LogUtil.i(TAG, "queryProduct() i:" + i+",productId:"+split[i].trim());
				idList.add(split[i].trim());
			}
		} else {
			idList.add(productId);
		}
		// "inapp" is the product type passed to the SDK. The reply arrives later, on the SDK's
		// callback.
		sneekGame.getProducts(mSuperActivity, idList, "inapp", new SneekGame.Callback<HashMap<String, String>>() {
			@Override
			public void onSuccess(HashMap<String, String> products) {
				LogUtil.i(TAG, "queryProducts()");
				if (products != null) {
					for (Map.Entry<String, String> goods : products.entrySet()) {
						LogUtil.i(TAG, "queryProducts() key:" + goods.getKey() + ",value:" + goods.getValue());
						// Existing entries are replaced, so the newest reply for an id wins. Ids
						// missing from the reply keep their old entry.
						if (allProducts.containsKey(goods.getKey())) {
							allProducts.remove(goods.getKey());
						}
						allProducts.put(goods.getKey(), goods.getValue());
					}
				}
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				LogUtil.i(TAG, "queryProducts() onError() msg:" + errorInfo.getMsg());
			}

			@Override
			public void onCancel() {
				LogUtil.i(TAG, "queryProducts() onCancel()");
			}
		});
	}

	@Override
	public void logout() {
	}

	@Override
	public void kickOff() {
	}

	/**
	 * Passes the back press to the SDK, then shows the exit dialog. Confirming here finishes the
	 * activity and ends the process with System.exit(0), unlike exit(), which only finishes.
	 */
	@Override
	public void onBackPressed()
	{
		sneekGame.onBackPressed(mSuperActivity);
		SneekGame.getInstance().exitGameDialogPopUp(mSuperActivity, new SneekGame.ExitGameCallback() {
			@Override
			public void onReturnGame(boolean isCallback) {
				LogUtil.d(TAG, "onBackPressed() exitGameDialogPopUp()  onReturnGame() direct:"+isCallback);
			}

			@Override
			public void onExitGame() {
				LogUtil.d(TAG, "onBackPressed() exitGameDialogPopUp()  onExitGame() ");
				mSuperActivity.finish();
				System.exit(0);
			}
			@Override
			public void onCancel() {
				LogUtil.d(TAG, "onBackPressed() exitGameDialogPopUp()  onCancel() ");
			}
		});
    }

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return sneekGame.onKeyUp(mSuperActivity,keyCode, event);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    return sneekGame.onCreateOptionsMenu(mSuperActivity,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

	    return sneekGame.onOptionsItemSelected(mSuperActivity,item);
    }

	/**
	 * Entry point for game-to-SDK calls. method_name picks the action and arg1 carries the
	 * main payload; arg2 is used only by queryProduct.
	 */
	@Override
	public void common_fun_void(String method_name, String arg1, String arg2) {
		LogUtil.i(TAG, "common_fun_void() method_name:"+method_name+",arg1:"+arg1+",arg2:"+arg2);
		if ("RECORD_AUDIO".equals(method_name)) {
			// The permission name comes from arg1, wrapped in a one-element array.
			sneekGame.requestPermissions(mSuperActivity,new String[]{arg1},new ISDK.Callback<String>() {
				@Override
				public void onSuccess(String s) {
					LogUtil.i(TAG, "common_fun_void() onSuccess() status:"+s);
				}
				@Override
				public void onError(ErrorInfo errorInfo) {
					LogUtil.e(TAG, "common_fun_void() onError() status:"+errorInfo.getMsg());
				}
				@Override
				public void onCancel() {
					LogUtil.i(TAG, "common_fun_void() onCancel() ");
				}
			});
		}
		else if ("queryProduct".equals(method_name)) {
			queryProduct(arg2);
		}
		else if ("InitQueryProduct".equals(method_name)) {
			InitQueryProduct();
		}
		else if ("prereg".equals(method_name)) {
			// Completes the pre-register flow started by SDKSubmitPreRegisterCpTradeSn; the game
			// sends the order JSON in arg1.
			preRegisterPayModel = getPayModelFromJson(arg1);
			submitPreRegisterCpTradeSnFromReply();
		}
		else if ("UpdateTaskStatus".equals(method_name)) {
			// Both names release the blocked strategy-station listener with the JSON in
			// arg1.
			taskStatusList = arg1;
		}
		else if ("sdkquerytaskstatus".equals(method_name)) {
			taskStatusList = arg1;
		}
		else if ("bulletinEventDialogPopup".equals(method_name)) {
			sneekGame.bulletinEventDialogPopup(mSuperActivity);
		}
		else if ("Korea_Naver".equals(method_name)) {
			sneekGame.openLinksInApp(mSuperActivity, "https://community.example/board");
		}
		else if ("Korea_Naver2".equals(method_name)) {
			sneekGame.openLinksInApp(mSuperActivity, arg1);
		}
		else if ("Korea_Naver3".equals(method_name)) {
			sneekGame.openNaverHome(mSuperActivity);
		}
		else if ("Korea_red_packet".equals(method_name)) {
			sneekGame.openReaPacketEvent(mSuperActivity);
		}
		else if ("Korea_fiveStarPraiseDialogPopUp".equals(method_name)) {
			sneekGame.fiveStarPraiseDialogPopUp(mSuperActivity);
		}
		else if ("SwitchLogin".equals(method_name)) {
			// Clears the token and the in-flight flag, so the next login() starts a fresh SDK
			// login.
			SetToken("");
			loginInProgress = false;
		}
		else if ("delAccount".equals(method_name)) {
			sneekGame.deleteUserAccount(mSuperActivity);
		}
		else if ("LoadStrategy".equals(method_name)) {
			LogUtil.i(TAG, "LoadStrategy()");
			sneekGame.openStrategyStation(mSuperActivity);
		}
		else if ("SubmitCpOrder".equals(method_name)) {
			LogUtil.i(TAG, "SubmitCpOrder()"+",submitCpOrderJson:"+arg1);
			// Completes the CP-order flow started by SDKSubmitCpTradeSn; the game sends the order
			// JSON in arg1.
			submitCpOrderJson = arg1;
			submitCpTradeSnFromReply();

		}
	}

	@Override
	public int common_fun_int(String method_name, String arg1, String arg2) {
		// Names not listed here return 0.
		if ("GetGameId".equals(method_name)) {
			return GetGameId();
		}
		else if ("GetIsNotShowScreenTimeTip".equals(method_name)) {
			LogUtil.i(TAG, "GetIsNotShowScreenTimeTip()"+",GetIsNotShowScreenTimeTip:"+arg1);
			// Always returns 1 for this name; arg1 is only logged.
			return 1;
		}
		else {
			return 0;
		}
	}

	@Override
	public String common_fun_string(String method_name, String arg1, String arg2) {
		LogUtil.i(TAG, "common_fun_string() method_name:"+method_name+",arg1:"+arg1+",arg2:"+arg2);
		// Product lookups take the product id from arg2. GetProductInfo also takes the JSON key
		// from arg1.
		if ("GetProductPrice".equals(method_name)) {
			return GetProductInfo(arg2, "price");
		}
		else if ("GetProductNum".equals(method_name)) {
			return GetProductInfo(arg2, "price_amount_micros");
		}
		else if ("GetProductInfo".equals(method_name)) {
			return GetProductInfo(arg2, arg1);
		}
		else if ("GetSDKUserID".equals(method_name)) {
			LogUtil.i(TAG, "common_fun_string() sdk_user_id: "+SdkUserInfo.getInstance().getUserId());
			return SdkUserInfo.getInstance().getUserId();
		}
		else if ("GetGameName".equals(method_name)) {
			return mGameName;
		}
		else if ("GetAppId".equals(method_name)) {
			return GameConfig.getAppId();
		}
		else {
			return "";
		}
	}

	@Override
	public double common_fun_double(String method_name, String arg1, String arg2) {
		return 0;
	}

	@Override
	public float common_fun_float(String method_name, String arg1, String arg2) {
		return 0;
	}

	@Override
	public int GetEvn() {
		return 0;
	}

	@Override
	public String GetMetaString(String key) {
		return null;
	}

	@Override
	public String GetSdkUserId() {
		return null;
	}

	@Override
	public int IsSupportSwitchLogin() {
		return 0;
	}

	public String queryTask(String taskId) {
		return "";
	}

	/**
	 * Reads an int, returning defaultInt when the key is absent or JSON null. It also returns
	 * defaultInt when the value is not numeric, since the JSONException is caught. jsonObject must
	 * not be null.
	 */
	public int GetIntValueByKeyFromJson(JSONObject jsonObject,String key,int defaultInt) {
		int val = defaultInt;
		try {
			if (!jsonObject.isNull(key)) {
				val = jsonObject.getInt(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.i(TAG, "GetIntValueByKeyFromJson() key:"+key+",val:"+val+",defaultVal:"+defaultInt);
		return val;
	}

	/**
	 * Returns defaultVal when the key is absent or JSON null, or when reading the value raises a
	 * JSONException.
	 */
	public String GetStringValueByKeyFromJson(JSONObject jsonObject,String key,String defaultVal) {
		String val = defaultVal;
		try {
			if (!jsonObject.isNull(key)) {
				val = jsonObject.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.i(TAG, "GetStringValueByKeyFromJson() key:"+key+",val:"+val+",defaultVal:"+defaultVal);
		return val;
	}

	/**
	 * Same pattern as the int reader, with a double default. Its log line uses the
	 * GetStringValueByKeyFromJson label.
	 */
	public double GetDoubleValueByKeyFromJson(JSONObject jsonObject,String key,double defaultVal) {
		double val = defaultVal;
		try {
			if (!jsonObject.isNull(key)) {
				val = jsonObject.getDouble(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.i(TAG, "GetStringValueByKeyFromJson() key:"+key+",val:"+val+",defaultVal:"+defaultVal);
		return val;
	}

	/**
	 * Reads the application label shown to the user from the package manager.
	 */
	public static String getApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public String mGameName = "";

	public String ServerName = "";

	/**
	 * Maps the game's order JSON to a PayModel. The JSON keys differ from the setter names:
	 * andProdID goes to setGooglePayID, name to the role name and level to the role level.
	 */
	public PayModel getPayModelFromJson(String jsonStr) {
		PayModel payModel = new PayModel();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String payID = this.GetStringValueByKeyFromJson(jsonObject,"andProdID","");
			payModel.setGooglePayID(payID);
			payModel.setItemID(this.GetStringValueByKeyFromJson(jsonObject,"itemId",""));
			payModel.setItemName(this.GetStringValueByKeyFromJson(jsonObject,"itemName",""));
			payModel.setItemDes(this.GetStringValueByKeyFromJson(jsonObject,"itemDes",""));
			payModel.setSkuType(this.GetStringValueByKeyFromJson(jsonObject,"skuType",""));
			payModel.setItemPrice(this.GetDoubleValueByKeyFromJson(jsonObject,"price",0));
			String cpOrderId = this.GetStringValueByKeyFromJson(jsonObject,"cpOrderId","");
			payModel.setCpOrderId(cpOrderId);
			// The currency defaults to USD when the key is absent.
			payModel.setCurrencyString(this.GetStringValueByKeyFromJson(jsonObject,"currency","USD"));
			payModel.setCallbackUrl(this.GetStringValueByKeyFromJson(jsonObject,"callbackUrl",""));
			String roleId = this.GetStringValueByKeyFromJson(jsonObject,"roleId","");
			payModel.setRoleID(roleId);
			payModel.setRoleName(this.GetStringValueByKeyFromJson(jsonObject,"name",""));
			payModel.setRoleLevel(this.GetStringValueByKeyFromJson(jsonObject,"level",""));
			String serverId = this.GetStringValueByKeyFromJson(jsonObject,"serverId","");
			payModel.setServerID(serverId);
			payModel.setServerName(this.GetStringValueByKeyFromJson(jsonObject,"serverName",""));
			payModel.setServerLevel(this.GetStringValueByKeyFromJson(jsonObject,"serverLevel",""));

			// Builds the |K:V extension with the same layout as submitCpTradeSnFromReply, for example
			// |serverID:7|roleID:r1|cpOrderId:c9|productCode:p2.
			String ext = "";
			ext += "|serverID:"+serverId;
			ext += "|roleID:"+roleId;
			ext += "|cpOrderId:"+cpOrderId;
			ext += "|productCode:"+payID;
			payModel.setExtension(ext);
			// Unlike the fields above, vip is read with getString directly, so a missing vip
			// throws JSONException. Because it comes last, only the vip field is left unset.
			payModel.setRoleVip(jsonObject.getString("vip"));
		} catch (JSONException e) {
			// When the string is not valid JSON, the PayModel is returned with none of these
			// setters applied.
			e.printStackTrace();
		}
		return payModel;
	}
}
