/*
 * Drives the profile screen: rows that open info, contact, help and settings screens, plus a login
 * entry and a membership entry. Login state, the pay switch, membership and the phone number are
 * read as stored boolean and string values through SPUtils keys, and those keys decide which
 * screen a tap opens and what the header shows. The five row listeners are set in initView, while
 * the login and member taps are wired through click annotations.
 */
package com.lanrilia.teleprompter.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.ui.main.activity.ContactActivity;
import com.lanrilia.teleprompter.ui.main.activity.HelpActivity;
import com.lanrilia.teleprompter.ui.main.activity.LoginActivity;
import com.lanrilia.teleprompter.ui.main.activity.MemberCenterActivity;
import com.lanrilia.teleprompter.ui.main.activity.PayedMemberCenterActivity;
import com.lanrilia.teleprompter.ui.main.activity.PrivateFileWebActivity;
import com.lanrilia.teleprompter.ui.main.activity.SettingActivity;
import com.lanrilia.teleprompter.ui.main.activity.UserFileWebActivity;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class MineFragment extends BaseFragment {
    public static final String TAG = "MineFragment";
    @BindView(R.id.llweb)
    LinearLayout llweb;
    @BindView(R.id.llpri)
    LinearLayout llpri;
    @BindView(R.id.contact)
    LinearLayout contact;
    @BindView(R.id.help)
    LinearLayout help;
    @BindView(R.id.setting)
    ShapeLinearLayout setting;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.member)
    ShapeLinearLayout member;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        llweb.setOnClickListener(view -> startActivity(new Intent(getActivity(), UserFileWebActivity.class)));
        llpri.setOnClickListener(view -> startActivity(new Intent(getActivity(), PrivateFileWebActivity.class)));
        contact.setOnClickListener(view -> startActivity(new Intent(getActivity(), ContactActivity.class)));
        help.setOnClickListener(view -> startActivity(new Intent(getActivity(), HelpActivity.class)));
        setting.setOnClickListener(view -> startActivity(new Intent(getActivity(), SettingActivity.class)));

        // Visibility is decided once per view creation, so a later change to paySwitch only shows
        // after the view is built again.
        if(SPUtils.getSharedBooleanData(getContext(),"paySwitch") ){
            member.setVisibility(View.VISIBLE);
        }else {
            member.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mine)
    public void enterMine() {
        // SettingFlag acts as the login flag here; when it is false, the login screen opens with
        // next set to finish.
        if (!SPUtils.getSharedBooleanData(getContext(), "SettingFlag")) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("next", "finish");
            startActivity(intent);
        } else {
            // Already logged in: show a success tip for 1000 ms and stay on this screen.
            TipDialog.show("您已登录", WaitDialog.TYPE.SUCCESS, 1000);
        }
    }

    @OnClick(R.id.member)
    public void enterMember() {

        if (SPUtils.getSharedBooleanData(getContext(), "SettingFlag")) {//登录
            //已付费 进入付费界面 未付费进入套餐界面
            if (SPUtils.getSharedBooleanData(getContext(), "member")) {
                startActivity(new Intent(getContext(), PayedMemberCenterActivity.class));
            } else {
                startActivity(new Intent(getContext(), MemberCenterActivity.class));
            }

        } else {//进入登录界面
            // Unlike enterMine, this passes next as checkMember, so the login screen receives a
            // different value than it does from the header tap.
            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "checkMember"));
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so after a return from login the header switches between the stored
        // phone number and the not-logged-in text.
        if (SPUtils.getSharedBooleanData(getContext(), "SettingFlag")) {
            tv_mine.setText(SPUtils.getSharedStringData(getContext(), "phonenumber"));

        } else {
            tv_mine.setText("未登录");

        }
    }
}
