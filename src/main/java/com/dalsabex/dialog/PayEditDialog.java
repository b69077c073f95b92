/*
 * Asks for an amount in a non-cancelable dialog, so the back key does not close it. The close
 * image and the cancel button both report result 33 with an empty string through
 * DalsaBex.getInstance().onResult and then dismiss. The caller supplies the submit action and
 * reads the typed value through getAmount.
 */
package com.dalsabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsabex.DalsaBex;
import com.dalsabex.utils.ResourceUtils;

public class PayEditDialog extends Dialog {

    private ImageView mCloseImg;
    private EditText mAmountEdit;
    private Button mSubmitBtn;
    private Button mCancelBtn;

    private Context context;

    public PayEditDialog(Context context) {
        super(context);
        this.context = context;
        this.setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(ResourceUtils.getLayoutId(context, "rh_pay_dialog_layout"));

        this.mAmountEdit = findViewById(ResourceUtils.getId(context, "rh_pay_dialog_amount_edit"));
        this.mCloseImg = findViewById(ResourceUtils.getId(context, "rh_pay_dialog_close"));
        this.mSubmitBtn = findViewById(ResourceUtils.getId(context, "rh_pay_dialog_submit_btn"));
        this.mCancelBtn = findViewById(ResourceUtils.getId(context, "rh_pay_dialog_cancel_btn"));

        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DalsaBex.getInstance().onResult(33, "");
                dismiss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DalsaBex.getInstance().onResult(33, "");
                dismiss();
            }
        });
    }

    /**
     * The submit button has no listener until this is called; a later call replaces the earlier
     * one, and nothing here dismisses the dialog.
     */
    public void setSubmitClickListener(View.OnClickListener listener) {
        if (null != mSubmitBtn) {
            mSubmitBtn.setOnClickListener(listener);
        }
    }

    /**
     * Trims and parses the field: " 12.50 " gives 12.5 and "1e3" gives 1000.0, while empty or
     * non-numeric text is caught and returns 0, the same as a typed zero.
     */
    public double getAmount() {
        try {
            return Double.parseDouble(mAmountEdit.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
