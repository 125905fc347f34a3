/*
 * Supplies consumption records to a list view, one row per record. Each row shows the product
 * name, count and coins spent, plus the record's date. The row layout and its view ids are looked
 * up by name through ResourceUtils. A ViewHolder kept in the view's tag holds both TextViews, so
 * recycled rows skip those lookups.
 */
package com.zenranex.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenranex.sdk.server.ConsumeRecod;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.ResourceUtils;

import java.util.List;

/**
 * @Description 消费记录适配器
 */
public class LJConsumeRecordAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Kept as the reference passed in; count and rows read it directly, so it must not be null.
     */
    public List<ConsumeRecod> data;

    public LJConsumeRecordAdapter(Context cx, List<ConsumeRecod> d) {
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
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Resource ids are resolved by name at runtime, so the layout and id names must exist
            // in the host app's resources.
            v = inflater.inflate(ResourceUtils.getResID(mContext, "zenranex_consumerecord_item", "layout"), null);
            vh = new ViewHolder();
            vh.mTVDesc = (TextView) AF.$(ResourceUtils.getResID(mContext, "lj_cr_desc", "id"), v);
            vh.mTVDate = (TextView) AF.$(ResourceUtils.getResID(mContext, "lj_cr_date", "id"), v);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // For example, pname "Gem", pnum 3 and coin 30 give "购买Gem3个,消费30卓越币" (bought 3 Gem, spent
        // 30 coins).
        vh.mTVDesc.setText("购买" + data.get(position).pname + data.get(position).pnum + "个,消费" + data.get(position).coin + "卓越币");
        vh.mTVDate.setText(data.get(position).date);
        return v;
    }

    class ViewHolder {
        TextView mTVDesc, mTVDate;
    }
}
