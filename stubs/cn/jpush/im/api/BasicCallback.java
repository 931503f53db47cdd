// Stand-in for the JMessage IM SDK (not served): api.BasicCallback, result of an IM request.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
