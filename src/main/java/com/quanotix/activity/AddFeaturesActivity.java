package com.quanotix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quanotix.R;
import com.quanotix.engine.DataService;
import com.quanotix.entity.GridEntity;
import com.quanotix.fragment.CenterHallFragment;
import com.quanotix.manager.TitleManager;
import com.quanotix.utils.FileUtils;

import java.util.ArrayList;

/**
 * 添加功能: picks the shortcuts of the drawer grid from every tile DataService knows. The current
 * grid comes in as "data"; 完成 returns the new one under "data" with result code 1002.
 */
public class AddFeaturesActivity extends BaseActivity implements View.OnClickListener {

	private ArrayList<GridEntity> data;
	/** Every tile, as {group_id, cls_id}, in the list's order. */
	private ArrayList<int[]> all = new ArrayList<int[]>();
	private ListView listView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_features);
		TitleManager.showTitle(this, null, R.string.add_features_title, true, 0, R.string.tv_back, R.string.add_features_done);
		findViewById(R.id.top_right_ll).setOnClickListener(this);
		// "data" is required, because the loops below iterate it without a null check.
		data = (ArrayList<GridEntity>) getIntent().getSerializableExtra("data");

		ArrayList<String> labels = new ArrayList<String>();
		// A row's position is the tile's index in all, counted group by group. For example, with
		// groups of 3 and 2 tiles, group 1 tile 0 is row 3.
		for (int g = 0; g < DataService.classes.length; g++) {
			for (int c = 0; c < DataService.classes[g].length; c++) {
				all.add(new int[] { g, c });
				labels.add(getString(DataService.titles[g][c]));
			}
		}
		listView = (ListView) findViewById(R.id.features_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, labels));
		for (GridEntity item : data) {
			listView.setItemChecked(indexOf(item.group_id, item.cls_id), true);
		}
	}

	private int indexOf(int group, int cls) {
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i)[0] == group && all.get(i)[1] == cls)
				return i;
		}
		// -1 when the pair is not among DataService's tiles.
		return -1;
	}

	@Override
	public void onClick(View v) {
		// Tiles kept stay in their grid order; newly chosen ones follow in list order.
		ArrayList<GridEntity> result = new ArrayList<GridEntity>();
		// Marks rows already placed, so a tile listed twice in data is kept only once and is not
		// added again by the second loop.
		boolean[] added = new boolean[all.size()];
		for (GridEntity item : data) {
			int i = indexOf(item.group_id, item.cls_id);
			if (listView.isItemChecked(i) && !added[i]) {
				result.add(item);
				added[i] = true;
			}
		}
		for (int i = 0; i < all.size(); i++) {
			if (listView.isItemChecked(i) && !added[i]) {
				GridEntity item = new GridEntity();
				item.group_id = all.get(i)[0];
				item.cls_id = all.get(i)[1];
				result.add(item);
			}
		}
		// The drawer reloads its grid from this file when it starts again.
		FileUtils.saveFile(result, CenterHallFragment.griddata);
		// The caller recognises the new grid by result code 1002.
		setResult(1002, new Intent().putExtra("data", result));
		finish();
	}
}
