package net.belnora.o2o.view.flexbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.view.flexbox.interfaces.OnFlexboxSubscribeListener;
import net.belnora.o2o.view.flexbox.widget.BaseTagView;
import net.belnora.o2o.view.flexbox.widget.TagFlowLayout;

/**
 * 标签适配器：把 source 中的每一项做成一个标签放进 TagFlowLayout，selectItems 中的项显示为选中。
 * Items that checkIsItemNull calls empty get no tag. The adapter keeps its own copy of the
 * selection, so the lists it is given are never changed. With a subscribe listener set, a tap
 * toggles a tag and the listener gets the new selection.
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> {
    private Context context;
    private List<T> source;
    private List<T> selectItems = new ArrayList<>();
    private TagFlowLayout rootView;
    private OnFlexboxSubscribeListener<T> onSubscribeListener;

    /**
     * 标签的背景与文字颜色（未选中 / 选中）
     */
    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    protected int itemDefaultTextColor = Color.parseColor("#666666");
    protected int itemSelectTextColor = Color.parseColor("#47B34F");

    public TagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.context = context;
        this.source = source;
        setSelectItems(selectItems);
        itemDefaultDrawable = roundFrame(Color.parseColor("#CCCCCC"));
        itemSelectDrawable = roundFrame(itemSelectTextColor);
    }

    private GradientDrawable roundFrame(int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(14 * density);
        drawable.setStroke((int) Math.max(1, density), color);
        return drawable;
    }

    protected Context getContext() {
        return context;
    }

    public void setSource(List<T> source) {
        this.source = source;
    }

    public void setSelectItems(List<T> selectItems) {
        this.selectItems = selectItems == null ? new ArrayList<T>() : new ArrayList<>(selectItems);
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    /**
     * Called by TagFlowLayout.setAdapter: this adapter fills that layout from now on.
     */
    public void bindView(TagFlowLayout rootView) {
        this.rootView = rootView;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tags from the current source and selection.
     */
    public void notifyDataSetChanged() {
        if (rootView == null) {
            return;
        }
        rootView.removeAllViews();
        if (source == null) {
            return;
        }
        for (final T item : source) {
            if (item == null || checkIsItemNull(item)) {
                continue;
            }
            final V tagView = addTag(item);
            tagView.setItemSelected(isSelected(tagView));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSubscribeListener == null) {
                        return;
                    }
                    if (tagView.isItemSelected()) {
                        for (int i = selectItems.size() - 1; i >= 0; i--) {
                            if (checkIsItemSame(tagView, selectItems.get(i))) {
                                selectItems.remove(i);
                            }
                        }
                        tagView.setItemSelected(false);
                    } else {
                        selectItems.add(item);
                        tagView.setItemSelected(true);
                    }
                    onSubscribeListener.onSubscribe(new ArrayList<>(selectItems));
                }
            });
            rootView.addView(tagView);
        }
    }

    private boolean isSelected(V tagView) {
        for (T selected : selectItems) {
            if (selected != null && checkIsItemSame(tagView, selected)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成一个标签视图
     */
    protected abstract V addTag(T item);

    /**
     * True for an item that should get no tag.
     */
    protected abstract boolean checkIsItemNull(T item);

    /**
     * True when the tag shows this item.
     */
    protected abstract boolean checkIsItemSame(V view, T item);
}
