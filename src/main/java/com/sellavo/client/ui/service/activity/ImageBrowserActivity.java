package com.sellavo.client.ui.service.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonwidget.image.ScaleView;
import com.sellavo.client.R;
import com.sellavo.client.bean.ImageFile;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.utils.DebugUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe: 图片浏览
 * Pages through the picker's images full screen; the check in the title bar selects or drops the
 * image shown. Leaving the screen hands the whole list (camera tile at index 0 included) and the
 * selected count back to the picker.
 */
public class ImageBrowserActivity extends BaseCompatActivity {

    @Bind(R.id.vp_image)
    ViewPager vp_image;
    @Bind(R.id.img_right_title)
    ImageView img_right_title;

    private int mMaxNumber;
    private int mCurrentNumber;
    private boolean isSingleChoice;
    /**
     * The picker's list: index 0 is the camera tile, so pager page p shows list index p + 1.
     */
    private List<ImageFile> mImageList;
    private int mInitIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        mMaxNumber = getIntent().getIntExtra("max_number", UploadImageActivity.DEFAULT_MAX_NUMBER);
        mCurrentNumber = getIntent().getIntExtra("current_number", 0);
        mInitIndex = getIntent().getIntExtra("browser_init_index", 1);
        isSingleChoice = getIntent().getBooleanExtra("is_single_choice", false);
        mImageList = (List<ImageFile>) getIntent().getSerializableExtra("image_browser_list");
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        DebugUtils.i("==图片浏览==" + mImageList.size() + "==initIndex==" + mInitIndex + "==current==" + mCurrentNumber);
    }

    @Override
    public void initView() {
        setRightImgTitle(R.drawable.selector_check, R.id.tool_bar);
        vp_image.setAdapter(new ImagePagerAdapter());
        vp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageState(position);
            }
        });
        int page = Math.max(mInitIndex - 1, 0);
        vp_image.setCurrentItem(page, false);
        showPageState(page);
    }

    /**
     * Title "n/total" and the check of the image on this page.
     */
    private void showPageState(int page) {
        setLeftTitle((page + 1) + "/" + (mImageList.size() - 1), R.id.tool_bar);
        if (page + 1 < mImageList.size()) {
            img_right_title.setSelected(mImageList.get(page + 1).isSelected());
        }
    }

    @Override
    protected void onRightImgClick() {
        int index = vp_image.getCurrentItem() + 1;
        if (index >= mImageList.size()) {
            return;
        }
        ImageFile imageFile = mImageList.get(index);
        if (imageFile.isSelected()) {
            imageFile.setSelected(false);
            mCurrentNumber--;
        } else if (isSingleChoice) {
            // One image at most: the new choice replaces any earlier one.
            for (ImageFile file : mImageList) {
                file.setSelected(false);
            }
            imageFile.setSelected(true);
            mCurrentNumber = 1;
        } else if (mCurrentNumber >= mMaxNumber) {
            showShortToast("最多只能选择" + mMaxNumber + "张图片");
        } else {
            imageFile.setSelected(true);
            mCurrentNumber++;
        }
        img_right_title.setSelected(imageFile.isSelected());
    }

    /**
     * Back arrow and back key both return the list as RESULT_OK, as the picker expects.
     */
    @Override
    protected boolean customBack() {
        Intent intent = new Intent();
        intent.putExtra("image_browser_list", (Serializable) mImageList);
        intent.putExtra("current_number", mCurrentNumber);
        setResult(RESULT_OK, intent);
        return true;
    }

    /**
     * This screen sends no request, so no login can lapse here.
     */
    @Override
    public void notLogin() {
        DebugUtils.i("==图片浏览无网络请求==");
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The camera tile is not shown.
            return Math.max(mImageList.size() - 1, 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ScaleView scaleView = new ScaleView(ImageBrowserActivity.this);
            scaleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImageBrowserActivity.this)
                    .load(mImageList.get(position + 1).getPath())
                    .fitCenter()
                    .into(scaleView);
            container.addView(scaleView);
            return scaleView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
