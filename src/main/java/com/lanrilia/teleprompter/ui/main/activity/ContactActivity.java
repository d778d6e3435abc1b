/*
 * Shows a customer-service QR image fetched through SplashPresenter and lets the user save it to
 * storage. initView styles the copy button and sends the request. The presenter answers through
 * returnGetSysCustomerService, which loads the image URL into the wx view with Glide. saveQRcode
 * later passes that view's current drawable to MyUtils.drawableToFile as a JPEG. Every other
 * contract callback is left empty.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.ui.main.contract.SplashContract;
import com.lanrilia.teleprompter.ui.main.model.SplashModel;
import com.lanrilia.teleprompter.ui.main.presenter.SplashPresenter;
import com.lanrilia.teleprompter.utils.MyUtils;
import com.lanrilia.teleprompter.utils.StatusBarUtil;

import java.io.File;
import java.util.HashMap;

public class ContactActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    /**
     * Filled in by ContactActivity_ViewBinding from R.id.wx; it holds the QR image once it has
     * loaded.
     */
    @BindView(R.id.wx)
    ImageView wx;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model it works with.
        mPresenter.setVM(this, mModel);
    }

    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        //设置 Android 6.0 以上状态栏文字颜色及图标为深色，并设置状态栏颜色为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }

        // This red rectangle with 10-pixel rounded corners becomes the copy button's background.
        GradientDrawable bach_drawable = new GradientDrawable();
        bach_drawable.setShape(GradientDrawable.RECTANGLE);
        bach_drawable.setCornerRadius(10);
        bach_drawable.setColor(Color.parseColor("#EA3A3B"));
        Button button = findViewById(R.id.copy);
        button.setBackground(bach_drawable);

        //请求获取客服图片
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request carries no parameters; the answer arrives in returnGetSysCustomerService.
        mPresenter.getSysCustomerService(hashMap);
    }

    @Override
    public void returnGetConfigData(BaseDataBean baseBean) {

    }

    @Override
    public void returnSplashAdvertData(BaseDataBean baseBean) {

    }

    //读取客服图片信息
    @Override
    public void returnGetSysCustomerService(BaseDataBean baseBean) {
        // Only a code of "200" loads the image; any other code leaves the view unchanged and shows
        // nothing.
        if (baseBean.getCode().equals("200")) {
            Glide.with(this).load(baseBean.getData().getWxQr()).into(wx);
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

    /**
     * Behaves like the system back action; it takes a View so it can serve as a click handler.
     */
    public void contact_back(View view) {
        onBackPressed();
    }

    //保存图片
    public void saveQRcode(View view) {
        //检查存储权限是否打开
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without write permission it asks for it with request code 1 and returns; this method
        // does not resume the save after the grant, so the user taps again.
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // Writes the current drawable of wx as a JPEG named from AppConstant.APP_CODE plus
        // "wx.jpg", directly under the shared storage root path.
        File image_file = MyUtils.drawableToFile(wx.getDrawable(), "/storage/emulated/0/" + AppConstant.APP_CODE+"wx.jpg", Bitmap.CompressFormat.JPEG);
        // A null file means the conversion failed, and only a toast is shown.
        if (image_file == null) {
            ToastUtils.showShort("图片保存失败");
        } else {
            MyUtils.savePicture(this, image_file);
        }
    }

    @Override
    public void returnCommonData(BaseDataBean baseBean) {

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseBean) {

    }

    @Override
    public void returnUserInformationInfo(BaseDataBean baseBean) {

    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseBean) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataBean baseBean) {

    }
}
