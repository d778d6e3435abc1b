/*
 * Shows the home screen: a welcome title, a two-image banner, and a list of saved lines read from
 * the greenDAO HistoryBean table. initView sets up the banner and then calls initData, which gets
 * the DAO from the application's DaoSession, loads every row and builds a fresh adapter. The clear
 * button and the fragment becoming visible again both rerun initData. The historyBeanDao field is
 * shared state set by initData and used by clearText, so initData must have run before the clear
 * dialog is confirmed.
 */
package com.lanrilia.teleprompter.ui.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.database.greenDao.db.DaoSession;
import com.lanrilia.teleprompter.database.greenDao.db.HistoryBeanDao;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.ui.main.adapter.HistoryRecyclerAdapter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment  {
    public static final String TAG = "HomeFragment";
    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    /**
     * Assigned in initData, not at construction, so it stays null until initData has run.
     */
    HistoryBeanDao historyBeanDao;

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {

    }

    @BindView(R.id.bannner)
    Banner bannner;

    @Override
    protected void initView() {
        title.setText("欢迎使用奇叶提词器");
        List<Drawable> banImage = new ArrayList<>();
        banImage.add(requireActivity().getDrawable(R.mipmap.teleprompter25));
        banImage.add(requireActivity().getDrawable(R.mipmap.teleprompter26));

        // setBannerGalleryMZ(10) selects the banner's gallery style; each page is then drawn by
        // onBindView from the drawable list.
        bannner.setBannerGalleryMZ(10).setAdapter(new BannerImageAdapter<Drawable>(banImage) {
            @Override
            public void onBindView(BannerImageHolder holder, Drawable data, int position, int size) {
                // Glide loads the in-memory Drawable, clips it with 30-pixel rounded corners and
                // places it in the holder's ImageView.
                Glide.with(holder.imageView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        });

        // Runs last, so the list is filled after the title and banner are set up.
        initData();

    }

    @OnClick(R.id.tv_clear)
    public void clearText() {
        MessageDialog.show("注意", "确定清除全部\"我的台词\"吗?", "确定", "取消").setOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Deletes every stored row, then initData rebuilds the list; with the table now
                // empty, the built-in usage hint is shown again.
                historyBeanDao.deleteAll();
                initData();
                return false;
            }
        }).setOkTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFDE2A")).setFontSize(16)).setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFFFFF")).setFontSize(16));

    }

    private void initData() {
        MyApplication myApplication = (MyApplication) requireActivity().getApplication();
        DaoSession daoSession = myApplication.getDaoSession();
        historyBeanDao = daoSession.getHistoryBeanDao();
        List<HistoryBean> historyBeans = historyBeanDao.loadAll();

        // The hint entry is added only to the in-memory list and never inserted into the table. It
        // therefore appears whenever the table is empty and disappears once one real row exists.
        if (historyBeans.size() == 0) {
            HistoryBean historyBean = new HistoryBean();
            historyBean.setTitle("如何使用提词器？");
            historyBean.setText("第1步：首先创建自己的台词文本（点击首页右下角“+”按钮，创建台词）创建成功后，点击底部”提词板”功能即可。");
            historyBean.setCount("53字/预计录13秒");
            historyBeans.add(historyBean);
        }

        // Each call makes a new adapter, handing it the DAO as well as the rows.
        rv_home.setAdapter(new HistoryRecyclerAdapter(requireActivity(), historyBeans, historyBeanDao));
        rv_home.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads when the fragment is shown, so rows added or changed while it was hidden appear;
        // hiding it does nothing.
        if (!hidden) {
            initData();
        }
    }

}
