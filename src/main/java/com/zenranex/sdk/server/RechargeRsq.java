/*
 * Recharge response. After code and message, it reads the charged amount as an int, and the order,
 * channel and status description as strings.
 */
package com.zenranex.sdk.server;

import com.zenranex.sdk.util.JsonUtils;

public class RechargeRsq extends BaseRsq {
    public int charge;// 充值数额
    public String order;// 订单
    public String chargechannel;// 充值渠道
    public String desc;// 订单状态信息

    @Override
    public void parse(String data) {
        super.parse(data);
        charge = JsonUtils.geti(mRoot, "charge");
        order = JsonUtils.gets(mRoot, "order");
        chargechannel = JsonUtils.gets(mRoot, "chargechannel");
        desc = JsonUtils.gets(mRoot, "desc");
    }
}
