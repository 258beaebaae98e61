/*
 * Test screen that binds seven buttons through ButterKnife and sends their clicks to one handler,
 * which opens a dialog from DialogUtil for the first four and logs the user's choice next to the
 * clicked button's label. onCreate must set the layout before binding, because binding looks up
 * the annotated views by ID in that layout.
 */
package com.galdador.ehealth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;

public class TestActivity extends Activity
{
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button7)
    Button button7;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    /**
     * Receives every bound button; the parameter hides the button field, so the listeners below
     * log the text of whichever button was pressed, not the text of the first button.
     */
    @OnClick({R.id.button,R.id.button2,R.id.button3,R.id.button4,R.id.button5,R.id.button6,R.id.button7})
    public void click(Button button)
    {
        switch (button.getId())
        {
            case R.id.button:
                DialogUtil.showNoticeDialog(TestActivity.this,"showNoticeDialog", new DialogUtil.NoticeDialogListener()
                {
                    @Override
                    public void OnConfirm()
                    {
                        LogUtils.v(button.getText().toString()+" : OnConfirm");
                    }

                });
                break;
            case R.id.button2:
                // This overload leaves the button labels to DialogUtil; the next case passes "OK"
                // and "CANCEL" itself.
                DialogUtil.showAlertDialog(TestActivity.this, "提示", "showNoticeDialog", new DialogUtil.AlertDialogListener()
                {
                    @Override
                    public void OnPositiveClick() {
                        LogUtils.v(button.getText().toString()+" : OnPositiveClick");
                    }

                    @Override
                    public void OnNegativeClick() {
                        LogUtils.v(button.getText().toString()+" : OnNegativeClick");
                    }

                });
                break;
            case R.id.button3:
                DialogUtil.showAlertDialog(TestActivity.this, "提示", "showNoticeDialog","OK","CANCEL", new DialogUtil.AlertDialogListener()
                {
                    @Override
                    public void OnPositiveClick() {
                        LogUtils.v(button.getText().toString()+" : OnPositiveClick");
                    }

                    @Override
                    public void OnNegativeClick() {
                        LogUtils.v(button.getText().toString()+" : OnNegativeClick");
                    }

                });
                break;
            case R.id.button4:
                DialogUtil.showDatePickerDialog(TestActivity.this, new DialogUtil.DatePickerDialogListener()
                {
                    @Override
                    public void OnSetDate(int year, int month, int day)
                    {
                        // Logs the picked date as year, month and day joined with the Chinese date
                        // characters, using the values DialogUtil hands back.
                        LogUtils.v(button.getText().toString()+" : "+ year+"年"+month+"月"+day+"日");
                    }
                });

                break;

        }
    }
}
