/*
 * Pages through image paths in a ViewPager, one preview fragment per path. It starts at the
 * requested position and keeps the "n/total" counter in the title bar in step with the current
 * page. The public onImageClick switches the title bar between visible and gone.
 */
package cwj.imageselect.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import cwj.imageselect.R;

/**
 * 大图预览：左右滑动查看 EXTRA_PATHS 中的图片，从 EXTRA_POSITION 开始；点图片显示 / 隐藏标题栏
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String EXTRA_PATHS = "previewList";
    public static final String EXTRA_POSITION = "position";

    private View titleBar;
    private TextView tvIndex;
    private ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // A missing extra becomes an empty list, so getCount and the counter work with zero pages.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        titleBar = findViewById(R.id.image_preview_bar);
        tvIndex = (TextView) findViewById(R.id.image_preview_index);
        findViewById(R.id.image_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager pager = (ViewPager) findViewById(R.id.image_preview_pager);
        // FragmentStatePagerAdapter keeps fragments only for pages near the current one and saves
        // the rest as state.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.newInstance(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(position);
        // Called directly as well, because setCurrentItem fires no page change when the position
        // is already current, as with 0.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is one-based: position 2 of 5 reads "3/5".
        tvIndex.setText((position + 1) + "/" + paths.size());
    }

    /**
     * 点击图片：切换标题栏的显示
     */
    public void onImageClick() {
        titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
