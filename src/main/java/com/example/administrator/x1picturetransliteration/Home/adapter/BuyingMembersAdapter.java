/*
 * Shows membership purchase options as a list, one row per plan, with a price label and a buy
 * button. Each row's price is divided by 100 and given a period suffix chosen from the plan's type
 * string. Tapping a row's buy button passes that plan's type string back through the listener
 * supplied at construction. The plan list is held by reference, so the caller owns its contents,
 * and the row count follows its size.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Bean.BuyingMembersBean;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.R;

import java.math.BigDecimal;
import java.util.List;

//购买会员
public class BuyingMembersAdapter extends BaseAdapter {
    /**
     * Held by reference and read on every bind, so the caller must notify the adapter after
     * changing this list.
     */
    private List<BuyingMembersBean> buyingMembers;
    private Context context;
    /**
     * Invoked without a null check when a buy button is tapped, so a non-null listener is a
     * precondition.
     */
    private BuyingMembersAdapter.OnTypeSelectedListener listener;

    public BuyingMembersAdapter(Context context, List<BuyingMembersBean> buyingMembers,OnTypeSelectedListener listener) {
        super(context);
        this.buyingMembers=buyingMembers;
        this.context=context;
        this.listener=listener;
    }

    /**
     * Receives the raw type string of the tapped plan, for example "12" or "9999", not a display
     * label.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_buying_members;
    }

    @Override
    public int getItemCount() {
        return buyingMembers.size();
    }

    /**
     * Builds the price label as "￥" + price/100 + suffix; the division is exact because 100 is a
     * power of ten, so 1999 becomes "19.99" and 2000 becomes "20".
     */
    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, int position) {
        BuyingMembersAdapter.BuyingMembersHolder holder = (BuyingMembersAdapter.BuyingMembersHolder)baseHolder;

        // Known type strings get a fixed suffix: "1" month, "6" half year, "12" one year, "24" two
        // years, "9999" permanent, "0" per use.
        if ("1".equals(buyingMembers.get(position).getType())){
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/月");
        }else if ("6".equals(buyingMembers.get(position).getType())){
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/半年");
        }else if ("12".equals(buyingMembers.get(position).getType())){
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/一年");
        }else if ("24".equals(buyingMembers.get(position).getType())){
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/两年");
        }else if ("9999".equals(buyingMembers.get(position).getType())){
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/永久");
        }else if ("0".equals(buyingMembers.get(position).getType())){
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/次");
        }else {
            // Any other type is shown as a count of months, so type "3" with price 4500 reads
            // "￥45/3月".
            holder.priceText.setText("￥"+buyingMembers.get(position).getPrice().divide(new BigDecimal("100")).toString()+"/"+buyingMembers.get(position).getType()+"月");
        }

        // The position captured at bind time picks the plan whose type is reported.
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeSelected(buyingMembers.get(position).getType());
            }
        });
    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        BuyingMembersAdapter.BuyingMembersHolder holder = new BuyingMembersAdapter.BuyingMembersHolder();
        holder.actionText = view.findViewById(R.id.ljgmText);
        holder.priceText = view.findViewById(R.id.jgText);
        return holder;
    }

    private class BuyingMembersHolder extends BaseAdapter.BaseHolder {
        TextView actionText;
        TextView priceText;
    }

}
