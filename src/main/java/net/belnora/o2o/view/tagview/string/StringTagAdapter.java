/*
 * Turns each string into a BaseTagView that carries the string as both its item and its text, with
 * spacing, text size, and the default and selected drawables and colours taken from TagAdapter's
 * fields. The two checks tell TagAdapter that a null or empty string counts as no item, and that a
 * tag matches a string when its stored item equals it.
 */
package net.belnora.o2o.view.tagview.string;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

import net.belnora.o2o.view.flexbox.adapter.TagAdapter;
import net.belnora.o2o.view.flexbox.widget.BaseTagView;

/**
 * 文字标签适配器：每个字符串一个标签。
 */
public class StringTagAdapter extends TagAdapter<BaseTagView<String>, String> {

    public StringTagAdapter(Context context, List<String> source, List<String> selectItems) {
        super(context, source, selectItems);
    }

    @Override
    protected BaseTagView<String> addTag(String item) {
        BaseTagView<String> tagView = new BaseTagView<>(getContext());
        // 10 dp in pixels on the sides and half that on top and bottom. At density 3 this gives 30
        // px and 15 px.
        int padding = (int) (getContext().getResources().getDisplayMetrics().density * 10);
        tagView.setPadding(padding, padding / 2, padding, padding / 2);
        TextView textView = tagView.getTextView();
        // Set in DIP, so unlike SP the text does not follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER);
        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);
        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);
        tagView.setItem(item);
        textView.setText(item);
        return tagView;
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        // TextUtils.isEmpty is true for both null and a zero-length string.
        return TextUtils.isEmpty(item);
    }

    @Override
    protected boolean checkIsItemSame(BaseTagView<String> view, String item) {
        // TextUtils.equals also treats two nulls as equal.
        return TextUtils.equals(view.getItem(), item);
    }
}
