/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.privetix.factory.data.login;

public class RegistLoginData {
}
