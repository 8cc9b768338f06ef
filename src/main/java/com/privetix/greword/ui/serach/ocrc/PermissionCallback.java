/*
 * Declares one callback, onRequestPermission, which implementers answer with a boolean.
 */
package com.privetix.greword.ui.serach.ocrc;

public interface PermissionCallback {
    boolean onRequestPermission();

}
