/*
 * Shows a list of notices one at a time in the shared notice layout, starting at index 0. The
 * second button advances to the next notice and dismisses the dialog after the last one. The first
 * button appears only when a notice has a URL, which it opens through Utils.toWebActivity.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalsabex.data.NoticeTO;
import com.dalsabex.utils.Utils;

import java.util.List;

public class NoticeDialog extends BaseDialog {

    private List<NoticeTO> notices;

    public NoticeDialog(Context context, List<NoticeTO> list) {
        super(context);
        this.setCancelable(false);

        this.notices = list;

        showNotice(0);
    }


    /**
     * Returns false for an index outside the list without changing the views, which the advance
     * button treats as the end.
     */
    private boolean showNotice(int index) {
        if (index < 0 || index >= notices.size()) {
            return false;
        }
        final NoticeTO notice = notices.get(index);

        this.setTitle(notice.getTitle());
        this.setContent(notice.getContent());
        if (!TextUtils.isEmpty(notice.getPic())){
            this.setAdImage(notice.getPic());
        }else {
            this.setAdImage("");
        }
        // Captured so the advance button knows the next index: with three notices, pressing it on
        // index 2 calls showNotice(3), gets false and dismisses.
        final int position=index;
        final String url=notice.getUrl();
        String btnText = "";
        // An empty label makes setButton1 hide the first button for notices without a URL.
        if (!TextUtils.isEmpty(url)) {
            btnText = "了解详情";
        }
        this.setButton1(btnText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Utils.toWebActivity(getContext(),"",url);
            }
        });

        this.setButton2("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = showNotice(position + 1);
                if (!result) {
                    NoticeDialog.this.dismiss();
                }
            }
        });
        return true;
    }



}
