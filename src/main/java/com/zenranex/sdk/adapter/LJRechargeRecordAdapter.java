/*
 * Supplies recharge records to a list view, one row per record, each showing the amount paid, the
 * coins received and the date. Row layout and view ids are resolved by name through ResourceUtils,
 * and a ViewHolder in the view's tag lets recycled rows reuse their two TextViews.
 */
package com.zenranex.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenranex.sdk.server.RechargeRecod;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

import java.util.List;

/**
 * @Description 充值记录适配器
 */
public class LJRechargeRecordAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Kept as the reference passed in and read directly by getCount and getView, so it must not be
     * null.
     */
    public List<RechargeRecod> data;

    public LJRechargeRecordAdapter(Context cx, List<RechargeRecod> d) {
        this.data = d;
        this.mContext = cx;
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
        // Ids are just positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        ViewHolder vh;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without a parent, so the row's root layout parameters come from the list
            // view when the row is added.
            v = inflater.inflate(ResourceUtils.getResID(mContext, "zenranex_rechargerecord_item", "layout"), null);
            vh = new ViewHolder();
            vh.mTVDesc = (TextView) AF.$(ResourceUtils.getResID(mContext, "lj_rr_desc", "id"), v);
            vh.mTVDate = (TextView) AF.$(ResourceUtils.getResID(mContext, "lj_rr_date", "id"), v);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // For example, money 6 and coin 60 give "充值6元，获得60卓越币" (recharged 6 yuan, got 60 coins).
        vh.mTVDesc.setText("充值" + data.get(position).money + "元，获得" + data.get(position).coin + "卓越币");
        vh.mTVDate.setText(data.get(position).date);
        return v;
    }

    class ViewHolder {
        TextView mTVDesc, mTVDate;
    }

}
