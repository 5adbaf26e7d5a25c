/*
 * Stores one agreement row with an id, an HTML body, and creation and update times kept as
 * Strings, so no date format is checked; it does not extend BasePo, so toString is Object's
 * default.
 */
package com.demo.wjj.po;

public class Agree {
	private String id;
	private String agree_html;
	private String createtime;
	private String updatetime;
	public void setId(String id) {
		this.id = id;
	}
	public void setAgree_html(String agree_html) {
		this.agree_html = agree_html;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getId() {
		return id;
	}
	public String getAgree_html() {
		return agree_html;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	
}
