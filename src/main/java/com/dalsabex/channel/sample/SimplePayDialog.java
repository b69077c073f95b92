/*
 * Shows a payment dialog built in code, listing the text of the given PayParams under a title,
 * with fail and success buttons that pass clicks to listeners set by the caller. The payParams
 * object is read only in initUI, during onCreate, so it must be non-null by the time the dialog is
 * shown. The fail button dismisses the dialog after calling its listener. The success button only
 * calls its listener and leaves the dialog open, so the caller decides when to dismiss it.
 */
package com.dalsabex.channel.sample;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.PayParams;

public class SimplePayDialog extends Dialog {
    private Context context;
    private Button btnSuccess, btnFail;
    private PayParams payParams;

    private View.OnClickListener successListener;
    private View.OnClickListener failListener;

    public SimplePayDialog(Context context, PayParams payParams) {
        super(context);
        // Android requires requestWindowFeature to run before any content is set, and
        // setContentView is only called later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.context = context;
        this.payParams = payParams;
        // The dialog cannot be closed by tapping outside it, only by the buttons or the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(generateLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        int _10dp = dp2Px(10);
        container.setPadding(_10dp, _10dp, _10dp, _10dp);

        TextView textView = new TextView(context);
        // The 260 dp title width fixes the dialog's width, because the container wraps its content
        // and the other rows match their parent.
        textView.setLayoutParams(generateLayoutParams(260, 36));
        textView.setGravity(Gravity.CENTER);
        textView.setText("SimpleSDK 支付");
        textView.setTextColor(Color.parseColor("#303030"));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        container.addView(textView);

        ImageView divider = new ImageView(context);
        divider.setLayoutParams(generateLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#F0F0F0"));
        container.addView(divider);


        TextView textView1 = new TextView(context);
        // All payment details come from PayParams.toString, so its format controls what the user
        // sees. No width is set, so the text takes its natural size inside the container.
        textView1.setText(payParams.toString());
        textView1.setTextColor(Color.parseColor("#757575"));
        textView1.setTextSize(14);
        container.addView(textView1);

        btnFail = new Button(context);
        LinearLayout.LayoutParams lp = generateLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 35);
        // Weight 1 on both buttons splits the row's width equally. The 5 dp margins (half of
        // _10dp) on the inner edges make a 10 dp gap between them.
        lp.weight = 1;
        lp.setMargins(0, 0, _10dp / 2, 0);
        btnFail.setLayoutParams(lp);
        btnFail.setPadding(0, 0, 0, 0);
        btnFail.setText("失败");
        btnFail.setTextColor(Color.parseColor("#636363"));
        btnFail.setTextSize(14);
        btnFail.setBackgroundColor(Color.parseColor("#969696"));
        btnFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failListener != null) {
                    failListener.onClick(v);
                }
                // The dialog dismisses even when no fail listener is set.
                dismiss();
            }
        });


        btnSuccess = new Button(context);
        lp = generateLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 35);
        lp.weight = 1;
        lp.setMargins(_10dp / 2, 0, 0, 0);
        btnSuccess.setLayoutParams(lp);
        btnSuccess.setText("成功");
        btnSuccess.setPadding(0, 0, 0, 0);
        btnSuccess.setTextColor(Color.parseColor("#FFFFFF"));
        btnSuccess.setTextSize(14);
        btnSuccess.setBackgroundColor(Color.parseColor("#029fd2"));
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the fail button, this button never calls dismiss, so the dialog stays
                // open until the listener or some other code closes it.
                if (successListener != null) {
                    successListener.onClick(v);
                }
            }
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(generateLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(btnFail);
        linearLayout.addView(btnSuccess);
        container.addView(linearLayout);

        setContentView(container);
    }

    private LinearLayout.LayoutParams generateLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(dp2Px(width), dp2Px(height));
    }

    /**
     * Zero and negative inputs pass through unchanged, so the layout constants keep their meaning.
     * Positive values are scaled by density and rounded: 36 dp at density 2.0 gives 72.5, which
     * truncates to 72 px.
     */
    private int dp2Px(float dp) {
        return dp <= 0 ? (int) dp : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public void setOnFailListener(View.OnClickListener listener) {
        this.failListener = listener;
    }

    public void setOnSuccessListener(View.OnClickListener listener) {
        this.successListener = listener;
    }
}
