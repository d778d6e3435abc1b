/*
 * Collects a feedback text and a contact address and submits them through HomePresenter.
 * clickConfirm validates both fields and sends trimmed values. The presenter answers through
 * returnQuestionInfo, which shows a thank-you toast on code "200" and the response's message
 * otherwise. The other contract callbacks are empty.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.ui.main.contract.HomeContract;
import com.lanrilia.teleprompter.ui.main.model.HomeModel;
import com.lanrilia.teleprompter.ui.main.presenter.HomePresenter;
import com.lanrilia.teleprompter.utils.StatusBarUtil;

import java.util.HashMap;

public class HelpActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.et_contact)
    EditText contact;
    @BindView(R.id.et_help)
    EditText help;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model it works with.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void returnApplicationInfo(BaseBean baseBean) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean baseBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataBean baseBean) {
        if (baseBean.getCode().equals("200")) {
            Toast.makeText(getApplicationContext(), "您的反馈已提交，感谢！", Toast.LENGTH_SHORT).show();
        } else {
            ToastUitl.showShort(baseBean.getMsg());
        }
    }

    @OnClick(R.id.help_confirm)
    public void clickConfirm() {

        // An empty or blank text is rejected here; what gets submitted is the trimmed text.
        if (help.getText().toString().trim().equals("")) {
            ToastUitl.showShort("请输入反馈内容");
        } else {
            // The only address check is that the trimmed text contains "@", so "a@" passes and
            // "abc" is rejected with a toast.
            if (contact.getText().toString().trim().contains("@")) {
                //提交反馈内容
                HashMap<String, Object> hashMap = new HashMap<>();
                // Sends appCode, the trimmed feedback and the trimmed address; the answer arrives
                // in returnQuestionInfo.
                hashMap.put("appCode", AppConstant.APP_CODE);
                hashMap.put("problemDescription", help.getText().toString().trim());
                hashMap.put("contactEmail", contact.getText().toString().trim());
                mPresenter.getQuestionInfo(hashMap);
            } else {
                ToastUitl.showLong("邮箱地址不规范");
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initView() {
        //设置 Android 6.0 以上状态栏文字颜色及图标为深色，并设置状态栏颜色为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
    }

    //返回
    public void helpback(View view) {
        // Behaves like the system back action; it takes a View so it can serve as a click handler.
        onBackPressed();
    }
}
