// Stand-in for the A8 billing SDK's operator choice: a button for each operator code that the
// caller takes (00, 01, 03); the one picked comes back as the extra simOperator.
package com.a8.bill.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class A8SelectOperatorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[][] operators = {{"00", "中国移动"}, {"01", "中国联通"}, {"03", "中国电信"}};
        for (final String[] operator : operators) {
            Button button = new Button(this);
            button.setText(operator[1]);
            button.setTag(operator[0]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra("simOperator", operator[0]));
                    finish();
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
