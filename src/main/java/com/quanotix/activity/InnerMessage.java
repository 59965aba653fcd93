/*
 * Shows a fixed menu of four message categories; tapping a row opens the activity at the same
 * position in targets. The edit button opens SendMessageActivity. Labels, icons and targets are
 * parallel arrays indexed by row position, so they must keep the same order and length.
 */
package com.quanotix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;

/**
 *
 * 站内短信
 */
public class InnerMessage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_mail);
		TitleManager.showTitle(this, R.string.inner_message, true);
		Myadapter adp=new Myadapter();
		ListView list=(ListView) findViewById(R.id.list_one);
		list.setAdapter(adp);
		// Order must match the labels in Myadapter, or a row opens the wrong screen.
		final Class[] targets = new Class[]{SystemMessage.class,InMailBoxActicity.class,SendMailBoxAct.class,LoanQuestionActivity.class};
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UIManager.switcher(InnerMessage.this, targets[position]);
			}
		});
		findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UIManager.switcher(InnerMessage.this, SendMessageActivity.class);
			}
		});
	
	}

	class Myadapter extends BaseAdapter{
		private String[] data={"系统消息","收信箱","发信箱","借款提问"};
		/**
		 * Icons are parallel to data; both arrays need an entry for each row.
		 */
		private int[] mageRes={R.drawable.msg_sys,R.drawable.msg_ceiver,R.drawable.msg_send,
				R.drawable.ic_information};	
		private LayoutInflater lay;
		
		public Myadapter(){
			lay=LayoutInflater.from(InnerMessage.this);
		}
		
		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public String getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated on every call and the recycled view is ignored, which works
			// for this fixed list of four rows.
			View row=lay.inflate(R.layout.item_inner_message, null);
			ImageView mage=(ImageView)row.findViewById(R.id.mage);
			TextView text=(TextView)row.findViewById(R.id.function);
			mage.setImageResource(mageRes[position]);
			text.setText(data[position]);
			return row;
		}
		
	}
}
