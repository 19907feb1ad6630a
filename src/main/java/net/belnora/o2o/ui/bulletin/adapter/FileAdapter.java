/*
 * Binds each attachment row with its name, a formatted size, an icon chosen from the file
 * extension, and a divider that is hidden only on the last row.
 */
package net.belnora.o2o.ui.bulletin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.utils.UiHelper;

public class FileAdapter extends BaseQuickAdapter<BulletinDetailBean.FilesBean,BaseViewHolder> {

    public FileAdapter(List data) {
        super(R.layout.item_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BulletinDetailBean.FilesBean item) {
        convertFileItem(helper,item);
    }

    protected void convertFileItem(BaseViewHolder helper ,BulletinDetailBean.FilesBean item){
        helper.setText(R.id.tv_name, item.getName());
        // The size arrives as a string; Long.valueOf throws NumberFormatException when it is not a
        // plain integer.
        helper.setText(R.id.tv_size, UiHelper.formatFileSize(Long.valueOf(item.getSize())));
        // xls and xlsx share one icon, and doc and docx share another. Matching is case-sensitive,
        // so "PDF" falls back to this picture icon.
        int imgId=R.drawable.details_picture;
        String ext=item.getExt();
        switch(ext){
            case "xlsx":
                imgId=R.drawable.details_xlsx;
                break;
            case "xls":
                imgId=R.drawable.details_xlsx;
                break;
            case "doc":
                imgId=R.drawable.details_word;
                break;
            case "docx":
                imgId=R.drawable.details_word;
                break;
            case "pdf":
                imgId=R.drawable.details_pdf;
                break;
            case "psd":
                imgId=R.drawable.details_psd;
                break;
        }
        helper.setImageResource(R.id.iv_file, imgId);
        // The divider is hidden on the last row and shown again on every other row, so a reused
        // holder does not keep it hidden.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.divider, false);
        } else {
            helper.setVisible(R.id.divider, true);
        }

    }

}
