package com.privetix.common.common.share.bean;

/**
 * Data of a successful feedback submit; no field of it is read.
 */
public class ShareSuccessBean {
}
