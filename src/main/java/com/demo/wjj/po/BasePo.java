/*
 * Gives subclasses a toString that serializes their getter-exposed properties to JSON with
 * fastjson.
 */
package com.demo.wjj.po;

import com.alibaba.fastjson.JSON;

public class BasePo {

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
