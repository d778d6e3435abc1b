/*
 * Runs the main screen: a three-item bottom menu swaps the home, works and mine fragments inside
 * fl_root, and startup requests go out through the presenter. initView asks for update info
 * (unless AppConstant.updateCancel is set), sends application and device details, and opens the
 * home tab. Menu clicks, wired by MainActivity_ViewBinding, call change_One, change_Sec or
 * change_Three, which switch fragments through changeFunctionFragment and recolor the menu through
 * selectIcon. mCurrentFragment is the state those calls share. An update reply naming a newer
 * version opens SplashActivity with the update data, and Back moves the task to the background
 * instead of finishing.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.BaseBean;
import com.lanrilia.teleprompter.bean.BaseDataBean;
import com.lanrilia.teleprompter.bean.DataBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.ui.main.contract.HomeContract;
import com.lanrilia.teleprompter.ui.main.fragment.HomeFragment;
import com.lanrilia.teleprompter.ui.main.fragment.MineFragment;
import com.lanrilia.teleprompter.ui.main.fragment.WorksFragment;
import com.lanrilia.teleprompter.ui.main.model.HomeModel;
import com.lanrilia.teleprompter.ui.main.presenter.HomePresenter;
import com.lanrilia.teleprompter.utils.DeviceIdUtil;
import com.lanrilia.teleprompter.utils.VersionUtils;

import java.util.HashMap;

public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    @BindView(R.id.iv_main_menu_one)
    ImageView ivOne;
    @BindView(R.id.tv_main_menu_one)
    TextView tvOne;
    @BindView(R.id.iv_main_menu_two)
    ImageView ivTwo;
    @BindView(R.id.tv_main_menu_two)
    TextView tvTwo;
    @BindView(R.id.iv_main_menu_three)
    ImageView ivThree;
    @BindView(R.id.tv_main_menu_three)
    TextView tvThree;
    /**
     * The fragment last committed as visible in fl_root; changeFunctionFragment hides it before
     * showing another and then replaces it. It is null until the first tab is shown.
     */
    private Fragment mCurrentFragment;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The update query is skipped once AppConstant.updateCancel is true.
        if (!AppConstant.updateCancel) {
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("appCode", AppConstant.APP_CODE);
            objectHashMap.put("channelAbbreviation", "vivo");
            mPresenter.getAppUpdateInfo(objectHashMap);
        }

        // Unlike the update query, this application report is sent on every initView.
        HashMap<String, Object> objectHashMapApplication = new HashMap<>();
        objectHashMapApplication.put("appCode", AppConstant.APP_CODE);
        objectHashMapApplication.put("channelAbbreviation", "vivo");
        objectHashMapApplication.put("advertisingAbbreviation", "chuanshanjia");
        objectHashMapApplication.put("appVersionCode", AppUtils.getAppVersionCode());
        objectHashMapApplication.put("versionName", AppUtils.getAppVersionName());
        objectHashMapApplication.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
        // The stored phonenumber is added only when the preference is not empty.
        if (!SPUtils.getSharedStringData(this, "phonenumber").equals("")) {
            objectHashMapApplication.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
        }
        mPresenter.putApplicationInfo(objectHashMapApplication);
        // Ads load only when the ad switch preference is on and the user is not flagged as a
        // member.
        if (SPUtils.getSharedBooleanData(this, AppConstant.adSwitch) && !SPUtils.getSharedBooleanData(this, "member")) {
            loadAD();
        }
        // The home tab is the starting tab.
        change_One();
    }

    @Override
    public void returnApplicationInfo(BaseBean baseBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean baseDataBean) {
        // Any code other than "200" is ignored, leaving the current tab as it is.
        if (baseDataBean.getCode().equals("200")) {
            DataBean dataBean = baseDataBean.getData();
            String downloadUrl = dataBean.getAppDownloadUrl();
            // the server version is newer than the installed one
            int compareVersion = VersionUtils.compareVersion(dataBean.getAppVersionName(), AppUtils.getAppVersionName());
            // compareVersion results of 0 and -1 count as not newer; every other result is treated
            // as a newer server version.
            boolean isNewVersion = compareVersion != 0 && compareVersion != -1;
            // With no newer version or an empty download URL, the home tab is shown again;
            // otherwise a short toast is shown and SplashActivity starts with the DataBean under
            // the "update" extra.
            if (!isNewVersion || downloadUrl.equals("")) {
                change_One();
            } else {
                ToastUitl.showShort("\u5df2\u6709\u65b0\u7248\u672c\uff0c\u8bf7\u66f4\u65b0");
                startActivity(new Intent(this, SplashActivity.class).putExtra("update", dataBean));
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

    private void loadAD() {

    }

    /**
     * Each of the three menu handlers shows its fragment in fl_root and then highlights the
     * matching menu item.
     */
    @OnClick({R.id.rl_main_menu_one})
    public void change_One() {
        changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        selectIcon(1);
    }

    @OnClick({R.id.rl_main_menu_two})
    public void change_Sec() {
        changeFunctionFragment(WorksFragment.TAG, R.id.fl_root);
        selectIcon(2);
    }

    @OnClick({R.id.rl_main_menu_three})
    public void change_Three() {
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectIcon(3);
    }

    /**
     * All three items are reset to inactive first, so only the chosen one ends up highlighted; a
     * point outside 1 to 3 leaves all of them inactive.
     */
    private void selectIcon(int point) {
        setIcon();
        switch (point) {
            case 1:
                ivOne.setImageResource(R.mipmap.teleprompter18);
                tvOne.setTextColor(Color.parseColor("#FF835D"));
                break;
            case 2:
                ivTwo.setImageResource(R.mipmap.teleprompter19);
                tvTwo.setTextColor(Color.parseColor("#FF835D"));
                break;
            case 3:
                ivThree.setImageResource(R.mipmap.teleprompter20);
                tvThree.setTextColor(Color.parseColor("#FF835D"));
                break;
        }
    }

    /**
     * Inactive state: the teleprompter17, 16 and 15 icons with grey labels.
     */
    private void setIcon() {
        ivOne.setImageDrawable(getDrawable(R.mipmap.teleprompter17));
        ivTwo.setImageDrawable(getDrawable(R.mipmap.teleprompter16));
        ivThree.setImageDrawable(getDrawable(R.mipmap.teleprompter15));
        tvOne.setTextColor(Color.parseColor("#999999"));
        tvTwo.setTextColor(Color.parseColor("#999999"));
        tvThree.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Shows the fragment for tag in the fragmentId container and creates it on first use; other
     * fragments are hidden, not removed, so their state survives switching. For example, with home
     * showing, a tap on item two finds no fragment under WorksFragment.TAG, so it creates and adds
     * one, hides home and makes the new fragment current. A second tap on item two returns early
     * at the identity check.
     */
    public void changeFunctionFragment(String tag, int fragmentId) {
        // Once the activity is finishing, no transaction is started.
        if (isFinishing()) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag lookup finds any fragment already held by the fragment manager under that tag.
        Fragment findFragment = getSupportFragmentManager().findFragmentByTag(tag);

        // not created yet: create, add and hide the current one
        if (findFragment == null) {
            Fragment newFragment = getFragmentByTag(tag);
            transaction.add(fragmentId, newFragment, tag);
            if (null != mCurrentFragment) {
                transaction.hide(mCurrentFragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, at the cost that this change may not be restored.
            transaction.commitAllowingStateLoss();
            mCurrentFragment = newFragment;
            return;
        }

        // The requested fragment is already current, so nothing changes.
        if (mCurrentFragment == findFragment) {
            return;
        }

        // not added: hide the current one, then add
        if (!findFragment.isAdded()) {
            if (null != mCurrentFragment) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(fragmentId, findFragment, tag);
            transaction.commitAllowingStateLoss();
            mCurrentFragment = findFragment;
        } else {
            // already added: hide the current one, then show
            if (null != mCurrentFragment) {
                transaction.hide(mCurrentFragment);
            }
            transaction.hide(findFragment);
            transaction.show(findFragment).commitAllowingStateLoss();
            mCurrentFragment = findFragment;
        }
    }

    /**
     * Any tag other than the home and mine tags yields a new WorksFragment.
     */
    private Fragment getFragmentByTag(String tag) {
        if (HomeFragment.TAG.equals(tag)) {
            return new HomeFragment();
        }
        if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        }
        return new WorksFragment();
    }

    /**
     * Back sends the whole task to the background, so the activity stays alive and keeps its
     * current tab.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
