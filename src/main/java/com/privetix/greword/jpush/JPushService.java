/*
 * Subclass of the JPush library's JCommonService that adds no members.
 */
package com.privetix.greword.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
