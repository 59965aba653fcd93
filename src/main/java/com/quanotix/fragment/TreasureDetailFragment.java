/*
 * Displays three HTML texts taken from the entity passed in the arguments, rendered as styled text
 * once the views are bound.
 */
package com.quanotix.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;

public class TreasureDetailFragment extends HP_Fragment {

    @Bind(R.id.tvDecrible)
    TextView tvDecrible;
    @Bind(R.id.tvInvestRule)
    TextView tvInvestRule;
    @Bind(R.id.tvTransferRules)
    TextView tvTransferRules;

    @Override
    protected View getContentView() {
        setTitle(true, "产品说明");
        return View.inflate(mActivity, R.layout.ly_treasure_detail, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Requires a serialized TreasureEntity under "entity". If it is absent the variable is
        // null and the next line throws. Each of the three fields is parsed as HTML markup.
        DayProfitManagerFragment.TreasureEntity entity
                = (DayProfitManagerFragment.TreasureEntity) getArguments().getSerializable("entity");
        tvDecrible.setText(Html.fromHtml(entity.description));
        tvInvestRule.setText(Html.fromHtml(entity.invest_rule));
        tvTransferRules.setText(Html.fromHtml(entity.transfer_rule));
    }
}
