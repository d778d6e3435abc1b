/*
 * Hosts four child editing fragments in one container and switches among them by tag, keeping each
 * child once added and only hiding or showing it. The static AppConstant.whitch2switch holds the
 * shown tab (1 to 4): selectIcon writes it, onStart reads it to restore that tab, and saveText and
 * reSet read it to pick which child's static saveButton and historyBean to use. initView asks for
 * storage permission and fetches the DaoSession that insertHistory later uses to store a
 * HistoryBean. AppConstant.saveState stops the same text being saved twice. Other buttons open the
 * de-mosaic screen and the teleprompter screen.
 */
package com.lanrilia.teleprompter.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.database.greenDao.db.DaoSession;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.ui.main.activity.DeMosaicActivity;
import com.lanrilia.teleprompter.ui.main.activity.TelePrompterActivity;
import com.lanrilia.teleprompter.ui.main.childfragment.Pic2TextFragment;
import com.lanrilia.teleprompter.ui.main.childfragment.Txt2TextFragment;
import com.lanrilia.teleprompter.ui.main.childfragment.Voice2TextFragment;
import com.lanrilia.teleprompter.ui.main.childfragment.Write2TextFragment;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;

import java.util.List;

/**
 * 作品
 */
public class WorksFragment extends BaseFragment {
    public static final String TAG = "WorksFragment";
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    /**
     * Assigned only in onStart, so changeFunctionFragment must not run before onStart or it fails
     * on a null manager.
     */
    FragmentManager childFragmentManager;
    /**
     * The visible child, compared by identity with the fragment found by tag; null until the first
     * switch, and each hide step skips it then.
     */
    private Fragment mCurrentFragment;
    /**
     * Set at the end of initView; insertHistory depends on it being set before any save click.
     */
    DaoSession daoSession;

