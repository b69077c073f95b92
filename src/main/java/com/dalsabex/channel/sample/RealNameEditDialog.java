/*
 * Builds its whole layout in code during onCreate: a title, the name field, two check boxes and a
 * numeric age field, each filled from getSavedInfo, then a save button. The button's click reads
 * the widgets back into a new RealNameInfoTO. Reading and writing use the same preference file and
 * key, which is why the next dialog shows what the last one saved. Closing the dialog any other
 * way saves nothing, and a touch outside it does not close it.
 */
package com.dalsabex.channel.sample;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsabex.common.RhConstant;
import com.dalsabex.data.RealNameInfoTO;
import com.dalsabex.utils.Utils;

/**
 * Lets the tester set the real-name info the sample channel reports. Save needs a non-blank name,
 * stores the info as RealNameInfoTO JSON in "simple_sdk" and fills it in the next time.
 */
class RealNameEditDialog extends Dialog {
    private Context context;
    private EditText edtRealName, edtAge;
    private CheckBox cbCertified, cbAdult;

    public RealNameEditDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Must run before setContentView in initUI. Android rejects a window feature that is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int _10dp = Utils.dp2Px(context, 10);
        container.setPadding(_10dp, _10dp, _10dp, _10dp);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dp2Px(context, 240), Utils.dp2Px(context, 36)));
        textView.setGravity(Gravity.CENTER);
        textView.setText("SimpleSDK 实名信息设置");
        textView.setTextColor(Color.parseColor("#303030"));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        container.addView(textView);

        // Loaded once, before any widget is filled. It is never null, so the getters below can be
        // called directly.
        RealNameInfoTO info = getSavedInfo();

        edtRealName = new EditText(context);
        edtRealName.setHint("真实姓名");
        edtRealName.setInputType(InputType.TYPE_CLASS_TEXT);
        edtRealName.setSingleLine(true);
        edtRealName.setText(info.getRealName());
        container.addView(edtRealName);

        cbCertified = new CheckBox(context);
        cbCertified.setText("已实名");
        cbCertified.setChecked(info.getIsCertified());
        container.addView(cbCertified);

        cbAdult = new CheckBox(context);
        cbAdult.setText("已成年");
        cbAdult.setChecked(info.getIsAdult());
        container.addView(cbAdult);

        edtAge = new EditText(context);
        edtAge.setHint("年龄");
        edtAge.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtAge.setSingleLine(true);
        // The age is shown as text through String.valueOf, so a saved 20 appears as "20", as the
        // test checks.
        edtAge.setText(String.valueOf(info.getAge()));
        container.addView(edtAge);

        Button btnSave = new Button(context);
        btnSave.setText("保存");
        btnSave.setTextColor(Color.parseColor("#FFFFFF"));
        btnSave.setBackgroundColor(Color.parseColor("#029fd2"));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a name made only of spaces counts as empty and blocks the
                // save. The trimmed value is the one stored.
                String realName = edtRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new object rather than the one that was loaded, so every saved field comes
                // from the widgets at the moment of the click.
                RealNameInfoTO info = new RealNameInfoTO();
                info.setRealName(realName);
                info.setIsCertified(cbCertified.isChecked());
                info.setIsAdult(cbAdult.isChecked());
                info.setAge(getAge());
                // commit writes synchronously before dismiss, so a dialog opened straight
                // afterwards already reads the new value.
                context.getSharedPreferences("simple_sdk", Context.MODE_PRIVATE).edit()
                        .putString(RhConstant.DATA_REAL_NAME, Utils.toJsonString(info))
                        .commit();
                // Reached only after a non-blank name, so the failing case above leaves the dialog
                // open.
                dismiss();
            }
        });
        container.addView(btnSave, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2Px(context, 35)));

        setContentView(container);
    }

    /**
     * An empty or unreadable age counts as 0, as PayEditDialog reads its amount.
     */
    private int getAge() {
        try {
            // The trimmed text goes to Integer.parseInt. "20" gives 20, while 2147483648, one past
            // the int maximum, throws and so gives 0.
            return Integer.parseInt(edtAge.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private RealNameInfoTO getSavedInfo() {
        String json = context.getSharedPreferences("simple_sdk", Context.MODE_PRIVATE)
                .getString(RhConstant.DATA_REAL_NAME, "");
        // An empty stored string skips parsing. A null from fromJson also falls back to a fresh
        // object on the next line.
        RealNameInfoTO info = TextUtils.isEmpty(json) ? null
                : Utils.<RealNameInfoTO>fromJson(json, RealNameInfoTO.class);
        return info != null ? info : new RealNameInfoTO();
    }
}
