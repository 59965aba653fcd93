/*
 * Reply of op 165, adding only the total income to ParentEntity.
 */
package com.quanotix.entity;

import com.quanotix.base.ParentEntity;

/**
 * 累计收益 (op 165)
 */
public class Income extends ParentEntity {

	public double sum_income;

	public double getSum_income() {
		return sum_income;
	}
}
