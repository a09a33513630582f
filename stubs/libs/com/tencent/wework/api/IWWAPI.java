// Stand-in for the unserved com.tencent.wework.api (WeCom/企业微信 SDK): the link to the WeCom app.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    /** Returns whether the message was handed to the WeCom app. */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
