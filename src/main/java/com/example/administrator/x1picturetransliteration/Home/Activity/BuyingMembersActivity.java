/*
 * Lists VIP plans and takes payment for one. onCreate loads the prices into a list shared with the
 * adapter. Choosing a plan type opens PaymentDialog, and the chosen method creates an order
 * through MembershipRequest.addOrder. The response then goes either to AlipayHelper as a pay
 * string or to WeChatHelper as a parameter map. The Alipay outcome comes back to a Handler that
 * opens WXPayEntryActivity and finishes this screen; the privacy link loads protocol text into
 * AgreementActivity.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.BuyingMembersBean;
import com.example.administrator.x1picturetransliteration.Home.adapter.BuyingMembersAdapter;
import com.example.administrator.x1picturetransliteration.Home.dialog.PaymentDialog;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.MembershipRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.utils.pay.AlipayHelper;
import com.example.administrator.x1picturetransliteration.utils.pay.WeChatHelper;
import com.example.administrator.x1picturetransliteration.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyingMembersActivity extends BaseActivity {
    @BindView(R.id.LButton)        ImageView LButton;
    @BindView(R.id.TitleText)      TextView TitleText;
    @BindView(R.id.listview)       ListView listview;

    private MembershipRequest memberPresenter;
    /**
     * Shared with memberAdapter and filled once by loadVipPrices.
     */
    private List<BuyingMembersBean> memberList;
    private BuyingMembersAdapter memberAdapter;


    @Override
    public int intiLayout() { return R.layout.home_activity_buying_members; }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                TitleText.setText("升级为VIP");
                LButton.setImageResource(R.mipmap.home_backw);

        memberPresenter=new MembershipRequest(this,mCompositeSubscriptions);
        memberList=new ArrayList<>();
        memberAdapter=new BuyingMembersAdapter(this, memberList, new BuyingMembersAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(final String type) {
                //选择支付方式
                new PaymentDialog(BuyingMembersActivity.this, new PaymentDialog.PaymentListener() {
                    @Override
                    public void onSelect(final boolean useAlipay) {
                        //创建订单
                        Map<String,String> map=new HashMap<>();
                        map.put("type",type);
                        // payType "2" for Alipay, "1" otherwise; the same flag decides below how
                        // the order response is read.
                        map.put("payType",useAlipay?"2":"1");
                        memberPresenter.addOrder(map, new BasePresenter.DataCallback() {
                            @Override
                            public void getData(Object object) {
                                // For Alipay the response is turned into a string of pay info;
                                // otherwise it must be a Map of WeChat pay parameters, or the cast
                                // fails.
                                if(useAlipay){//拿支付信息
                                    String payInfo=""+object;
                                    startPayment(""+object);
                                } else{//获取到所有支付参数
                                    submitOrder((Map<String, String>) object);
                                }
                            }
                        });
                    }
                }).show();
            }
        });
        listview.setAdapter(memberAdapter);

        memberPresenter.loadVipPrices(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                memberList.addAll((List<BuyingMembersBean>)object);
                // The adapter holds this same list, so new plans only show after this notify.
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.LButton)
    public void htImgClick(){       finish();       }

    @OnClick(R.id.yszcView)
    public void yszcViewClick(){
      // Privacy link: the loaded protocol text opens in AgreementActivity.
      memberPresenter.loadProtocol(new BasePresenter.DataCallback() {
          @Override
          public void getData(Object object) {
              AgreementActivity.startAgreementActivity(BuyingMembersActivity.this,"隐私政策",""+object);
          }
      });
    }

    private void startPayment(final String payInfo){
        //调用支付宝支付
        new AlipayHelper(this, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 2000 is the same value passed to payWithAlipay below; messages with any other
                // what only reach the println.
                if (msg.what == 2000){
                    Map<String,String> map=(Map<String, String>) msg.obj;
                    new CustomToast(BuyingMembersActivity.this).createCustomToast(false,map.get("memo")).show();
                    // RESULT_OK is set whatever resultStatus says, before the status is even read.
                    setResult(RESULT_OK);
                    String code=""+((Map)msg.obj).get("resultStatus");
                    // resultStatus must be numeric or parseInt throws. For example, "9000" opens
                    // WXPayEntryActivity plainly, while any other code such as "4000" opens it
                    // with the extra no="no"; both cases finish this screen.
                    int statusCode=Integer.parseInt(code);
                    switch (statusCode) {
                        //支付成功
                        case 9000:
                            startActivity(new Intent(BuyingMembersActivity.this,WXPayEntryActivity.class));
                            finish();
                            break;
                        //其他支付结果
                        default:
                            Intent intent=new Intent(BuyingMembersActivity.this,WXPayEntryActivity.class);
                            intent.putExtra("no","no");
                            startActivity(intent);
                            finish();

                            break;
                    }
                }
                System.out.println("支付宝:" + msg.toString());
            }
        }).payWithAlipay(payInfo, 2000);
    }

    /**
     * Hands the WeChat order parameters to WeChatHelper; no outcome is handled in this activity.
     */
    private void submitOrder(final Map<String, String> map) {
        new WeChatHelper(this).payWithWeChat(map);
    }





}
