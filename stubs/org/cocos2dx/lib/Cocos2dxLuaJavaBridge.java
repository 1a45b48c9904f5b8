/* Stand-in for Cocos2d-x's Lua bridge: a whole engine that no registry serves. There is no Lua here, so each call is printed and kept. */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	/** Each call as {name, value}, oldest first. */
	public static final List<String[]> calls = new ArrayList<>();

	/**
	 * Void here; Cocos2d-x's native method returns an int.
	 */
	public static void callLuaGlobalFunctionWithString(String name, String value) {
		System.out.println("Lua " + name + "(" + value + ")");
		calls.add(new String[] {name, value});
	}
}
