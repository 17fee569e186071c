/*
 * Receives WeChat SDK callbacks for this app and reports them to Unity. The launching intent, and
 * any later one, goes to the SDK. The SDK then calls back onReq or onResp. onResp turns login and
 * share results into short '#'-separated strings, sends them to Unity game objects named in
 * UnityMainActivity, and closes the activity.
 */
package com.torvanix.planegg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvanix.planegg.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.velvenia.planegg.UnityMainActivity;
import com.velvenia.planegg.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "com.torvanix.planegg.WXEntryActivity";
	private IWXAPI api;
	/**
	 * Read once in onCreate when the API object is built, so it must be set before this activity
	 * is created.
	 */
	public static String APP_ID = "";
	public static String APP_SECRET = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest callback
		// intent.
		setIntent(intent);
		// Relies on api having been built in onCreate.
		api.handleIntent(intent, this);
	}

	/**
	 * Any incoming request sends the same fixed "show" message to MainWorld.
	 */
	@Override
	public void onReq(BaseReq req) {
		JSONObject json = new JSONObject();
		try {
			json.put("cid", "Charge");
			json.put("type", "show");
			json.put("data", "onPayFinish, errCode = ");
			Utility.UnitySendMessage("MainWorld", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			// 微信登录回调
			int retCode = resp.errCode;
			switch (retCode) {
			case BaseResp.ErrCode.ERR_OK:
				String str = ((SendAuth.Resp)resp).code;
				// Sends "WX#errCode#authCode", so success gives "WX#0#" followed by the code.
				UnityPlayer.UnitySendMessage(UnityMainActivity.sendMessageToObj_Login, "ReceiveMessage", "WX#"+retCode+"#"+str);
				break;
			default:
				// Failures put "0" in the code slot, so errCode -2 gives "WX#-2#0".
				UnityPlayer.UnitySendMessage(UnityMainActivity.sendMessageToObj_Login, "ReceiveMessage", "WX#"+retCode+"#0");
			}
		}else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
		    // 微信分享回调
		    int retCode = resp.errCode;
            // Share results use "1#" with 0 for success, 2 for send failed and 1 for any other
            // code.
            switch (retCode) {
            case BaseResp.ErrCode.ERR_OK:
                //分享成功
                Utility.UnitySendMessage(UnityMainActivity.sendMessageToObj_Share, "1#0");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                //发送失败
            	Utility.UnitySendMessage(UnityMainActivity.sendMessageToObj_Share, "1#2");
                break;
            default:
            	Utility.UnitySendMessage(UnityMainActivity.sendMessageToObj_Share, "1#1");
                //分享失败
            }
		}
		// Runs for every response type, including ones not handled above.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so analytics count time in this activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
