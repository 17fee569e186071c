/*
 * Keeps one message entry per target object name, made by add from the target, function name and
 * parameter array. A later add for the same target replaces the earlier entry, and get returns the
 * entry or null.
 */
package com.velvenia.planegg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于处理Unity消息发送列表
 * */
public class SendMsg2UnityMgr {

	public Map<String, SendMsg2Data> mapDatas = new HashMap<String, SendMsg2UnityMgr.SendMsg2Data>();
	
	public SendMsg2Data get(String toObj){
		if(mapDatas.containsKey(toObj)){
			return mapDatas.get(toObj);
		} else {
			return null;
		}
	}
	
	public void add(String toObj, String toFunc, String[] ps){
		SendMsg2Data data = new SendMsg2Data();
		data.toObj = toObj;
		data.toFunc = toFunc;
		for (String p : ps) {
			data.params.add(p);
		}
		mapDatas.put(toObj, data);
	}

	public class SendMsg2Data {
		public String toFunc;
		public String toObj;
		public List<String> params = new ArrayList<String>();
	}
}
