/*
 * Backs an expandable menu whose group titles come from a list and whose child titles come from a
 * map keyed by those titles. Every child lookup goes through the map by the group's title, so each
 * title in the header list needs a matching key, or getChild and getChildrenCount throw
 * NullPointerException. Group rows show a fixed icon for the first four positions and a plus or
 * minus indicator. The indicator is hidden for the first group and for groups with no children.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetec.wowcher.ui.R;

import java.util.HashMap;
import java.util.List;

public class MenuExpandableListAdapter extends BaseExpandableListAdapter {
    // Type View will be future travel
    private static final int FUTURE_TRAVEL_VIEW = 0;
    // Type View will be past travel
    private static final int PAST_TRAVEL_VIEW = 1;

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Keyed by the exact header string, so duplicate titles in the header list share one child
     * list.
     */
    private HashMap<String, List<String>> _listDataChild;

    public MenuExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's title, then that title's child list, then the child by index.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        // Inflates a new view only when there is none to recycle. The text is set every time, so a
        // reused view shows the right child.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout parameters on the root of the layout file are
            // not applied.
            convertView = inflater.inflate(R.layout.drawer_child_layout, null);
        }
        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.drawer_group_layout, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.header_text);
        lblListHeader.setText(headerTitle);

        ImageView headerImage = convertView.findViewById(R.id.header_image);
        // Icons are fixed for positions 0 to 3. A group at position 4 or later sets no icon, so a
        // recycled header view keeps the icon it showed last.
        if (groupPosition == 0) {
            headerImage.setImageResource(R.drawable.shopping_enable);
        }
        if (groupPosition == 1) {
            headerImage.setImageResource(R.drawable.subscribe_enable);
        }
        if (groupPosition == 2) {
            headerImage.setImageResource(R.drawable.myaccount_enable);
        }
        if (groupPosition == 3) {
            headerImage.setImageResource(R.drawable.moreoptions_enable);
        }

        ImageView headerIndicatorImage = convertView.findViewById(R.id.header_indicator);

        // Shows minus when the group is expanded and plus when it is collapsed; whether the
        // indicator is visible is decided separately below.
        if (isExpanded) {
            headerIndicatorImage.setImageResource(R.drawable.minus_icon_disable);
        } else {
            headerIndicatorImage.setImageResource(R.drawable.plus_icon_enable);
        }

        if (headerIndicatorImage != null) {
            // Group 0 never shows the indicator. Other groups show it only when they have
            // children; for example, a group mapped to an empty list hides it.
            if (groupPosition == 0 || getChildrenCount(groupPosition) == 0) {
                headerIndicatorImage.setVisibility(View.INVISIBLE);
            } else {
                headerIndicatorImage.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // Two child types, matching the values 0 and 1 that getChildType can return.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Children of the first group report PAST_TRAVEL_VIEW, and children of all other groups
        // report FUTURE_TRAVEL_VIEW. getChildView uses one layout for both, so the type only keeps
        // recycled views in separate pools.
        return groupPosition == 0 ? PAST_TRAVEL_VIEW : FUTURE_TRAVEL_VIEW;
    }
}
