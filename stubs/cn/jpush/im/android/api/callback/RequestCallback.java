// Stand-in for the JMessage IM SDK (not served): callback.RequestCallback, result with a value.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
