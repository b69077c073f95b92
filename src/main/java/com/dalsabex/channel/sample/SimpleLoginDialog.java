/*
 * Builds a login dialog entirely in code: a title, a divider, a username field prefilled from the
 * last saved name, a fixed password field that cannot be edited, a link that opens
 * RealNameEditDialog, and a row with fail and success buttons. The views exist only after onCreate
 * runs initUI, so getUserName returns an empty string before the dialog is first shown. Fail calls
 * the fail listener and then dismisses. Success needs a non-empty trimmed username; it then calls
 * the success listener, saves the name to SharedPreferences for the next dialog, and dismisses.
 */
package com.dalsabex.channel.sample;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class SimpleLoginDialog extends Dialog {
    private Context context;
    private Button btnSuccess, btnFail;
    private EditText edtUsername;

    private View.OnClickListener successListener;
    private View.OnClickListener failListener;

    public SimpleLoginDialog(Context context) {
        super(context);
        this.context = context;
        // The dialog can only be closed by a button or the back key, not by tapping outside it.
        // The title feature is requested here because Android requires requestWindowFeature to be
        // called before any content is set, and content is only set later in onCreate.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built on every onCreate rather than in the constructor, so the username
        // field picks up whatever name was last saved at that point.
        initUI();
    }

    private void initUI() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT and MATCH_PARENT are negative, so they come through dp2Px unchanged.
        container.setLayoutParams(generateLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // With density 2.0 this gives 20 px. The same value pads the container and is halved into
        // a 5 dp gap between the two buttons.
        int _10dp = dp2Px(10);
        container.setPadding(_10dp, _10dp, _10dp, _10dp);


        TextView textView = new TextView(context);
        // Width 240 dp sets the dialog's width, because the container wraps its content and the
        // other rows match their parent.
        textView.setLayoutParams(generateLayoutParams(240, 36));
        textView.setGravity(Gravity.CENTER);
        textView.setText("SimpleSDK 登录");
        textView.setTextColor(Color.parseColor("#303030"));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        container.addView(textView);

        ImageView divider = new ImageView(context);
        divider.setLayoutParams(generateLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#F0F0F0"));
        container.addView(divider);

        edtUsername = new EditText(context);
        LinearLayout.LayoutParams lp = generateLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 35);
        lp.setMargins(0, _10dp, 0, 0);
        edtUsername.setLayoutParams(lp);
        edtUsername.setHint("账号");
        edtUsername.setHintTextColor(Color.parseColor("#757575"));
        edtUsername.setInputType(InputType.TYPE_CLASS_TEXT);
        edtUsername.setPadding(dp2Px(10), 0, dp2Px(10), 0);
        edtUsername.setSingleLine(true);
        edtUsername.setTextColor(Color.parseColor("#2B2B2B"));
        edtUsername.setTextSize(16);
        // An empty string comes back when no name has been saved yet, which leaves the field blank
        // and shows the hint.
        edtUsername.setText(getLastUserName());
        container.addView(edtUsername);

        EditText edtPassword = new EditText(context);
        lp = generateLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 35);
        // The bottom margin of 20 is passed as raw pixels, not converted from dp like the top
        // margin.
        lp.setMargins(0, _10dp, 0, 20);
        edtPassword.setLayoutParams(lp);
        edtPassword.setText("默认密码");
        edtPassword.setPadding(dp2Px(10), dp2Px(5), dp2Px(10), dp2Px(5));
        edtPassword.setSingleLine(true);
        edtPassword.setTextColor(Color.parseColor("#BDC7D8"));
        edtPassword.setTextSize(16);
        // Making the field non-focusable means the user cannot edit the preset text, so only the
        // username affects the result.
        edtPassword.setFocusable(false);
        container.addView(edtPassword);


        TextView tvRealName = new TextView(context);
        tvRealName.setLayoutParams(generateLayoutParams(180, 36));
        tvRealName.setGravity(Gravity.LEFT);
        tvRealName.setText("点我进行实名信息设置");
        tvRealName.setTextColor(Color.parseColor("#0d9be1"));
        tvRealName.setTextSize(14);
        tvRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new RealNameEditDialog on top of this one, and this dialog
                // stays open behind it.
                RealNameEditDialog dialog = new RealNameEditDialog(context);
                dialog.show();
            }
        });
        container.addView(tvRealName);


        btnFail = new Button(context);
        LinearLayout.LayoutParams lp1 = generateLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 35);
        // Weight 1 on both buttons splits the horizontal row's width equally between them.
        lp1.weight = 1;
        lp1.setMargins(0, 0, _10dp / 2, 0);
        btnFail.setLayoutParams(lp1);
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
                // The dialog dismisses after the listener returns, and it does so whether or not a
                // listener was set.
                dismiss();
            }
        });


        btnSuccess = new Button(context);
        lp1 = generateLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 35);
        lp1.weight = 1;
        lp1.setMargins(_10dp / 2, 0, 0, 0);
        btnSuccess.setLayoutParams(lp1);
        btnSuccess.setText("成功");
        btnSuccess.setPadding(0, 0, 0, 0);
        btnSuccess.setTextColor(Color.parseColor("#FFFFFF"));
        btnSuccess.setTextSize(14);
        btnSuccess.setBackgroundColor(Color.parseColor("#029fd2"));
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String userName = getUserName();
                // For an empty or whitespace-only name, only a toast appears; the dialog stays
                // open, and nothing is called or saved.
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (successListener != null) {
                        // The listener runs before the dialog dismisses, so it can still read
                        // getUserName from the live field.
                        successListener.onClick(v);
                    }
                    saveLastUserName(userName);
                    dismiss();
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
     * Values of zero or below are returned unchanged, so the negative MATCH_PARENT and
     * WRAP_CONTENT constants survive. Positive values are scaled by the screen density and rounded
     * by adding 0.5 before truncation: 35 dp at density 1.5 is 52.5, and adding 0.5 gives 53 px.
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

    public String getUserName() {
        // The text is trimmed, so "  abc " yields "abc". This is the same value the success button
        // checks and saves.
        return edtUsername != null ? edtUsername.getText().toString().trim() : "";
    }

    private String getLastUserName() {
        // The preference file name and key must match the ones used in saveLastUserName, otherwise
        // the saved name is never read back.
        return context.getSharedPreferences("simple_sdk", Context.MODE_PRIVATE)
                .getString("simple_last_user", "");
    }

    private void saveLastUserName(String userName) {
        final String KEY_LAST_USER = "simple_last_user";
        SharedPreferences sp = context.getSharedPreferences("simple_sdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_LAST_USER, userName);
        // commit writes the preference synchronously on the calling thread, here the UI thread,
        // and its boolean result is ignored.
        editor.commit();
    }
}
