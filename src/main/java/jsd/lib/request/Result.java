/*
 * Holds a decoded response's code, message and typed data, with plain accessors and a toString for
 * logging. For Java serialization to succeed, the data value must also be serializable.
 */
package jsd.lib.request;

import java.io.Serializable;

/**
 * 请求返回的json包含属性（ResultCode：返回码，msg：返回信息，data：数据）
 * 
 */
public class Result<T> implements Serializable {

	private int code;

	public String msg;

	private T data;

	public int getCode() {
		return code;
	}

	public void setCode(int ResultCode) {
		this.code = ResultCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// The code is labeled ResultCode here, matching the JSON property named in the class
		// comment.
		return "Result [ResultCode=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}

}
