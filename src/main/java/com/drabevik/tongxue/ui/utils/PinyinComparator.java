/*
 * Orders Area objects by the upper-cased first letter of their pinyin, so entries sharing an
 * initial compare equal. An Area whose pinyin is blank or whitespace-only sorts before any with a
 * letter.
 */
package com.drabevik.tongxue.ui.utils;

import com.drabevik.tongxue.model.entity.Area;

import java.util.Comparator;

/**
 * 按照拼音首字母排序，下层存储对象为Area
 */
public class PinyinComparator implements Comparator<Area> {
    @Override
    public int compare(Area o1, Area o2) {

        String py1 = o1.getPinyin();
        String py2 = o2.getPinyin();

        // 判断是否为空""
        if (isEmpty(py1) && isEmpty(py2))
            return 0;
        if (isEmpty(py1))
            return -1;
        if (isEmpty(py2))
            return 1;

        String str1 = "";
        String str2 = "";
        try{
            str1 = o1.getPinyin().toUpperCase().substring(0, 1);
            str2 = o2.getPinyin().toUpperCase().substring(0, 1);
        }catch (Exception e){
            System.out.println("某个str为\" \" 空");
        }

        // Example: "beijing" and "Baoding" both give "B", so this returns 0.
        return str1.compareTo(str2);
    }

    private boolean isEmpty(String str) {
        return "".equals(str.trim());
    }

}
