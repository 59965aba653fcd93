package com.quanotix.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.Utils;

/**
 * 资料预览: the certificate of one audit item of a loan. The extras are the item's map (name,
 * status, image_filename), as AuditSubjectAdapter holds it.
 */
public class CertificatePreviewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificate_preview);
		TitleManager.showTitle(this, null, R.string.certificate_title, true, 0, R.string.tv_back, 0);
		// Extras are required. name and status print "null" when absent, but a missing
		// image_filename throws on toString.
		Bundle item = getIntent().getExtras();
		((TextView) findViewById(R.id.certificate_name_tv)).setText(String.valueOf(item.get("name")));
		((TextView) findViewById(R.id.certificate_status_tv)).setText(String.valueOf(item.get("status")));
		ImageManager.getInstance().displayImage(Utils.getImageUrl(item.get("image_filename").toString()),
				(ImageView) findViewById(R.id.certificate_img), ImageManager.getViewsHeadOptions());
	}
}
