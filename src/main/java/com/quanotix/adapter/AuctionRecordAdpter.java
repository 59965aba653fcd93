package com.quanotix.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 竞拍记录 (op 32 "list"): keys name, offer_price, time, in the rows of the bid records.
 */
public class AuctionRecordAdpter extends BorrowerRecordBidAdpter {

	public AuctionRecordAdpter(Context context, List<Map<String, Object>> data) {
		// The rows are the same as the borrower's bid records, with the price under offer_price.
		super(context, data, "offer_price");
	}
}
