/*
 * A dialog fragment for editing a hotel search filter, shown as an expandable list of three
 * groups. newInstance sets the selected brand and price indexes from the filter's hotelKeyword and
 * maxPrice. Brand picks come back from BrandFragment through onBrandSelected, and child clicks go
 * to QueryFilterChildClickListener. The confirm button writes the brand name and price range for
 * the selected indexes back into the filter, hands the filter to the listener and closes. Only one
 * group stays expanded at a time, and after every expand or collapse the list's height is reset to
 * fit all visible rows.
 */
package com.TalleZa.UI.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ListView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseDialogFragment;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.entity.BrandInfo;
import com.TalleZa.entity.HotelQuery;

/**
 * 附近酒店检索条件的编辑
 */
public class QueryFilterFragment extends BaseDialogFragment implements OnClickListener, 
    OnGroupCollapseListener, OnGroupExpandListener, OnBrandSelectedListener{

    HotelQuery filter;
    private OrderDataListener listener;
    
    private Button confirmButton;
    ExpandableListView groupList;
    
    QueryFilterAdapter adapter = new QueryFilterAdapter(this, (byte) 0);
    String[][] options;
    int[] groupIcons = new int[]{R.drawable.order_preference_icon, R.drawable.order_group_hotel_icon,
    							R.drawable.order_price_icon};
    int[] groupTitles = new int[]{R.string.order_select_brand, R.string.order_preference_name, 
    		R.string.order_price_name};
    /**
     * Group 1 names an array, but onCreateView skips that index, so options[1] stays null.
     */
    private int[] optionArrayIds = new int[]{R.array.group_name_brand, R.array.group_name_brand, R.array.query_price_label};
    /**
     * One entry per group. Entry 0 indexes query_brand_name and entry 2 indexes query_price_range
     * when confirm writes the filter back.
     */
    int[] selectedIndexes = new int[3];
    
    public static QueryFilterFragment newInstance(HotelQuery filter, OrderDataListener listener){
        QueryFilterFragment f = new QueryFilterFragment();
        f.filter = filter;
        f.listener = listener;
        // An empty maxPrice or "500" becomes "500" with price index 0. The loop below still moves
        // the index if "500" is found in query_price_range.
        if ( TextUtils.isEmpty(filter.maxPrice) || "500".equals(filter.maxPrice) ){
            filter.maxPrice = "500";
            f.selectedIndexes[2] = 0;
        }
        Resources res = MyApplication.getInstance().getResources();
        String[] prices = res.getStringArray(R.array.query_price_range);
        // The first equal entry wins. If nothing matches, the index keeps its earlier value, which
        // starts at 0.
        for ( int i = 0; i < prices.length; i++ ){
            if ( prices[i].equals(filter.maxPrice) ){
                f.selectedIndexes[2] = i;
                break;
            }
        }
        prices = res.getStringArray(R.array.query_brand_name);
        for ( int i = 0; i < prices.length; i++ ){
            // equals is called on the array entry, so a null hotelKeyword matches nothing and
            // brand index 0 is kept.
            if ( prices[i].equals(filter.hotelKeyword) ){
            	f.selectedIndexes[0] = i;
                break;
            }
		}
        return f;
    }
    
    private void resizeList(){
        // Adds up the measured heights of every group header and of the children of expanded
        // groups, plus the dividers between rows.
        int height = 0;
        int count = 0;
        int divider = groupList.getDividerHeight();
        for ( int i = 0; i < adapter.getGroupCount(); i++ ){
            boolean expand = groupList.isGroupExpanded(i);
            View v = this.adapter.getGroupView(i, expand, null, groupList);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports the height its content
            // wants.
            v.measure(0, 0);
            height += v.getMeasuredHeight();
            if ( !expand ){
                continue;
            }
            int n = this.adapter.getChildrenCount(i);
            count += n;
            for ( int j = 0; j < n; j++ ){
                v = this.adapter.getChildView(i, j, j == n - 1, null, groupList);
                v.measure(0, 0);
                height += v.getMeasuredHeight();
            }
        }
        LayoutParams lp = groupList.getLayoutParams();
        // There is one divider between each pair of visible rows. For example, 3 groups with one
        // expanded group of 4 children gives 7 rows and 6 dividers.
        height += (count + adapter.getGroupCount() - 1) * divider;
        lp.height = height;
        groupList.setLayoutParams(lp);
    }
    
    @Override
    public final void onBrandSelected(BrandInfo brand) {
        filter.brandCode = brand.brandCode;
        filter.lastKeyword = brand.name;
        // Expanding and then collapsing group 1 goes through onGroupExpand and onGroupCollapse.
        // This leaves every group collapsed and the height recomputed before the adapter redraws
        // with the new brand.
        this.groupList.expandGroup(1);
        this.groupList.collapseGroup(1);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v)
    {
        if ( v == confirmButton ){
            // done
            Resources res = activity.getResources();
            // The array index chosen on this screen decides the strings written into the filter.
            filter.hotelKeyword = res.getStringArray(R.array.query_brand_name)[selectedIndexes[0]];
            filter.maxPrice = res.getStringArray(R.array.query_price_range)[selectedIndexes[2]];
            if ( listener != null ){
                listener.onOrderReady(filter);
            }
            closeFragment();
            return;
        }
        // Any click other than confirm opens the brand picker, which reports back through
        // onBrandSelected.
        BrandFragment f = BrandFragment.newInstance(this);
        f.show(getFragmentManager(), "dialog");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments){
        contentView = inflater.inflate(R.layout.fragment_query_fliter, container, false);
        // Recreated by the system: the filter comes back from onSaveInstanceState.
        if ( arguments != null ){
            filter = (HotelQuery) arguments.getSerializable("QUERY");
        }
        actionBar = (ActionBar)contentView.findViewById(R.id.actionbar);
        actionBar.setDialogFragment(this);
        groupList = (ExpandableListView)contentView.findViewById(R.id.filter_group_list);
        confirmButton = (Button)contentView.findViewById(R.id.done_button);
        confirmButton.setOnClickListener(this);

        options = new String[optionArrayIds.length][];
        for ( int i = 0; i < optionArrayIds.length; i++ ){
            // Group 1 has no string options loaded from resources.
            if ( i == 1 ){
                continue;
            }
            options[i] = activity.getResources().getStringArray(optionArrayIds[i]);
        }
        groupList.setAdapter(adapter);
        groupList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        groupList.setGroupIndicator(null);
        groupList.setOnGroupExpandListener(this);
        groupList.setOnGroupCollapseListener(this);
        groupList.setOnChildClickListener(new QueryFilterChildClickListener(this));
        // Sets the first height before any group has been expanded or collapsed.
        this.resizeList();
        return contentView;
    }
    
    @Override
    public void onGroupCollapse(int index){
        this.resizeList();
    }
    
    @Override
    public void onGroupExpand(int index){
        // Collapsing each other open group also calls onGroupCollapse, which resizes the list for
        // each of them.
        for ( int i = 0; i < adapter.getGroupCount(); i++ ){
            if ( index == i ){
                continue;
            }
            groupList.collapseGroup(i);
        }
        this.resizeList();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the filter under the same "QUERY" key that onCreateView reads; the listener is not
        // saved.
        outState.putSerializable("QUERY", filter);
        super.onSaveInstanceState(outState);
    }
}
