package com.privetix.factory.data.login;

import com.privetix.factory.base.BaseResult;

/**
 * 用户信息：code 1 或 2 为正常，data 为当前用户
 */
public class UserInfoData extends BaseResult<User> {
}
