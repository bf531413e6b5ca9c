/*
 * Renders a consumption (order) history list with one row per order. Each bind fills order number,
 * item name, a duration label derived from the numeric order type, the payment channel, the
 * payment time and the paid amount divided by 100. No clicks are handled, so the adapter is
 * display-only and its row count follows the order list it holds.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Bean.OrderListBean;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 消费记录适配器
 */
public class ConsumptionAdapter extends BaseAdapter{

    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private List<OrderListBean> orders;

    public ConsumptionAdapter(Context context, List<OrderListBean> orders) {
        super(context);
        this.orders=orders;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_consumption;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, int position) {
        ConsumptionAdapter.ConsumptionHolder holder = (ConsumptionAdapter.ConsumptionHolder)baseHolder;
        holder.orderNoText.setText(orders.get(position).getOrderNo());
        holder.nameText.setText(orders.get(position).getItemName());

        // Duration labels: 0 single use, 24 two years, 6 half year, 12 one year, 9999 permanent.
        if (orders.get(position).getType()==0){
            holder.durationText.setText("单次");
        }else if (orders.get(position).getType()==24){
            holder.durationText.setText("两年");
        }else if (orders.get(position).getType()==6){
            holder.durationText.setText("半年");
        }else if (orders.get(position).getType()==12){
            holder.durationText.setText("一年");
        }else if (orders.get(position).getType()==9999){
            holder.durationText.setText("永久");
        }else {
            // Other types fall back to a month count, so type 3 shows "3月".
            holder.durationText.setText(orders.get(position).getType()+"月");
        }

        // Only pay type 1 maps to "微信"; every other value, including 0, shows "支付宝".
        holder.paymentMethodText.setText(orders.get(position).getPayType()==1?"微信":"支付宝");
        holder.paymentTimeText.setText(orders.get(position).getPayTime());
        // The divisor 100 gives an exact result, so a pay price of 990 shows "￥9.9" and 1000 shows
        // "￥10".
        holder.moneyText.setText("￥"+orders.get(position).getPayPrice().divide(new BigDecimal("100")).toString());
    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        ConsumptionAdapter.ConsumptionHolder holder = new ConsumptionAdapter.ConsumptionHolder();
        holder.orderNoText = view.findViewById(R.id.OrderNumberText);
        holder.nameText = view.findViewById(R.id.NameText);
        holder.durationText = view.findViewById(R.id.DurationText);
        holder.paymentMethodText = view.findViewById(R.id.PaymentMethodText);
        holder.moneyText = view.findViewById(R.id.moneyText);
        holder.paymentTimeText = view.findViewById(R.id.PaymentTimeText);
        return holder;
    }

    private class ConsumptionHolder extends BaseAdapter.BaseHolder {
        TextView orderNoText;//订单编号
        TextView nameText;//项目名称
        TextView durationText;//时长
        TextView paymentMethodText;//支付方式
        TextView paymentTimeText;//支付时间
        TextView moneyText;//支付金额
    }
}
