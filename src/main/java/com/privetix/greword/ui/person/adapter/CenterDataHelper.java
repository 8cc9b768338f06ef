/*
 * Builds the personal-center menu rows as lists of PersonalFunctionBean, each pairing a display
 * title with a mipmap icon id. getFunctionData depends on the current dark-mode state and on
 * AppRom.isMiui(). getServiceData always returns the same four rows. Both return a new ArrayList
 * on every call.
 */
package com.privetix.greword.ui.person.adapter;

import com.privetix.common.utils.AppRom;
import com.privetix.common.utils.DarkModeUtil;
import com.privetix.factory.data.person.PersonalFunctionBean;
import com.privetix.greword.LgwApplication;
import com.privetix.greword.R;

import java.util.ArrayList;
import java.util.List;

public class CenterDataHelper {

    public static List<PersonalFunctionBean> getFunctionData() {
        List<PersonalFunctionBean> personalFunctionBeans = new ArrayList<>();
        personalFunctionBeans.add(new PersonalFunctionBean("雷豆管理", R.mipmap.center_leidou));

        // The entry offers the mode to switch to. In dark mode it reads as day mode, otherwise as
        // night mode, and both cases use the same icon.
        if (DarkModeUtil.isDarkMode(LgwApplication.getInstance())) {
            personalFunctionBeans.add(new PersonalFunctionBean("白天模式",
                    R.mipmap.center_day_night));
        } else {
            personalFunctionBeans.add(new PersonalFunctionBean("夜晚模式",
                    R.mipmap.center_day_night));
        }
        // When AppRom.isMiui() is true this row is skipped. The list then has five entries instead
        // of six, and every later entry sits one index earlier.
        if (!AppRom.isMiui()) {
            personalFunctionBeans.add(new PersonalFunctionBean("给个好评", R.mipmap.center_good_praoise));
        }
        personalFunctionBeans.add(new PersonalFunctionBean("备考工具下载", R.mipmap.center_gre));
        personalFunctionBeans.add(new PersonalFunctionBean("隐私条款",
                R.mipmap.privacy_center));
        personalFunctionBeans.add(new PersonalFunctionBean("意见反馈", R.mipmap.center_feedback));
        return personalFunctionBeans;
    }

    public static List<PersonalFunctionBean> getServiceData() {
        List<PersonalFunctionBean> personalFunctionBeans = new ArrayList<>();
        personalFunctionBeans.add(new PersonalFunctionBean("强化复习", R.mipmap.center_review));
        personalFunctionBeans.add(new PersonalFunctionBean("单词本", R.mipmap.center_book));
        personalFunctionBeans.add(new PersonalFunctionBean("背词报表", R.mipmap.center_report));
        personalFunctionBeans.add(new PersonalFunctionBean("我的计划", R.mipmap.center_plan));
        return personalFunctionBeans;
    }
}
