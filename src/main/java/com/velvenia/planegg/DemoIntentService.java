/*
 * Receives push-service callbacks and forwards them to the Unity object MainWorld through
 * Utility.UnitySendMessage as JSON strings with cid "Getui", a type and a data string. Payload
 * messages are sent with type "data" and client ids with type "cid". A payload that fails to parse
 * goes out as type "show" instead.
 */
package com.velvenia.planegg;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息, 并转发给 Unity 的 MainWorld 对象<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 获取透传（payload）数据
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
         
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        try
        {
            // Decodes with the platform default charset.
            String message=new String(payload);
            JSONObject dataJo = new JSONObject();
            // Throws JSONException when the payload is not a JSON object, or when it lacks a
            // string-convertible "message" key, which sends control to the show branch.
            JSONObject sendJo = new JSONObject(message);
        	dataJo.put("cid"	, "Getui");
        	dataJo.put("type"	, "data");
        	// For payload {"message":"hi"} Unity receives
        	// {"cid":"Getui","type":"data","data":"hi"}.
        	dataJo.put("data",sendJo.getString("message"));
        	Utility.UnitySendMessage("MainWorld", dataJo.toString());
         
        }    
        catch(JSONException ex)
        {
        	// 出错转向 show;
        	try{
	        	JSONObject dataJo = new JSONObject();
	        	dataJo.put("cid"	, "Getui");
	        	dataJo.put("type"	, "show"); 	
	        	// Joins the exception text and the raw payload with a newline so both reach Unity.
	        	dataJo.put("data"	,ex.toString()+"\n"+new String(payload));
	        	Utility.UnitySendMessage("MainWorld", dataJo.toString());
        	}
        	catch(JSONException e){
        		e.printStackTrace();
        	}
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        JSONObject dataJo = new JSONObject();
        try {
        	dataJo.put("cid"	, "Getui");
        	dataJo.put("type"	, "cid");
        	// Comma-joins the client id with the value from Utility.getMacFromWifi, e.g. "abc" and
        	// "m" give "abc,m".
        	dataJo.put("data"	,clientid+","+Utility.getMacFromWifi(context));
        	Utility.UnitySendMessage("MainWorld", dataJo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
    
}
