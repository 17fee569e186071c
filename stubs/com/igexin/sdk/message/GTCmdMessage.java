// Stand-in for the Getui push SDK's command result (not served anywhere).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
