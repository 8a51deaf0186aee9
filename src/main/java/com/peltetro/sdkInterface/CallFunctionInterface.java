package com.peltetro.sdkInterface;

/**
 * A callback handed to the SDK delegate; LuaFunctionWrap passes results on to a Lua function.
 */
public interface CallFunctionInterface {

	/**
	 * LuaFunctionWrap runs the Java callback at once and queues the Lua call on the main looper.
	 */
	void callBack(String arguString);

	void destory();

	void forceCallback(String arguString);

	void reCallBack();

	void setJavaCallBack(CallBack callBack);
}
