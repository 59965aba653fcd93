/*
 * Shows a discovery page as a list fragment with two header views above the news rows: an
 * auto-scrolling ad pager and a grid of four shortcut tiles. One request, issued during view
 * setup, returns ad entries, a home news list and a paged news list. onNetSuccess fills the pager,
 * builds the grid and its click handling, and adds the page to the list adapter. The base list
 * fragment creates rows through getItemView, getViewHolder and bindViews, and getItemType tells it
 * to parse rows as NewsDetail.
 */
package com.quanotix.fragment.design;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.activity.CompanyAboutActivity;
import com.quanotix.activity.JobsActivity;
import com.quanotix.activity.ManagerTeamActivity;
import com.quanotix.activity.MediaActivity;
import com.quanotix.activity.PartnerActivity;
import com.quanotix.adapter.design.ImagePagerAdapter;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.DiscoveryNew;
import com.quanotix.entity.NewsAds;
import com.quanotix.entity.NewsDetail;
import com.quanotix.manager.Constant;
import com.quanotix.manager.DeviceManager;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.L;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.Utils;
import com.quanotix.pagerindicator.AutoLoopViewPager;
import com.quanotix.pagerindicator.CirclePageIndicator;
import com.quanotix.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DiscoveryFragment extends HP_ListFragment {


    /**
     * Replaced on each successful response; the media tile reads its third entry when clicked.
     */
    List<DiscoveryNew> mList;
    /**
     * Both headers are kept so onNetSuccess can find the pager, indicator and grid inside them
     * after they have been added to the list.
     */
    private View mPagerHeader;
    private View mGridHeader;

    public static DiscoveryFragment newInstance() {
        Bundle args = configNoTitle();
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        lv.setDivider(null);
        lv.setDividerHeight(0);
        lv.setVerticalScrollBarEnabled(false);
        mPagerHeader = getPagerHeader();
        lv.addHeaderView(mPagerHeader);
        mGridHeader = getGridHeader();
        lv.addHeaderView(mGridHeader);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return DataHandler.getNewParameters(130);
    }

    /**
     * Inflates the ad slider header and sets the slider's height to half the device width after
     * the first layout pass; for example, a 1080 px wide device gives a 540 px tall slider.
     */
    private View getPagerHeader() {
        View pager = View.inflate(mActivity, R.layout.home_image_pager, null);
        final View slider = pager.findViewById(R.id.slider);
        slider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that the requestLayout below does not run
                // this resize again on every later layout pass.
                slider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                slider.getLayoutParams().height = DeviceManager.getDeviceWidth(mActivity) / 2;
                slider.requestLayout();
            }
        });
        return pager;
    }

    private View getGridHeader() {
        View header = View.inflate(mActivity, R.layout.discovery_header, null);
        return header;
    }

    private Map<String, Object> getMapItem(String name, String imageUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("image", imageUrl);
        return map;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        request(getRequestParams());
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        // Each success rebuilds the pager adapter, grid adapter and click listeners from this
        // response before applying the paged list.
        super.onNetSuccess(request, response);
        List<NewsAds> newsAds = JSON.parseArray(response.optJSONArray("advList").toString(), NewsAds.class);
        AutoLoopViewPager autoLoop = (AutoLoopViewPager) mPagerHeader.findViewById(R.id.autoLoop);
        autoLoop.setAdapter(new ImagePagerAdapter(mActivity, newsAds));
        // Ads loop with boundary caching, advance every 3000 ms, and slide with the scroll
        // animation slowed by a factor of 10.
        autoLoop.setBoundaryCaching(true);
        autoLoop.setAutoScrollDurationFactor(10);
        autoLoop.setInterval(3000);
        autoLoop.startAutoScroll();
        CirclePageIndicator indy = (CirclePageIndicator) mPagerHeader.findViewById(R.id.indy);
        indy.setViewPager(autoLoop);
        indy.requestLayout();

        // image0 is looked up in the whole content view rather than in a header, and it opens the
        // company about screen.
        mContentView.findViewById(R.id.image0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.switcher(mActivity, CompanyAboutActivity.class);
            }
        });

        mList = JSON.parseArray(response.optJSONArray("homeNewsList").toString(), DiscoveryNew.class);
        GridView gridView = (GridView) mGridHeader.findViewById(R.id.gridView);
        List<ImageGrid> data = new ArrayList<>();
        data.add(new ImageGrid(R.drawable.mgr_team, 78, "管理团队"));
        data.add(new ImageGrid(R.drawable.media_report, 79, "媒体报道"));
        data.add(new ImageGrid(R.drawable.join_us, 125, "招贤纳士"));
        data.add(new ImageGrid(R.drawable.partner, 126, "合作伙伴"));
        // The grid's height at the moment of this response sets every tile's height; see
        // ImageGridAdapter.
        gridView.setAdapter(new ImageGridAdapter(data, gridView.getHeight()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which the four tiles were added above, so
                // reordering that list means reordering these cases.
                switch (position) {
                    case 0://管理团队
                        UIManager.switcher(mActivity, ManagerTeamActivity.class);
                        break;
                    case 1://媒体报道
                        // The media tile passes the content of the third home news entry; with
                        // fewer than three entries the click does nothing.
                        if (mList.size() > 2) {
                            DiscoveryNew child = mList.get(2);
                            Map<String, Object> params = new HashMap<>();
                            params.put("content", child.content);
                            UIManager.switcher(mActivity, MediaActivity.class, params);
                        }
                        break;
                    case 2://招贤纳士
                        UIManager.switcher(mActivity, JobsActivity.class);
                        break;
                    case 3://合作伙伴
                        UIManager.switcher(mActivity, PartnerActivity.class);
                        break;
                }
            }
        });


        // The paged news list arrives as a JSON string under page, with the total count beside it;
        // an empty string leaves the adapter untouched.
        JSONObject newsList = response.optJSONObject("newsList");
        String listJson = newsList.optString("page");
        int totalNum = newsList.optInt("totalCount");
        if (!TextUtils.isEmpty(listJson)) {
            List<? extends BaseEntity> list = JSON.parseArray(listJson, getItemType());
            // A request tagged refresh replaces the rows; any other tag appends, as when loading a
            // further page.
            if ("refresh".equals(request.getTag())) {
                mAdapter.clear();
            }
            mAdapter.appendData(list);
            // Paging stops on a page shorter than the page length or once the adapter holds
            // totalCount rows, e.g. totalCount 25 with 25 rows shown.
            if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
                mRefreshView.setHasMoreData(false);
            }
        }
    }

    @Override
    public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        super.bindViews(pos, entity, viewHolder);
        NewsDetail news = (NewsDetail) entity;
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageManager.getInstance().displayImage(Utils.getImageUrl(news.getImage_filename()), holder.image, ImageManager.getViewsHeadOptions());
        holder.title.setText(news.getTitle());
        holder.time.setText("发布时间：" + DateFormatUtils.formatStandardDate(news.getStart_show_time().getTime()));
    }

    @Override
    protected Class<? extends BaseEntity> getItemType() {
        return NewsDetail.class;
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.discovery_item, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Bundle args = new Bundle();
        args.putSerializable("news", (NewsDetail) parent.getAdapter().getItem(position));
        CommonActivity.start(mActivity, DiscoveryDetailsFragment.class, args);
    }

    @Override
    public BaseViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    /**
     * Tile model for the shortcut grid; imageRes and title are what ImageGridAdapter draws.
     */
    static class ImageGrid extends BaseEntity {
        int imageRes;
        int opt;
        String name;
        String title;

        public ImageGrid(int imageRes) {
            this.imageRes = imageRes;
        }

        public ImageGrid(int imageRes, int opt) {
            this.imageRes = imageRes;
            this.opt = opt;
        }

        public ImageGrid(int imageRes, int opt, String title) {
            this.imageRes = imageRes;
            this.opt = opt;
            this.title = title;
        }
    }

    /**
     * Gives every shortcut tile the same fixed height, derived once from the grid height passed
     * in.
     */
    private class ImageGridAdapter extends BaseAdapter {
        final List<ImageGrid> images;
        final int itemHeight;

        public ImageGridAdapter(List<ImageGrid> images, int gridViewHeight) {
            // Copies the given tiles into its own list; a null list gives an empty grid.
            this.images = new ArrayList<>();
            if (images != null) {
                this.images.addAll(images);
            }
            L.d("itemHeight: " + gridViewHeight);
            // Half of the grid height left after an 8 dp gap: if 8 dp converts to 16 px, a 400 px
            // grid gives (400 - 16) / 2 = 192 px per tile.
            this.itemHeight = (gridViewHeight - UIManager.dpToPx(mActivity, 8)) / 2;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the grid's click handler keys on position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh tile and forces the fixed height onto it through list
            // layout params.
            View item = View.inflate(mActivity, R.layout.grid_image_item, null);
            item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            ImageGrid grid = images.get(position);
            ((TextView) item.findViewById(R.id.label)).setText(grid.title);
            ImageView image = (ImageView) item.findViewById(R.id.image);
            image.setImageResource(grid.imageRes);
            return item;
        }
    }

    /**
     * Row holder whose three views ButterKnife binds by id in the constructor.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
