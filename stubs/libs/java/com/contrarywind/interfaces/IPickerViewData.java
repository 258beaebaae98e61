// Stand-in for Android-PickerView's IPickerViewData (library not served): the label an item shows in the picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
