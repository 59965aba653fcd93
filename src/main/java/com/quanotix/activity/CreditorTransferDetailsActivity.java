/*
 * Fetches one creditor-transfer record and fills the detail screen with it. init() reads the opt
 * code, key and value from the intent extras, builds the request URL through DataHandler and
 * queues a Volley request. The JSON reply reaches initListener, which hands it to initData() to
 * check the error code and then either toast the message or fill the text views. currentOPT is set
 * in init() and read again in initData() to choose which amount to show, so init() must run before
 * any reply arrives.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.CreditorTransferDetailsEntity;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.utils.DateUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Shows one creditor-transfer record fetched by the "opt" code passed in the intent; 56 selects
 * the variant that also shows the transferor and the debt amount.
 */
public class CreditorTransferDetailsActivity extends BaseActivity {

    private final int transferorOpt = 49;
    private final int assigneeOpt = 56;
    private int currentOPT = 0;
    private RequestQueue requen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist if the base class
        // triggers init() from there; init() calls findViewById.
        setContentView(R.layout.activity_creditor_transfer_details);
        super.onCreate(savedInstanceState);
        String title = getIntent().getExtras().getString("title");
        TitleManager.showTitle(this, null, title, true, 0, R.string.tv_back, 0);
    }

    @Override
    protected void init() {
        super.init();
        // Going through toString() accepts the opt extra whether it was put as an Integer or a
        // String. A missing extra gives a NullPointerException, and non-digits give a
        // NumberFormatException.
        currentOPT = Integer.parseInt(getIntent().getExtras().get("opt").toString());
        if (currentOPT == assigneeOpt) {
            findViewById(R.id.creditor_transfer_transfer_er_mc).setVisibility(View.VISIBLE);
        }
        requen = Volley.newRequestQueue(this);
        Object key = getIntent().getExtras().get("key");
        Object value = getIntent().getExtras().get("value");
        Map<String, String> params = DataHandler.getParameters("" + currentOPT);
        // The empty-string prefix turns a missing key or value into the text "null" rather than a
        // null map entry.
        params.put("" + key, "" + value);
        // With a null body Volley sends this as a GET. Success goes to initListener on the main
        // thread, and failures go to DataHandler's error listener.
        JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(params), null,
                initListener, DataHandler.getEor(this));
        requen.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen's own queue and its threads end with it.
        requen.stop();
    }


    private Response.Listener<JSONObject> initListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jobj) {
            initData(jobj);
        }
    };

    private void initData(JSONObject jobj) {
        // On any error code only the server message is toasted, and every field keeps its layout
        // default.
        if (JSONManager.getError(jobj) != ParentEntity.OK) {
            Toast.makeText(this, JSONManager.getMsg(jobj), Toast.LENGTH_SHORT).show();
        } else {
            CreditorTransferDetailsEntity mData = JSON.parseObject(jobj.toString(), CreditorTransferDetailsEntity.class);
            //转让人
            ((TextView) findViewById(R.id.creditor_transfer_transfer_er)).setText(mData.getTransferName());
            //原借款标题
            ((TextView) findViewById(R.id.creditor_transfer_transferTitle)).setText(mData.getTransferTitle());
            //真正债权总额，债权转让总额
            TextView receiveCorpus = (TextView) findViewById(R.id.creditor_transfer_receiveCorpus);
            // Both branches write to the same view: opt 56 shows the debt amount, and any other
            // code shows the receivable principal.
            if (currentOPT == assigneeOpt) {
                receiveCorpus.setText("￥" + StringManager.parseAmount(mData.getDebtAmount()));
            } else {
                receiveCorpus.setText("￥" + StringManager.parseAmount(mData.getReceiveCorpus()));
            }
            //转让基点
            ((TextView) findViewById(R.id.creditor_status_transferBP)).setText("￥" + StringManager.parseAmount(mData.getTransferBP()));
            //截止时间
            ((TextView) findViewById(R.id.creditor_status_transferDeadline)).setText(DateUtils.parseMicroDateStr(mData.getTransferDeadline()));
            //转让说明
            ((TextView) findViewById(R.id.creditor_status_transferReason)).setText(mData.getTransferReason());
        }
    }
}
