/*
 * Carries paging query parameters (page number, page size, keyword, sort order, enabled flag) as a
 * Serializable bean. Fields default to 0, null and false and are stored without validation.
 */
package com.dralera.base;

import java.io.Serializable;

/**
 * 分页查询
 */

public class PageQuery implements Serializable{


	private int page;

	private int pageSize;

	private String keyword;

	private boolean enabled;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	private String sortOrder;

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
