/*
 * Top level of a three-level picker tree: Level1 holds a label and a list of Level2 entries, each
 * holding a label and a list of strings, and the picker shows each Level1 by its label.
 */
package com.galdador.ehealth.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class Level1 implements IPickerViewData {
    private String level1;
    private List<Level2> levelList;
    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public List<Level2> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<Level2> levelList) {
        this.levelList = levelList;
    }


    @Override
    public String getPickerViewText() {
        //这里返回的是你想显示的数据，这个方法供底层调用，理解为这个model需要你告诉我显示什么数据
        return level1;
    }
}
