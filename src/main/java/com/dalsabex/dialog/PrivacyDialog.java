/*
 * Consent dialog that cannot be cancelled. Its agree button stays disabled, in the unclicked
 * style, until the checkbox is checked. Two ranges of its fixed sentence are tappable and open the
 * user agreement and privacy policy URLs through Utils.toWebActivity, with matching titles. The
 * caller installs the agree and refuse actions, and no code here dismisses the dialog itself.
 */
package com.dalsabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalsabex.utils.ResourceUtils;
import com.dalsabex.utils.Utils;

public class PrivacyDialog extends Dialog {
    private CheckBox mCheckBtn;
    private TextView mPrivacyTextView;
    private Button mYesBtn;
    private Button mNoBtn;
    private Context mContext;

    public PrivacyDialog(Context context, String userProtocol, String privacyProtocol) {
        super(context);
        mContext = context;
        this.setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(ResourceUtils.getLayoutId(context, "rh_privacy_dialog_layout"));

        this.mCheckBtn = findViewById(ResourceUtils.getId(context, "rh_privacy_check_box"));
        this.mPrivacyTextView = findViewById(ResourceUtils.getId(context, "rh_privacy_agreement_text"));
        this.mYesBtn = findViewById(ResourceUtils.getId(context, "rh_privacy_yes_button"));
        this.mNoBtn = findViewById(ResourceUtils.getId(context, "rh_privacy_no_button"));


        // Each change of the box switches the agree button's background, text color and enabled
        // state together, so its look always matches whether it can be pressed.
        mCheckBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean checked) {
                if (checked) {
                    mYesBtn.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rh_button_selector"));
                    mYesBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mYesBtn.setEnabled(true);
                } else {
                    mYesBtn.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rh_button_no_click_selector"));
                    mYesBtn.setTextColor(Color.parseColor("#FFDBDBDB"));
                    mYesBtn.setEnabled(false);
                }

            }
        });


        // Sets the disabled state before any check event, because the listener above runs only
        // when the box changes.
        mYesBtn.setBackgroundResource(ResourceUtils.getDrawableId(context, "rh_button_no_click_selector"));
        mYesBtn.setTextColor(Color.parseColor("#FFDBDBDB"));
        mYesBtn.setEnabled(false);


        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读《用户协议》和《隐私政策》");

// 用户协议
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.toWebActivity(context, "用户协议", userProtocol);
            }

            // super is not called, so the color is set here explicitly along with removing the
            // underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };


// 隐私政策
        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.toWebActivity(context, "隐私政策", privacyProtocol);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        };
        // The offsets are tied to this exact sentence: 4 to 10 covers the first bracketed title at
        // characters 4 through 9, and 11 to 17 covers the second at 11 through 16. Changing the
        // wording means recounting them.
        builder.setSpan(clickSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a movement method the ClickableSpans would receive no taps.
        mPrivacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyTextView.setHighlightColor(Color.parseColor("#00000000")); // 设置高亮的背景色，设置成透明色，那么高亮不会存在
        mPrivacyTextView.setText(builder);
    }


    /**
     * A disabled button performs no click, so this listener runs only while the box is checked.
     */
    public void setAgreeClickListener(View.OnClickListener listener) {
        if (null != mYesBtn) {
            mYesBtn.setOnClickListener(listener);
        }
    }

    public void setRefuseClickListener(View.OnClickListener listener) {
        if (null != mNoBtn) {
            mNoBtn.setOnClickListener(listener);
        }
    }


}
