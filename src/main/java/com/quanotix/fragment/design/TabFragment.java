/*
 * Hosts up to four child fragments in a ViewPager kept in step with a RadioGroup tab strip. A
 * subclass supplies title, tab count, labels and fragments; getContentView sets the title and
 * inflates the layout, then initViewOrData checks the count, attaches the adapter, adds one radio
 * button per tab and wires two listeners so that checking a tab moves the pager and selecting a
 * page checks its tab. Positions and radio ids are converted by getTabIdByIndex and
 * getIndexByTabId, which know only four ids.
 */
package com.quanotix.fragment.design;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.base.HP_FragmentPagerAdapter;

/**
* 最多适用于4个Tab的情况
 *
 * 子类实现
 *
 * @see #getTabCount()
 * @see #getTabLabel(int)
 * @see #getTabFragment(int)
* */
public abstract class TabFragment extends HP_Fragment {

    @Bind(R.id.n_rgroup)
    RadioGroup nRgroup;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.headerContainer)
    protected ViewGroup headerContainer;

    protected abstract String getTitle();  //标题

    @Override
    protected View getContentView() {
        setTitle(true, getTitle());
        return View.inflate(mActivity, R.layout.tab_fragment, null);
    }

    protected abstract int getTabCount();   //Tab数目，最大为4

    protected abstract Fragment getTabFragment(int position);   //各Tab对应的Fragment

    protected abstract String getTabLabel(int position);

    @Override
    protected void initViewOrData() {
        int tabCount = getTabCount();
        // Only four tab ids exist, so a fifth tab would get id 0 from getTabIdByIndex.
        if(tabCount > 4){
            throw new IllegalArgumentException("Tab数量不能大于4");
        }

        ViewAdapter adapter = new ViewAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // A limit equal to the tab count keeps every page alive once created, because with at most
        // four tabs no page is more than three away from the current one.
        viewPager.setOffscreenPageLimit(tabCount);

        for (int i=0; i<tabCount; i++){
            View tab = View.inflate(mActivity, R.layout.tab_fragment_item, null);
            ((TextView)tab).setText(getTabLabel(i));
            // The id encodes the page index; the tab listener maps it back with getIndexByTabId.
            tab.setId(getTabIdByIndex(i));

            // Weight 1 on each tab splits the group's width evenly among the tabs.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nRgroup.addView(tab, lp);
        }

        nRgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = getIndexByTabId(checkedId);
                viewPager.setCurrentItem(index);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // RadioGroup.check ignores an id that is already checked, so this listener and the
                // tab listener do not keep calling each other.
                nRgroup.check(getTabIdByIndex(position));
            }
        });

        // Checking the first tab fires the tab listener, which shows page 0.
        nRgroup.check(getTabIdByIndex(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this); //解除绑定
    }

    /**
     * Page content and count come straight from the subclass hooks getTabFragment and getTabCount.
     */
    class ViewAdapter extends HP_FragmentPagerAdapter{

        public ViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getTabFragment(position);
        }

        @Override
        public int getCount() {
            return getTabCount();
        }


    }



    public static int getTabIdByIndex(int index){
        int id = 0;
        switch (index){
            case 0:
                id = R.id.radio_tab0;
                break;
            case 1:
                id = R.id.radio_tab1;
                break;
            case 2:
                id = R.id.radio_tab2;
                break;
            case 3:
                id = R.id.radio_tab3;
                break;
            default:
                id = 0;
        }

        return id;
    }

    public static int getIndexByTabId(int tabId){
        int index = 0;

        // An id that matches none of the four keeps index 0, which selects the first page.
        switch (tabId){
            case R.id.radio_tab0:
                index = 0;
                break;
            case R.id.radio_tab1:
                index = 1;
                break;
            case R.id.radio_tab2:
                index = 2;
                break;
            case R.id.radio_tab3:
                index = 3;
                break;
        }

        return index;
    }
}
