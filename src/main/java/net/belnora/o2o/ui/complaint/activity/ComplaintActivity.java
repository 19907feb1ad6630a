/*
 * Shows the people who handled a complaint or repair request and lets the user rate, tag and
 * comment on each one, then submits the result. The intent's id and type decide which presenter
 * calls run. Loading happens at setup and again on reload from the status layout, and the
 * presenter answers through showComments, onSubmitSuccess or showError. The servicePersons list is
 * shared with the adapter, whose per-position texts, ratings and tags are read back at submit time
 * by list index.
 */
package net.belnora.o2o.ui.complaint.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.bean.PostComplaintBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.complaint.ComplainAdapter;
import net.belnora.o2o.ui.complaint.comment.ComplaintCommentPresenter;
import net.belnora.o2o.ui.complaint.contract.ComplaintContract;
import net.belnora.o2o.ui.complaint.model.ComplaintModelImpl;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：评价页面
 */

public class ComplaintActivity extends BaseActivity<ComplaintCommentPresenter, ComplaintModelImpl> implements ComplaintContract.ComplaintView {

    /**
     * Replaced as a whole by showComments; its order defines the index used to look up each
     * person's text, rating and tags on submit.
     */
    List<ComplaintCommentInfo.ServicePersonBean> servicePersons = new ArrayList<>();
    private ComplainAdapter adapter;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;//提交
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.rlv_complaint)
    RecyclerView rlv_complaint;//评价列表
    private String complaintId;//投诉/报修id
    @BindView(R.id.complaint_layout)
    LinearLayout rootLayout;

    /**
     * Wraps rootLayout to switch between content and error states; its reload callback repeats the
     * initial load.
     */
    private SwipeRefreshHelper statusLayout;
    /**
     * Read from the intent with default 0: 0 loads complaint comments, any other value loads
     * repair comment details, and 1 submits through the repair call.
     */
    private int type;//进入类型，type=1为报修

    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();

    }

    /**
     * Builds one PostComplaintBean per person and sends them as a JSON array under "items" with
     * the request id; it runs only when UiHelper.isFastClick() returns false.
     */
    @OnClick(R.id.title_right_tv)
    void title_right_tv() {
        if (!UiHelper.isFastClick()) {
            List<PostComplaintBean> list = new ArrayList<>();
            SparseArray<String> commentTexts = adapter.getCommentTexts();//报事提交的评价语（//key是position,即column）
            SparseArray<Integer> ratingScores = adapter.getRatingScores();//存放评分(key是position,即column)
            HashMap<Integer, List<Integer>> selectedTags = adapter.getSelectedTagIds();//获取选中的标签
            for (int i = 0; i < servicePersons.size(); i++) {
                PostComplaintBean postComplaintBean = new PostComplaintBean();
                String text = commentTexts.get(i);
                postComplaintBean.setContent(TextUtils.isEmpty(text) ? "" : text);
                postComplaintBean.setId(servicePersons.get(i).getId());

                // A missing score defaults to 5: with two persons and only row 0 rated 3, the
                // scores sent are 3 and 5; with no ratings at all both get 5.
                if (ratingScores.size() != 0) {
                    postComplaintBean.setScore(ratingScores.get(i) == null ? 5 : ratingScores.get(i));
                } else {
                    postComplaintBean.setScore(5);//默认值
                }
                // Tags are required for each person; the first untagged person stops the whole
                // submit after a toast, and the beans already built are dropped.
                List<Integer> tagList = selectedTags.get(i);
                if (tagList == null || tagList.size() <= 0) {
                    ToastUitl.showShort("请选择标签");
                    return;
                }
                postComplaintBean.setTags(tagList);
                list.add(postComplaintBean);
            }
            // With no persons this is "[]", which is not empty, so the request still goes out
            // whenever an id exists.
            String itemsJson = new Gson().toJson(list);
            if (!TextUtils.isEmpty(complaintId) && !TextUtils.isEmpty(itemsJson)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", complaintId);
                params.put("items", itemsJson);
                // Type 1 submits as a repair evaluation; every other value submits as a complaint
                // evaluation.
                if (type == 1) {
                    mPresenter.submitCommentDetails(params);//提交报修评论
                } else {
                    mPresenter.submitComments(params);//提交报事评论
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so load and submit results come back
        // through the ComplaintView methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("发表评价");
        title_right_tv.setText("发布");
        // A missing id extra leaves complaintId null; it is still put into the load map, while
        // submit refuses to send without it.
        complaintId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        statusLayout = new SwipeRefreshHelper(rootLayout);
        statusLayout.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", complaintId);
                if (type == 0) {//type=0为报事评论
                    mPresenter.loadComments(params);
                } else {
                    mPresenter.loadCommentDetails(params);
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("id", complaintId);
        // Same branching as onReload, so the first load and a retry hit the same endpoint.
        if (type == 0) {//type=0为报事评论
            mPresenter.loadComments(params);
        } else {
            mPresenter.loadCommentDetails(params);
        }
        //垂直列表
        rlv_complaint.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list; showComments later hands it the loaded one.
        adapter = new ComplainAdapter(servicePersons);
        rlv_complaint.setAdapter(adapter);
        // Clears whatever view holds focus whenever the scroll state changes, so no row keeps
        // focus while the list moves.
        rlv_complaint.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        });
    }

    /**
     * 根据进入类型创建列表头部提示
     */
    private View createHeaderView(int type) {
        View view = getLayoutInflater().inflate(R.layout.head_complaint_view, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        // Only types 0 and 1 set a message; any other type leaves tv_msg unchanged.
        if (type == 0) {
            tv_msg.setText("您的评价对我们非常重要！您的肯定是我们最大的鼓励！");
        } else if (type == 1) {
            tv_msg.setText("此次报修已经完成，请对参与此次报修的员工进行评价吧。您的评价对我们非常重要！");
        }
        return view;
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showComments(ComplaintCommentInfo info) {
         // Adds the header only once, so a reload that calls this again does not stack a second
         // header.
         if (adapter.getHeaderLayoutCount()<=0){
             adapter.addHeaderView(createHeaderView(type));
         }
        statusLayout.showContent();
        // Rebinds the field to the response list so submit iterates the same items the adapter
        // shows.
        servicePersons = info.getService_person();
        adapter.setNewData(servicePersons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess(CommonResponse response) {
        ToastUitl.showShort("提交成功");
        // After a complaint evaluation the event carries the id parsed as an int, so complaintId
        // must hold a decimal integer here; otherwise a repair event without payload is posted.
        // The screen closes in both cases.
        if (type == 0) {//报事评价
            EventBus.getDefault().post(new EventCenter<>(Constants.requestCode33, Integer.parseInt(complaintId)));
        } else {
            EventBus.getDefault().post(new EventCenter<>(Constants.requestCode6));
        }
        finish();
    }

    @Override
    public void showError() {
        // The user can retry from here through the status layout's reload callback.
        statusLayout.showError();
    }
}