    @Override
    public void initView() {
        // A partial grant and a denial show the same warning dialog, whose OK button opens the
        // system permission page for the listed permissions. Returning false lets the dialog
        // close; insertHistory returns true when it needs to keep its dialog open.
        XXPermissions.with(getContext()).permission(Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted.
                        if (!all) {


                            MessageDialog.show("注意", "未获得存储权限，本app将无法正常工作", "去授权", "取消")
                                    .setOkButtonClickListener((dialog, v) -> {
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                        return false;
                                    })
                                    .setOkTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFDE2A")).setFontSize(16))
                                    .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFFFFF")).setFontSize(16));
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        MessageDialog.show("注意", "未获得存储权限，本app将无法正常工作", "去授权", "取消")
                                .setOkButtonClickListener((dialog, v) -> {
                                    XXPermissions.startPermissionActivity(getContext(), permissions);
                                    return false;
                                })
                                .setOkTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFDE2A")).setFontSize(16))
                                .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFFFFF")).setFontSize(16));
                    }
                });
        // Runs as soon as the request starts, without waiting for the callback, so the session is
        // available whatever the user answers.
        daoSession=((MyApplication)requireActivity().getApplication()).getDaoSession();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_works;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The manager is fetched again on every start, and then the last recorded tab is restored;
        // a value outside 1 to 4 shows no child.
        childFragmentManager = getChildFragmentManager();
        switch (AppConstant.whitch2switch) {
            case 1:
                changeWrite2text();
                break;
            case 2:
                changeVoice2text();
                break;
            case 3:
                changeTxt2text();
                break;
            case 4:
                changePic2text();
                break;
        }

    }

    /**
     * 切换 碎片式
     *
     * @param tag    //key
     * @param layout
     */
    public void changeFunctionFragment(String tag, int layout) {

        // Example: the first call with the write tag finds nothing, so it adds a new
        // Write2TextFragment. Switching to voice hides that one and adds a voice child. Switching
        // back finds the write child already added, so it hides voice and shows write.
        // commitAllowingStateLoss does not throw after the state has been saved, but a change
        // committed then can be lost when the state is restored.
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        //是否添加过
        Fragment fragment = childFragmentManager.findFragmentByTag(tag);
        //之前未添加过
        if (fragment == null) {
            // A tag that matches none of the other three yields a Write2TextFragment.
            Fragment f = getFragmentByTag(tag);
            ft.add(layout, f, tag);
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            ft.commitAllowingStateLoss();
            mCurrentFragment = f;
        } else {
            // Clicking the shown tab, or restoring it in onStart, returns here; the transaction
            // that was begun is never committed.
            if (mCurrentFragment == fragment) {
                return;
            }
            // Found by tag but not attached, so it is added again instead of shown.
            if (!fragment.isAdded()) { // 先判断是否被add过
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);   // 隐藏当前的fragment，显示下一个
                }
                ft.add(layout, fragment, tag).commitAllowingStateLoss();  // 隐藏当前的fragment，add下一个到Activity中
                mCurrentFragment = fragment;
            } else {
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);
                }
                // The fragment is hidden and then shown in the same transaction, so the net result
                // is that it is shown.
                ft.hide(fragment);
                ft.show(fragment).commitAllowingStateLoss();
                mCurrentFragment = fragment;
            }
        }

    }


    /**
     * 获取碎片
     *
     * @param tag
     */
    private Fragment getFragmentByTag(String tag) {

        // A new instance is built on each call; changeFunctionFragment calls this only when no
        // fragment with that tag exists yet.
        if (Pic2TextFragment.TAG.equals(tag)) {
            return new Pic2TextFragment();
        }
        if (Txt2TextFragment.TAG.equals(tag)) {
            return new Txt2TextFragment();
        }
        if (Voice2TextFragment.TAG.equals(tag)) {
            return new Voice2TextFragment();
        }
        return new Write2TextFragment();
    }


    //如果选中则将按钮点按，未选中则为未点按
    private void selectIcon(int whitch2switch) {
        // A tab shown again gets no onStart, so the shown tab is recorded here for saveText.
        AppConstant.whitch2switch = whitch2switch;
        // Resets all four icons to their unselected images, then the switch swaps in the selected
        // image for the chosen tab only; a value outside 1 to 4 leaves every icon unselected.
        iv1.setImageDrawable(requireActivity().getDrawable(R.mipmap.teleprompter48));
        iv2.setImageDrawable(requireActivity().getDrawable(R.mipmap.teleprompter37));
        iv3.setImageDrawable(requireActivity().getDrawable(R.mipmap.teleprompter36));
        iv4.setImageDrawable(requireActivity().getDrawable(R.mipmap.teleprompter40));
        switch (whitch2switch) {
            case 1:
                iv1.setImageResource(R.mipmap.teleprompter47);
                break;
            case 2:
                iv2.setImageResource(R.mipmap.teleprompter35);
                break;
            case 3:
                iv3.setImageResource(R.mipmap.teleprompter33);
                break;
            case 4:
                iv4.setImageResource(R.mipmap.teleprompter34);
                break;
        }
    }

    @OnClick(R.id.write2text)
    public void changeWrite2text() {
        changeFunctionFragment(Write2TextFragment.TAG, R.id.child_fragment_contrainer);
        selectIcon(1);
    }

    @OnClick(R.id.voice2text)
    public void changeVoice2text() {
        // The voice tab needs storage and RECORD_AUDIO. If they are missing, the empty callback
        // means the tab does not switch even once they are granted; the user has to click again.
        if (XXPermissions.isGranted(getContext(), Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO)) {
            changeFunctionFragment(Voice2TextFragment.TAG, R.id.child_fragment_contrainer);
            selectIcon(2);
        } else {
            XXPermissions.with(getContext()).permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO)
                    .request((permissions, all) -> {
                    });
        }
    }

    @OnClick(R.id.txt2text)
    public void changeTxt2text() {
        changeFunctionFragment(Txt2TextFragment.TAG, R.id.child_fragment_contrainer);
        selectIcon(3);
    }

    @OnClick(R.id.pic2text)
    public void changePic2text() {
        changeFunctionFragment(Pic2TextFragment.TAG, R.id.child_fragment_contrainer);
        selectIcon(4);
    }

    /**
     * 打开马赛克界面
     */
    @OnClick(R.id.demosaic)
    public void toDemosaic() {
        startActivity(new Intent(getContext(), DeMosaicActivity.class));
    }

    /**
     * 打开台词界面
     */
    @OnClick(R.id.show)
    public void toShow() {
        // Sends the current AppConstant.currectText as the "text" extra; it may be null if nothing
        // has set it.
        startActivity(new Intent(getContext(), TelePrompterActivity.class).putExtra("text", AppConstant.currectText));
    }

    /**
     * 保存文本
     */
    @OnClick(R.id.save_text)
    public void saveText() {
        // While saveState is true, each save click only shows a toast.
        if (AppConstant.saveState) {
            ToastUtils.showShort("当前台词已存在");
            return;
        }
        HistoryBean bean = null;
        // Uses the shown tab's static saveButton; a null bean or an index outside 1 to 4 saves
        // nothing.
        switch (AppConstant.whitch2switch) {
            case 1:
                bean = Write2TextFragment.saveButton();
                break;
            case 2:
                bean = Voice2TextFragment.saveButton();
                break;
            case 3:
                bean = Txt2TextFragment.saveButton();
                break;
            case 4:
                bean = Pic2TextFragment.saveButton();
                break;
        }
        if (bean != null) {
            insertHistory(bean);
        }
    }

    private void insertHistory(HistoryBean bean) {
        // Null or whitespace-only text is refused before any title dialog opens.
        if (bean.getText() == null || bean.getText().trim().equals("")) {
            ToastUtils.showShort("请先输入内容");
            return;
        }

        // An untitled bean gets a title prompt. The prompt is prefilled with "新台词" plus the
        // current millis, for example 1700000000000, and the whole text is selected so typing
        // replaces it.
        if (bean.getTitle() == null || bean.getTitle().trim().equals("")) {
            InputDialog.show("请输入标题", null, "保存", "放弃", "新台词" + System.currentTimeMillis())
                    .setOkTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFDE2A")).setFontSize(16))
                    .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFFFFF")).setFontSize(16))
                    .setInputInfo(new InputInfo().setSelectAllText(true))
                    .setOkButtonClickListener((dialog, v, inputStr) -> {
                        // A blank title keeps the dialog open by returning true. The cancel button
                        // closes it without inserting anything and leaves saveState unchanged.
                        if (inputStr.trim().equals("")) {
                            return true;
                        }
                        // The trimmed input becomes the title; for example, "  Intro  " is stored
                        // as "Intro".
                        bean.setTitle(inputStr.trim());
                        daoSession.getHistoryBeanDao().insert(bean);
                        ToastUtils.showShort("台词已保存");
                        AppConstant.saveState = true;
                        // reSet reads whitch2switch when the OK button is clicked, not when the
                        // dialog was opened.
                        reSet();
                        return false;
                    });
        } else {
            // In this branch saveState is set before the insert; in the dialog branch it is set
            // after.
            AppConstant.saveState = true;
            daoSession.getHistoryBeanDao().insert(bean);
            ToastUtils.showShort("台词已保存");
            reSet();
        }
    }

    /**
     * Replaces the current tab's static historyBean with a new empty HistoryBean once it has been
     * inserted; the other tabs' beans are untouched.
     */
    private void reSet() {
        switch (AppConstant.whitch2switch) {
            case 1:
                Write2TextFragment.historyBean=new HistoryBean();
                break;
            case 2:
                Voice2TextFragment.historyBean=new HistoryBean();
                break;
            case 3:
                Txt2TextFragment.historyBean=new HistoryBean();
                break;
            case 4:
                Pic2TextFragment.historyBean=new HistoryBean();
                break;
        }
    }

    /**
     * No presenter is created; the override is left empty.
     */
    @Override
    public void initPresenter() {

    }

}
