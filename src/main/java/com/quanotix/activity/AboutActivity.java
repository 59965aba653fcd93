/*
 * Shows the company's "about" menu: it lays out the screen, puts up a title bar and makes five
 * text rows clickable. One click handler, the activity itself, serves all five rows and opens a
 * different detail screen for each through UIManager.switcher.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;

/**
 * About the company
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /** Company profile */
    private TextView mTvProfile;
    /** Management Team */
    private TextView mTvTeam;
    /** Academician of expert team */
    private TextView mTvProfessor;
    /** Jobs */
    private TextView mJob;
    /** Strategic partners */
    private TextView mTvJoin;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, since findViewById only finds views in the
        // inflated content and would otherwise return null, making setOnClickListener throw.
        this.setContentView(R.layout.activity_about_us);
        TitleManager.showTitle(this,
                null,
                Integer.valueOf(R.string.about_title),true,0,R.string.tv_back,0);
        // Runs last in onCreate, after both the layout and the title are in place.
        initView();
    }
    /**
     * View initialization
     */
    void initView() {
        // Each row registers this activity as its listener, so onClick must tell rows apart by
        // view id.
        mTvProfile = (TextView) findViewById(R.id.tv_profile);
        mTvProfile.setOnClickListener(AboutActivity.this);

        mTvTeam = (TextView) findViewById(R.id.tv_team);
        mTvTeam.setOnClickListener(AboutActivity.this);

        mTvProfessor = (TextView) findViewById(R.id.tv_professor);
        mTvProfessor.setOnClickListener(AboutActivity.this);

        mJob = (TextView) findViewById(R.id.tv_job);
        mJob.setOnClickListener(AboutActivity.this);
        
        mTvJoin = (TextView) findViewById(R.id.tv_join);
        mTvJoin.setOnClickListener(AboutActivity.this);
    }
    
    @Override
    public void onClick(View v) {
        // Chooses the target screen from the clicked view's id; any id not listed falls through to
        // default and does nothing.
        switch (v.getId()) {
        case R.id.tv_profile:
            UIManager.switcher(AboutActivity.this, CompanyAboutActivity.class);
            break;
        case R.id.tv_team:
            UIManager.switcher(AboutActivity.this, ManagerTeamActivity.class);
            break;
        case R.id.tv_professor:
            UIManager.switcher(AboutActivity.this, ProfessorActivity.class);
            break;
        case R.id.tv_job:
            UIManager.switcher(AboutActivity.this, JobsActivity.class);
            break;
        case R.id.tv_join:
            UIManager.switcher(AboutActivity.this, PartnerActivity.class);
            break;
        default:
            break;
        }
    }
}
