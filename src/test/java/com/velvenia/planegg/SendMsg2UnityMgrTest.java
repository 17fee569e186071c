/*
 * Checks that SendMsg2UnityMgr.get returns, by object name, the object, function and parameters
 * that add stored. get is expected to return null for a name never added. The parameter array is
 * compared with a List, so it is expected back as an equal list.
 */
package com.velvenia.planegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;

public class SendMsg2UnityMgrTest {

	@Test
	public void getReturnsWhatAddStoredForThatObject() {
		SendMsg2UnityMgr mgr = new SendMsg2UnityMgr();
		mgr.add("Obj", "Func", new String[] { "a", "b" });
		SendMsg2UnityMgr.SendMsg2Data data = mgr.get("Obj");
		assertEquals("Obj", data.toObj);
		assertEquals("Func", data.toFunc);
		assertEquals(Arrays.asList("a", "b"), data.params);
		assertNull(mgr.get("Other"));
	}
}
