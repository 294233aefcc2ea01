/*
 * Base for request callbacks: subclasses must implement onResult, while logging and onError have
 * default bodies that subclasses may override.
 */
package jsd.lib.request;

import jsd.lib.util.LogUtil;

/**
 * 
 * @param <T>
 *            目标类型
 */
public abstract class RequestCallback<T> {
	public void logRequest(String requstUrl) {
		LogUtil.logMessage("requst====>" + requstUrl);
	}

	/**
	 * Logs msg when it is non-null; otherwise logs the exception.
	 */
	public void handleError(String msg, Exception e) {
		if (msg != null) {
			LogUtil.logMessage(msg);
		} else {
			LogUtil.logException(e);
		}
	}

	public void onError(Exception e) {
	}

	public abstract void onResult(Result<T> result);
}
