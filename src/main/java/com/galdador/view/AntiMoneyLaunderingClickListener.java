package com.galdador.view;

import android.widget.EditText;

/** Click on a click-driven field of AntiMoneyLaunderingConfigEditText; gets the field to fill. */
public interface AntiMoneyLaunderingClickListener {
    void editTextClick(EditText editText);
}
