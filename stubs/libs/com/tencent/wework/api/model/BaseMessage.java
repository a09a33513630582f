// Stand-in for the unserved com.tencent.wework.api (WeCom/企业微信 SDK): the common type of the
// messages exchanged with the WeCom app.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
