/*
 * Shows given text, with null treated as empty, under a fixed title and a single confirm button
 * that dismisses the dialog, with both separator lines hidden.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class TipsDialog extends BaseDialog {

    public TipsDialog(Context context, String content) {
        super(context);
        this.setTitle("温馨提示");
        this.setContent(TextUtils.isEmpty(content)?"":content);
        this.setCancelable(false);

        this.setButton1("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipsDialog.this.dismiss();
            }
        });
        this.line1.setVisibility(View.GONE);
        this.line2.setVisibility(View.GONE);
    }
}
