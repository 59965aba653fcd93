/*
 * Holds the drawer grid's lookup tables. classes and titles are parallel 3-by-4 arrays indexed
 * [group_id][cls_id], so a GridEntity takes its screen and its label from the same cell.
 * getGridItemData turns DEFAULT_GRID into the starting list of entities.
 */
package com.quanotix.engine;

import com.quanotix.R;
import com.quanotix.activity.AboutActivity;
import com.quanotix.activity.AccountInfoActivity;
import com.quanotix.activity.DealRecordActivity;
import com.quanotix.activity.FinancialBillsActivity;
import com.quanotix.activity.HotlineActivity;
import com.quanotix.activity.InMailBoxActicity;
import com.quanotix.activity.InnerMessage;
import com.quanotix.activity.SetingActivity;
import com.quanotix.activity.ShowIncomeActivity;
import com.quanotix.activity.ViewRulesActivity;
import com.quanotix.activity.WaitFullBidActivity;
import com.quanotix.entity.GridEntity;
import com.quanotix.trusteeship.RechargeWithdrawActivity;

import java.util.ArrayList;

/**
 * The shortcuts of the drawer grid: the screen of each tile by [group_id][cls_id], its title, and
 * the default grid.
 */
public class DataService {

	/**
	 * Rows and columns must stay aligned with titles; moving a screen without its title mislabels
	 * the tile.
	 */
	public static Class<?>[][] classes = {
			{ FinancialBillsActivity.class, WaitFullBidActivity.class, DealRecordActivity.class, ShowIncomeActivity.class },
			{ AccountInfoActivity.class, InnerMessage.class, InMailBoxActicity.class, RechargeWithdrawActivity.class },
			{ SetingActivity.class, HotlineActivity.class, AboutActivity.class, ViewRulesActivity.class } };

	public static int[][] titles = {
			{ R.string.grid_financial_bills, R.string.grid_wait_full_bid, R.string.grid_deal_record, R.string.grid_show_income },
			{ R.string.grid_account_info, R.string.grid_inner_message, R.string.grid_inbox, R.string.grid_withdraw },
			{ R.string.grid_push_set, R.string.grid_hotline, R.string.grid_about, R.string.grid_rules } };

	/**
	 * Each pair is {group_id, cls_id}; for example, {1, 1} selects InnerMessage with
	 * grid_inner_message.
	 */
	private static final int[][] DEFAULT_GRID = { { 0, 0 }, { 0, 2 }, { 0, 3 }, { 1, 1 }, { 2, 0 }, { 2, 1 } };

	public static ArrayList<GridEntity> getGridItemData() {
		// A new list is built on each call, so callers may change it freely.
		ArrayList<GridEntity> list = new ArrayList<GridEntity>();
		for (int[] item : DEFAULT_GRID) {
			GridEntity entity = new GridEntity();
			entity.group_id = item[0];
			entity.cls_id = item[1];
			list.add(entity);
		}
		return list;
	}
}
