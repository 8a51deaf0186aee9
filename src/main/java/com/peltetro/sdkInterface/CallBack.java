package com.peltetro.sdkInterface;

/**
 * A Java-side listener that a CallFunctionInterface runs before it reaches Lua.
 */
public interface CallBack {

	/**
	 * Receives the string given to callBack unchanged, on the caller's thread.
	 */
	void exec(String arguString);
}
