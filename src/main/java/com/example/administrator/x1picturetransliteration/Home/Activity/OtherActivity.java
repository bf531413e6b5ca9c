/*
 * Login form that validates its input and hands it back rather than signing in itself. The sign-in
 * tap checks the agreement box, then the phone, then the password. When all pass, the values go
 * back to the caller as the result of the launching intent. Two links fetch the user agreement or
 * the privacy policy text by type code and open AgreementActivity to show it.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.LoginPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;

public class OtherActivity extends BaseActivity {


    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.PwEdit)
    TextView PwEdit;
    @BindView(R.id.gsText)
    TextView gsText;
    @BindView(R.id.AImg)
    ImageView AImg;
    private LoginPresenter agreementPresenter;
    /**
     * The agreement box starts checked; AClick flips this flag and the checkbox image together.
     */
    private boolean agreed = true;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_other;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (companyName != null){
            gsText.setText(companyName);
        }
        agreementPresenter = new LoginPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.ReturnView)
    public void ReturnViewClick() {
        finish();
    }

    @OnClick(R.id.ForgetPwEdit)
    public void ForgetPwEditClick() {
        ForgetActivity.startForgetActivity(this,null);
    }

    @OnClick(R.id.SignInText)
    public void SignInTextClick() {
        // Only the first failed check shows a toast: agreement first, then an empty phone, then an
        // empty password.
        if (!agreed){
            new CustomToast(this).createCustomToast(false, "请同意用户协议").show();
        } else if ("".equals(""+TelephoneEdit.getText())){
            new CustomToast(this).createCustomToast(false, "请输入手机号").show();
        }else if ("".equals(""+PwEdit.getText())){
            new CustomToast(this).createCustomToast(false,"请输入密码").show();
        }else {
            // The launching intent is reused as the result, so the caller gets back its own extras
            // plus Telephone and Pwd.
            Intent intent =getIntent();
            intent.putExtra("Telephone",""+TelephoneEdit.getText());
            intent.putExtra("Pwd",""+PwEdit.getText());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @OnClick(R.id.A)
    public void AClick() {
        // The image reflects the new state: a checked box becomes unchecked and the reverse,
        // before the flag flips.
        if (agreed){
            AImg.setImageResource(R.mipmap.home_check0);
        }else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        agreed = !agreed;
    }

    @OnClick(R.id.B)
    public void BClick() {
       // Type "1" requests the user agreement text. The result is turned into a string by
       // concatenation and passed as the page content.
       agreementPresenter.getProtocol("1", new BasePresenter.DataCallback() {
           @Override
           public void getData(Object obj) {
               AgreementActivity.startAgreementActivity(OtherActivity.this,"用户协议",""+obj);
           }
       });
    }

    @OnClick(R.id.C)
    public void CClick() {
        // Type "2" requests the privacy policy text, shown the same way as the agreement.
        agreementPresenter.getProtocol("2", new BasePresenter.DataCallback() {
            @Override
            public void getData(Object obj) {
                AgreementActivity.startAgreementActivity(OtherActivity.this,"隐私政策",""+obj);
            }
        });
    }
}
