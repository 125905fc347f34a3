/*
 * Backs a grid of top-up amounts in which each row is a map holding item_label and an
 * item_isSelect flag. updateData marks at most one row as chosen, and getView draws each label
 * with a 元 suffix and an orange or grey background.
 */
package com.zenranex.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值金额选择表格：显示每项的item_label，item_isSelect为true的项显示为选中
 */
public class LJInputAmountAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HashMap<String, Object>> data;

	public LJInputAmountAdapter(Context ctx, ArrayList<HashMap<String, Object>> data) {
		this.mContext = ctx;
		this.data = data;
	}

	/**
	 * 只选中position项；不在范围内的位置（如100）表示都不选中
	 */
	public void updateData(int position) {
		// Rewrites the flag on every row, which clears the old choice in the same pass; the grid
		// redraws only after the caller notifies the adapter.
		for (int i = 0; i < data.size(); i++) {
			data.get(i).put("item_isSelect", i == position);
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Inflates only when no recycled view is passed in; a reused view keeps its layout and
			// is just refilled.
			v = LayoutInflater.from(mContext).inflate(ResourceUtils.getResID(mContext, "zenranex_amount_item", "layout"), parent, false);
		}
		TextView label = (TextView) AF.$(ResourceUtils.getResID(mContext, "lj_amount_item_label", "id"), v);
		// Boolean.TRUE.equals counts a missing or non-Boolean flag as not chosen; a missing label
		// prints as null元.
		boolean isSelect = Boolean.TRUE.equals(data.get(position).get("item_isSelect"));
		label.setText(data.get(position).get("item_label") + "元");
		label.setSelected(isSelect);
		label.setBackgroundColor(isSelect ? Color.rgb(255, 140, 0) : Color.rgb(220, 220, 220));
		return v;
	}
}
