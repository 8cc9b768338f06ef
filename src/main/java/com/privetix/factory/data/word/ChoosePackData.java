/*
 * Wraps the list of word-package categories returned for choosing a package.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 词包分类列表
 */
public class ChoosePackData {
    private List<PackageCateBean> list;

    public List<PackageCateBean> getList() {
        return list;
    }
}
