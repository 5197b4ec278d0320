/*
 * Shows a grid of images. Position 0 is a camera tile, and every later position is a thumbnail
 * loaded from its path with Glide, plus a check box and a selection shadow. In multi mode each
 * file carries its own selected flag, and a running count caps how many may be selected. In single
 * mode only the adapter position held in selection is highlighted. A tap on a check box updates
 * the views and reports the new state to the optional listener.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ImageFile;

import java.util.List;

public class ImagePickerAdapter extends BaseRecyclerAdapter<ImageFile> {

    private boolean isSingle;
    /**
     * Count of selected files in multi mode. It starts at 0 and is not derived from the data.
     * Callers whose files are already marked selected must pass that count through
     * setCurrentNumber, or the cap is measured from 0.
     */
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    /**
     * Highlighted position in single mode. Its start value -1 matches no position, so no tile is
     * highlighted at first.
     */
    private int selection=-1;

    public ImagePickerAdapter(Context context, List<ImageFile> data, boolean isSingle, int maxNum) {
        super(context, data,false);

        this.isSingle = isSingle;
        mMaxNumber = maxNum;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_image_pick;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final ImageFile imageFile) {
        // Position 0 always draws the camera tile and gets no check box listener, whatever file is
        // at index 0 of the data.
        if (position == 0) {
            holder.getImageView(R.id.iv_camera).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_thumbnail).setVisibility(View.INVISIBLE);
            holder.getImageView(R.id.cbx).setVisibility(View.INVISIBLE);
            holder.getView(R.id.shadow).setVisibility(View.INVISIBLE);
        } else {
            holder.getImageView(R.id.iv_camera).setVisibility(View.INVISIBLE);
            holder.getImageView(R.id.iv_thumbnail).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.cbx).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageFile.getPath())
                    .fitCenter()
                    .crossFade()
                    .into(holder.getImageView(R.id.iv_thumbnail));

            if (!isSingle) {
                // The shadow and check box are set in both branches because recycled views may
                // still show the previous tile's state.
                if (imageFile.isSelected()) {
                    holder.getImageView(R.id.cbx).setSelected(true);
                    holder.getView(R.id.shadow).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.cbx).setSelected(false);
                    holder.getView(R.id.shadow).setVisibility(View.INVISIBLE);
                }
            } else {
                if(position==selection){
                    holder.getImageView(R.id.cbx).setSelected(true);
                    holder.getView(R.id.shadow).setVisibility(View.VISIBLE);
                }else{
                    holder.getImageView(R.id.cbx).setSelected(false);
                    holder.getView(R.id.shadow).setVisibility(View.INVISIBLE);
                }
            }

            holder.getImageView(R.id.cbx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSingle) {
                        // Selecting is refused once the count reaches mMaxNumber, but deselecting
                        // is always allowed. Example: with a max of 3 and 3 selected, a tap on an
                        // unselected tile returns with no change, while a tap on a selected one
                        // lowers the count to 2.
                        if (!v.isSelected() && isUpToMax()) {
                            return;
                        }
                        if (v.isSelected()) {
                            holder.getView(R.id.shadow).setVisibility(View.INVISIBLE);
                            holder.getImageView(R.id.cbx).setSelected(false);
                            mCurrentNumber--;
                        } else {
                            holder.getView(R.id.shadow).setVisibility(View.VISIBLE);
                            holder.getImageView(R.id.cbx).setSelected(true);
                            mCurrentNumber++;
                        }
                        // The file's flag is copied from the check box after the toggle, so the
                        // next bind draws the same state.
                        imageFile.setSelected(holder.getImageView(R.id.cbx).isSelected());
                        if (mSelectListener != null) {
                            mSelectListener.onSelectState(holder.getImageView(R.id.cbx).isSelected(), isSingle, imageFile);
                        }
                    } else {
                        // notifyDataSetChanged rebinds every tile. This clears the previously
                        // highlighted tile because its position no longer equals selection.
                        selection = position;
                        notifyDataSetChanged();
                        if (mSelectListener != null) {
                            // The tapped tile is the selection after this tap, so selected is
                            // what gets reported.
                            mSelectListener.onSelectState(true, isSingle, imageFile);
                        }
                    }
                }
            });
        }
    }

    private boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    /**
     * Seeds the selected count that the multi-mode cap compares against mMaxNumber.
     */
    public void setCurrentNumber(int number) {
        this.mCurrentNumber = number;
    }

    /**
     * Sets the highlighted position for single mode and redraws all tiles.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    public interface OnSelectStateListener {
        void onSelectState(boolean state, boolean isSingle, ImageFile imageFile);
    }

    private OnSelectStateListener mSelectListener;

    public void setSelectStateListener(OnSelectStateListener listener) {
        this.mSelectListener = listener;
    }
}
