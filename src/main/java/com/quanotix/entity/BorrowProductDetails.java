/*
 * Borrow product detail reply for op 19: three flags, the two review-material lists, and two text
 * fields.
 */
package com.quanotix.entity;

import java.util.List;

/**
 * 借款产品详情 (op 19). The review material lists hold one JSON text per item.
 */
public class BorrowProductDetails {

	public boolean isLogin;
	public boolean isEmailVerified;
	public boolean isAddBaseInfo;
	/**
	 * Each entry is itself JSON text and must be parsed again before use.
	 */
	public List<String> reviewMaterial;
	public List<String> optReviewMaterial;
	/** 申请条件 */
	public String applyconditons;
	/** 额度范围 */
	public String limitRange;

	public boolean isLogin() {
		return isLogin;
	}

	public boolean isEmailVerified() {
		return isEmailVerified;
	}

	public boolean isAddBaseInfo() {
		return isAddBaseInfo;
	}

	public List<String> getReviewMaterial() {
		return reviewMaterial;
	}

	public List<String> getOptReviewMaterial() {
		return optReviewMaterial;
	}

	public String getApplyconditons() {
		return applyconditons;
	}

	public String getLimitRange() {
		return limitRange;
	}
}
