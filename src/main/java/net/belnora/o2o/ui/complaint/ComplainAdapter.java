/*
 * Binds one rating row per service person in a complaint form: avatar, name, a tag flow for the
 * chosen star score, a comment box and a star bar. Each row keeps its comment, score and selected
 * tag ids in three adapter-level maps keyed by adapter position minus one. Rebinding a recycled
 * view restores them, and the caller can read them through the getters. A star change swaps the
 * row's tag source, hint and selection to the matching score_content entry. sourceTags,
 * selectedTags and rating are single fields shared by every row and are overwritten by whichever
 * row was bound or changed last.
 */
package net.belnora.o2o.ui.complaint;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.EmojiFilter;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.view.flexbox.interfaces.OnFlexboxSubscribeListener;
import net.belnora.o2o.view.flexbox.widget.TagFlowLayout;
import net.belnora.o2o.view.tagview.complaint.ComplaintTagAdapter;

public class ComplainAdapter extends BaseQuickAdapter<ComplaintCommentInfo.ServicePersonBean, BaseViewHolder> {

    /**
     * Shared across all rows: each bind and each star change replaces both lists, so they only
     * describe the row touched last. Per-row state lives in the maps below.
     */
    private List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> sourceTags = new ArrayList<>();
    private List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> selectedTags = new ArrayList<>();
    /**
     * Last star value from any row's bar, later stored into ratingScores as an int. It starts at 5
     * to match the default five stars.
     */
    float rating = 5;

    //评论内容
    private SparseArray<String> commentTexts = new SparseArray<>();
    /**
     * Per-row tag ids, keyed like commentTexts. A missing or empty entry makes the row fall back
     * to every tag of its score.
     */
    private HashMap<Integer, List<Integer>> selectedTagIds = new HashMap<>();
    //评分
    private SparseArray<Integer> ratingScores = new SparseArray<>();

    public ComplainAdapter(List<ComplaintCommentInfo.ServicePersonBean> data) {
        super(R.layout.item_complain, data);
    }


