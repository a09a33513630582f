// Stand-in for the unserved com.tencent.wework.api (WeCom/企业微信 SDK): the sign-in request sent to
// the WeCom app and the answer it gives (errCode 0 = granted with code, -1/1 = cancelled).
package com.tencent.wework.api.model;

public final class WWAuthMessage {
    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
    }
}
