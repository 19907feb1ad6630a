/*
 * Base for list screens: it uses a shared list layout and a white status bar. Pull-to-refresh and
 * load-more are wired as empty hooks for subclasses.
 */
package net.belnora.baselibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.belnora.baselibrary.R;

/**
 * @desc 封装的RecyclerViewActivity
 *
 */

public abstract class   BaseListActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
	protected List<T> dataList;
	private int pageNum = 1;
	private boolean canLoadMore = true;
	private boolean isRefreshEnabled = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_base_list;
	}

	/**
	 * No presenter setup is done here; subclasses override this when needed.
	 */
	@Override
	public void initPresenter() {
	}

	@Override
	public void initViewAndEvent() {
		SetStatusBarColor(R.color.white);

	}

	/**
	 * 下拉刷新，子类可重写实现
	 */
	@Override
	public void onRefresh() {
	}

	/**
	 * 加载更多，子类可重写实现
	 */
	@Override
	public void onLoadMoreRequested() {

	}
}
