/*
 * Orders strings by full, case-sensitive String order, after placing blank or whitespace-only
 * strings first.
 */
package com.drabevik.tongxue.ui.utils;

import java.util.Comparator;

/**
 * 按照拼音排序
 */
public class PinyinComparatorFirst implements Comparator<String>
{

    @Override
    public int compare(String py1, String py2)
    {

        // 判断是否为空""
        if (isEmpty(py1) && isEmpty(py2))
            return 0;
        if (isEmpty(py1))
            return -1;
        if (isEmpty(py2))
            return 1;

        // Uppercase letters sort before lowercase here, so "Z" comes before "a".
        return py1.compareTo(py2);
    }

    private boolean isEmpty(String str)
    {
        return "".equals(str.trim());
    }

}
