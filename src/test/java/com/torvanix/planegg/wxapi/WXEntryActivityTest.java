/*
 * Drives WXEntryActivity under Robolectric as WeChat would reach it, and checks what it reports to
 * Unity. Each test builds a WeChat response or request and packs it into a Bundle. It delivers the
 * bundle through MMessageActV2, then reads the newest line logged under the "Unity" tag, which
 * UnityPlayer.UnitySendMessage writes as "object.method: message". setUp fills the shared static
 * login and share object names first, since every expected message begins with one of them or with
 * MainWorld.
 */
package com.torvanix.planegg.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.velvenia.planegg.UnityMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Before
	public void setUp() {
		UnityMainActivity.sendMessageToObj_Login = "Login";
		UnityMainActivity.sendMessageToObj_Share = "Share";
	}

	/** Sends the bundle to WXEntryActivity as WeChat does, and returns the activity it opens. */
	private WXEntryActivity fromWeChat(Bundle bundle) {
		Application app = RuntimeEnvironment.getApplication();
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXEntryActivity.class.getName();
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		// Robolectric records the activity that MMessageActV2.send starts rather than creating it,
		// so the intent is taken back here to build a live activity from.
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The extra must go on the captured intent after getNextStartedActivity and before
		// buildActivity, or the built activity never sees it.
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		// setup() runs create, start and resume, so the activity has already handled the bundle
		// when it is returned.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	/**
	 * The error code is set before toBundle, because the bundle is a copy taken at that moment.
	 */
	private WXEntryActivity respond(BaseResp resp, int errCode) {
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		return fromWeChat(bundle);
	}

	private static String lastUnityMessage() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		// Only the newest entry counts, since every respond call in a test appends to the same
		// log.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void loginSendsCodeOrErrorAndFinishes() {
		SendAuth.Resp ok = new SendAuth.Resp();
		ok.code = "c0de";
		assertTrue(respond(ok, BaseResp.ErrCode.ERR_OK).isFinishing());
		assertEquals("Login.ReceiveMessage: WX#0#c0de", lastUnityMessage());

		assertTrue(respond(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
		// With ERR_AUTH_DENIED (-4) and no code set, the message is expected to carry -4 and then
		// "0" where the code stood.
		assertEquals("Login.ReceiveMessage: WX#-4#0", lastUnityMessage());
	}

	@Test
	public void shareSendsOkSendFailedOrOther() {
		respond(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
		// After the "1#" prefix, the expected digit is 0 for ERR_OK, 2 for ERR_SENT_FAILED and 1
		// for ERR_USER_CANCEL.
		assertEquals("Share.ReceiveMessage: 1#0", lastUnityMessage());
		respond(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_SENT_FAILED);
		assertEquals("Share.ReceiveMessage: 1#2", lastUnityMessage());
		respond(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
		assertEquals("Share.ReceiveMessage: 1#1", lastUnityMessage());
	}

	@Test
	public void requestShowsChargeToMainWorld() {
		ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
		req.message = new WXMediaMessage();
		Bundle bundle = new Bundle();
		req.toBundle(bundle);
		fromWeChat(bundle);
		// A request rather than a response goes to MainWorld as JSON with cid Charge and type
		// show, and its data text stops right after "errCode = ".
		assertEquals("MainWorld.ReceiveMessage: {\"cid\":\"Charge\",\"type\":\"show\",\"data\":\"onPayFinish, errCode = \"}",
				lastUnityMessage());
	}
}
