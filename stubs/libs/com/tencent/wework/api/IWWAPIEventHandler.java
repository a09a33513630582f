// Stand-in for the unserved com.tencent.wework.api (WeCom/企业微信 SDK): receives the WeCom app's answer.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void onResp(BaseMessage resp);
}