    /**
     * Empties all three per-row maps without notifying the list. Rows bound afterwards start again
     * at five stars, all tags selected and no comment.
     */
    public void clearSelections() {
        commentTexts.clear();
        selectedTagIds.clear();
        ratingScores.clear();
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller reach the adapter. Keys are
     * adapter position minus one.
     */
    public SparseArray<String> getCommentTexts() {
        return commentTexts;
    }

    public HashMap<Integer, List<Integer>> getSelectedTagIds() {
        return selectedTagIds;
    }

    public SparseArray<Integer> getRatingScores() {
        return ratingScores;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintCommentInfo.ServicePersonBean item) {
        bindComplaintItem(helper, item);
    }


    protected void bindComplaintItem(final BaseViewHolder helper, final ComplaintCommentInfo.ServicePersonBean item) {
        // All per-row maps use this key, so the row at adapter position 1 reads and writes key 0.
        final int position = helper.getAdapterPosition() - 1;
        ImageLoader.getInstance().displayCircleImageView(mContext,item.getAvatar_image(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getName());
        // score_content needs at least five entries, and entry 4 belongs to five stars. The source
        // follows the stored score, and the selection keeps the stored ids, or every tag at first.
        final Integer storedScore = ratingScores.get(position);
        // Example: a stored score of 3 picks entry 2, while null, 0 or 6 fall back to entry 4.
        final int contentIndex = (null != storedScore && storedScore >= 1 && storedScore <= 5) ? storedScore - 1 : 4;
        sourceTags = item.getScore_content().get(contentIndex).getTags();
        // With ids stored for this row, only source tags whose id is among them stay selected.
        // With none, the whole source list is selected.
        selectedTags = selectedTagsFor(sourceTags, selectedTagIds.get(position));
        final ComplaintTagAdapter tagAdapter = new ComplaintTagAdapter(mContext, sourceTags, selectedTags);
        ((TagFlowLayout)helper.getView(R.id.flow_layout)).setAdapter(tagAdapter);
        if (null == selectedTagIds) {
            selectedTagIds = new HashMap<>();
        }
        List<Integer> list = selectedTagIds.get(position);
        // Ids are seeded only when this row has none or an empty list, so a rebind keeps earlier
        // choices. A selection emptied by the user is reseeded with all tags of the stored score.
        if (null == list || list.size() <= 0) {
            selectedTags = item.getScore_content().get(contentIndex).getTags();
            List<Integer> selectedId = new ArrayList<>();
            for (int i = 0; i < selectedTags.size(); i++) {
                selectedId.add(selectedTags.get(i).getId());
            }
            selectedTagIds.put(position, selectedId);
        }
        // Keeps the row's ids in step with taps on the tag flow, using the position captured at
        // bind time.
        tagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean>() {
            @Override
            public void onSubscribe(List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> list) {
                // Each tap delivers the full current selection, so the stored ids are replaced
                // rather than merged.
                selectedTags = list;
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ids.add(list.get(i).getId());
                }
                selectedTagIds.put(position, ids);
            }
        });
        ((EditText)helper.getView(R.id.ed_complaint)).setFilters(new InputFilter[]{new EmojiFilter()});
        ((EditText)helper.getView(R.id.ed_complaint)).setHint(item.getScore_content().get(contentIndex).getMessage());
        // The watcher from an earlier bind of this recycled view is detached first. Otherwise
        // typing here would also write into the position it was bound for.
        Object oldWatcher = ((EditText)helper.getView(R.id.ed_complaint)).getTag(R.id.ed_complaint);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText)helper.getView(R.id.ed_complaint)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ((EditText)helper.getView(R.id.ed_complaint)).setText(commentTexts.get(position));
        // This watcher is added only after setText has restored the saved comment, so the restore
        // does not write back into commentTexts.
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the whole current text under this row's key, including an empty string
                // after the box is cleared.
                commentTexts.put(position, editable.toString());
            }
        };
        ((EditText)helper.getView(R.id.ed_complaint)).addTextChangedListener(commentWatcher);
        ((EditText)helper.getView(R.id.ed_complaint)).setTag(R.id.ed_complaint, commentWatcher);

        ((RatingBar)helper.getView(R.id.big_rading)).setOnRatingBarChangeListener(null);
        ((RatingBar)helper.getView(R.id.big_rading)).setRating(null == storedScore ? 5 : storedScore);
        ((RatingBar)helper.getView(R.id.big_rading)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The shared field is updated before any branch runs. ratingScores below keeps the
                // truncated int, so 2.5 stars would be stored as 2.
                rating = v;
                // Each branch takes score_content entry v minus one (for example, 3 stars uses
                // entry 2). It selects every tag of that entry by passing the same list as both
                // source and selection.
                if (v == 1f) {
                    sourceTags = item.getScore_content().get(0).getTags();
                    selectedTags = item.getScore_content().get(0).getTags();
                    ((EditText)helper.getView(R.id.ed_complaint)).setHint(item.getScore_content().get(0).getMessage());

                    tagAdapter.setSource(sourceTags);
                    tagAdapter.setSelectItems(selectedTags);
                    tagAdapter.notifyDataSetChanged();
                } else if (v == 2f) {
                    sourceTags = item.getScore_content().get(1).getTags();
                    selectedTags = item.getScore_content().get(1).getTags();
                    ((EditText)helper.getView(R.id.ed_complaint)).setHint(item.getScore_content().get(1).getMessage());

                    tagAdapter.setSource(sourceTags);
                    tagAdapter.setSelectItems(selectedTags);
                    tagAdapter.notifyDataSetChanged();
                } else if (v == 3f) {
                    sourceTags = item.getScore_content().get(2).getTags();
                    selectedTags = item.getScore_content().get(2).getTags();
                    ((EditText)helper.getView(R.id.ed_complaint)).setHint(item.getScore_content().get(2).getMessage());

                    tagAdapter.setSource(sourceTags);
                    tagAdapter.setSelectItems(selectedTags);
                    tagAdapter.notifyDataSetChanged();
                } else if (v == 4f) {
                    sourceTags = item.getScore_content().get(3).getTags();
                    selectedTags = item.getScore_content().get(3).getTags();
                    ((EditText)helper.getView(R.id.ed_complaint)).setHint(item.getScore_content().get(3).getMessage());

                    tagAdapter.setSource(sourceTags);
                    tagAdapter.setSelectItems(selectedTags);
                    tagAdapter.notifyDataSetChanged();
                } else if (v == 5f) {
                    sourceTags = item.getScore_content().get(4).getTags();
                    selectedTags = item.getScore_content().get(4).getTags();
                    ((EditText)helper.getView(R.id.ed_complaint)).setHint(item.getScore_content().get(4).getMessage());

                    tagAdapter.setSource(sourceTags);
                    tagAdapter.setSelectItems(selectedTags);
                    tagAdapter.notifyDataSetChanged();
                }
                // Stored for every value, matched or not, so a later rebind picks the tag entry
                // and star count from it.
                ratingScores.put(position, (int) rating);
                // A value that matches no branch keeps the ids already stored for this row.
                if (v != 1f && v != 2f && v != 3f && v != 4f && v != 5f) {
                    return;
                }
                //存储 tag id
                List<Integer> selectedId = new ArrayList<>();
                // After a matched branch, selectedTags holds every tag of the new score, so all of
                // their ids replace the row's earlier choice.
                for (int j = 0; j < selectedTags.size(); j++) {
                    selectedId.add(selectedTags.get(j).getId());
                }
                selectedTagIds.put(position, selectedId);
            }
        });
    }

    /**
     * Returns the tags whose id appears in ids, in tag order. Ids absent from tags are dropped,
     * and a null or empty ids returns the tags list itself.
     */
    private List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> selectedTagsFor(List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> tags, List<Integer> ids) {
        if (null == ids || ids.size() <= 0) {
            return tags;
        }
        List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> selected = new ArrayList<>();
        for (ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean tag : tags) {
            if (ids.contains(tag.getId())) {
                selected.add(tag);
            }
        }
        return selected;
    }


}
