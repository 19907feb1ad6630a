/*
 * Shows one guidance page: an image taken from the fragment arguments and, on the last page only,
 * the experience hint and button. Clicking that button goes through GuidanceClickListener to the
 * onToMainListener set from outside.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.o2o.R;
import net.belnora.o2o.view.FragmentBanner;

public class GuidanceFragment extends BaseFragment {


    @BindView(R.id.iv_guidance)
    ImageView mImageView;
    @BindView(R.id.experience_hint)
    TextView tvExperienceHint;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    private int imageResId;
    /**
     * Package-visible so GuidanceClickListener can read it on click; it stays null until
     * setOnToMainListener runs, and clicks are ignored until then.
     */
    FragmentBanner.OnToMainListener onToMainListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guidance;
    }

    @Override
    public void initData() {

    }


    public void setOnToMainListener(FragmentBanner.OnToMainListener onToMainListener) {
        this.onToMainListener = onToMainListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ignores the argument, so the base class is always told the page is visible.
        super.setUserVisibleHint(true);
    }

    @Override
    protected void initView() {
        // Arguments must be set before the view is built: "url" holds a drawable resource id and
        // "isLast" marks the final page.
        imageResId = getArguments().getInt("url");
        mImageView.setImageResource(imageResId);

        boolean isLast = getArguments().getBoolean("isLast");
        tvExperience.setVisibility(isLast ? View.VISIBLE : View.GONE);
        tvExperienceHint.setVisibility(isLast ? View.VISIBLE : View.GONE);
        // The listener is attached on every page, even where the button is hidden.
        tvExperience.setOnClickListener(new GuidanceClickListener(this));

    }

}
